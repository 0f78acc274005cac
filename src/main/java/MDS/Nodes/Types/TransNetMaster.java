package MDS.Nodes.Types;

import MDS.Nodes.DLink.DCI.ResponseMessage;
import MDS.Nodes.DefinitionFactory;

/*
 * TransNetMaster is for TransNet master radios.
 * It differs from TransNetNode only in not requesting or handling the radio type.
 */

public class TransNetMaster extends TransNetNode implements TransparentMasterNode
{
    public TransNetMaster(String sDeviceID, int hardwareIndex)
    {
        super(sDeviceID, hardwareIndex);
    }

    public static String getType()
    {
        return ("TransNet Master");
    }

    public String getThisType()
    {
        return ("TransNet Master");
    }

    /**
     * Left empty so a master never asks its hardware for register 1262.
     */
    public void requestRadioType()
    {
    }

    /**
     * Redeclared because TransNetNode's version calls its own static getType and would register
     * under "TransNet".
     */
    public static void registerMIBS()
    {
        // MIBS.
        DefinitionFactory.assignMib(getType(), DefinitionFactory
                .getModule("Transparent"));
        DefinitionFactory.assignMib(getType(), DefinitionFactory
                .getModule("TransNet"));
    }
    
    /**
     * Radio type responses are ignored for masters.
     */
    protected void receiveType(ResponseMessage rm)
    {
        
    }
}

/*
 * Remote variant of TransNetNode that reports the type name TransNet Remote and assigns the
 * Transparent and TransNet modules to that name. requestRadioType and receiveType are overridden
 * with empty bodies, so this type neither queries nor handles the radio type.
 */
package MDS.Nodes.Types;

import MDS.Nodes.DLink.DCI.ResponseMessage;
import MDS.Nodes.DefinitionFactory;

public class TransNetRemote extends TransNetNode implements TransparentRemoteNode
{
    public static String getType()
    {
        return ("TransNet Remote");
    }

    public String getThisType()
    {
        return ("TransNet Remote");
    }

    public static void registerMIBS()
    {
        // MIBS.
        DefinitionFactory.assignMib(getType(), DefinitionFactory
                .getModule("Transparent"));
        DefinitionFactory.assignMib(getType(), DefinitionFactory
                .getModule("TransNet"));
    }
    
    public void requestRadioType()
    {
        
    }
    
    public TransNetRemote(String sDeviceID, int hardwareIndex)
    {
        super(sDeviceID, hardwareIndex);
    }
    
    protected void receiveType(ResponseMessage rm)
    {
        
    }
}

/*
 * Node type for TransNet radios built on TransparentNode. receiveMessage sorts incoming DCI
 * messages: a response for register 1262, the one getRadioTypeRegister names, goes to the network
 * manager as a DiscDLink command carrying the node's address and the message. Other successful
 * responses go to receiveInformation, and everything else is dropped. registerMIBS assigns the
 * Transparent and TransNet modules to the type name.
 */
package MDS.Nodes.Types;

import MDS.Nodes.DLink.DCI.Message;
import MDS.Nodes.DLink.DCI.ResponseMessage;
import MDS.Nodes.DefinitionFactory;
import MDS.Nodes.NodeCommand;
import MDS.Nodes.NodeMediator;

/*
 * This class is a master/remote equivalent for the TransNet radio.
 */

public class TransNetNode extends TransparentNode
{
    public TransNetNode(String sDeviceID, int hardwareIndex)
    {
        super(sDeviceID, hardwareIndex);
    }

    public static String getType()
    {
        return ("TransNet");
    }

    public String getThisType()
    {
        return ("TransNet");
    }

    public static void registerMIBS()
    {
        // MIBS.
        DefinitionFactory.assignMib(getType(), DefinitionFactory
                .getModule("Transparent"));
        DefinitionFactory.assignMib(getType(), DefinitionFactory
                .getModule("TransNet"));
    }

    public void receiveMessage(Message m)
    {
        if (m.isResponseMessage())
        {
            // Register 1262 holds the radio type
            if (((ResponseMessage) m).getRegister() == 1262)
            {
                // Forwarded whether or not the reply reports success, because the register check
                // comes before the success check.
                NodeMediator.sendToNetworkManager(new NodeCommand("Network", getAddress(), "DiscDLink", m));
            }
            else if (m.isResponseMessage() && m.isSuccessMessage())
            {
                receiveInformation((ResponseMessage) m);
            }
        }
    }
    
    /**
     * The register requestRadioType queries. The reply arrives later through receiveMessage.
     */
    protected int getRadioTypeRegister()
    {
        return 1262;
    }    
}

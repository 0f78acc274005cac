/*
 * Abstract radio node type marked with RemoteInterface; each of its three constructors passes its
 * arguments unchanged to the matching MDSRadioNode constructor, and it adds no state or behaviour
 * of its own.
 */
package MDS.Nodes.Types;

import MDS.Nodes.HardwareProperties;

public abstract class RemoteNode extends MDSRadioNode implements RemoteInterface
{

    public RemoteNode(String sDeviceID, String[] sCreationData)
    {
        super(sDeviceID, sCreationData);
    }

    public RemoteNode(String sDeviceID, String[] sCreationData, HardwareProperties hp)
    {
        super(sDeviceID, sCreationData, hp);
    }

    public RemoteNode(String sDeviceID, String[] sCreationData, HardwareProperties hp,
            String assocMasterAddr, boolean bEnterpriseMode)
    {
        super(sDeviceID, sCreationData, hp, assocMasterAddr, bEnterpriseMode);
    }

}

/*
 * Abstract base for access-point nodes that adds nothing of its own: each of its three
 * constructors passes its arguments straight to the matching MDSRadioNode constructor.
 */
package MDS.Nodes.Types;

import MDS.Nodes.HardwareProperties;

public abstract class APNode extends MDSRadioNode {


    public APNode(String address, String[] colleagues) {
        super(address, colleagues);
    }

    public APNode(String address, String[] colleagues, HardwareProperties hardwarePropeties){
        super(address, colleagues, hardwarePropeties );
    }

    public APNode(String address, String[] colleages, HardwareProperties hwProps, String address2, boolean verifyIP){
        super(address, colleages, hwProps,address2,verifyIP);
    }
    
    
}

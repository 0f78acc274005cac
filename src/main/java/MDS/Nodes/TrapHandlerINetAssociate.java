/*
 * Handles a trap whose enterprise OID contains mdsinetmajoreventset and whose mdsINetEventObject
 * binding mentions eventRemote. It does so by moving the named remote station from its previous
 * node to this one.
 */
package MDS.Nodes;

import MDS.Nodes.Types.INetAPNode;
import MDS.Nodes.Types.INetStaNode;
import MDS.Nodes.Types.Node;
import MDS.Traps.MDSTrapInfo;
import MDS.Traps.MDSVarBind;

public class TrapHandlerINetAssociate extends TrapHandler {
	
	public TrapHandlerINetAssociate(Node n){
		super(n);
	}
	public String getName() {
		return "INet Associate Trap"; 
	}
	protected boolean equal(MDSTrapInfo t) {
		boolean flag = false;
		if (t.sEnterpriseOid.toLowerCase().contains("mdsinetmajoreventset")) {
			for (int i=0; i<t.vVarBinds.size(); i+=1) {
				MDSVarBind vb = (MDSVarBind)t.vVarBinds.get(i);
				if (vb.getName().equals("mdsINetEventObject")) {
					if (vb.getVariable().contains("eventRemote")) 
						flag = true;
				}
			}
		}
		return flag;
	}

	@Override
	public void process(MDSTrapInfo t) {
		if (equal(t)) rxAssociate(t);	
	}
	
	
	/**
	 * If several inetRemoteMACAddress bindings are present, the last one wins. The station is
	 * first removed from the node named by its old AP serial unless that serial is empty, then
	 * linked both ways with this node. An unknown MAC or a node of another type ends in one of the
	 * caught exceptions.
	 */
	private void rxAssociate(MDSTrapInfo t) {
		String mac = null;
		INetStaNode rem;
		for (int i=0; i<t.vVarBinds.size(); i+=1) {
			MDSVarBind vb = (MDSVarBind)t.vVarBinds.get(i);
			if (vb.getName().equals("inetRemoteMACAddress")) 
				mac = vb.getVariable();
		}
		if (mac != null) {
			try {
				rem = (INetStaNode)NodeMediator.getNodeByMAC(mac);
				if (!rem.getAPSerial().equals("")) {
					((INetAPNode)NodeMediator.getNodeBySerial(rem.getAPSerial())).removeAssociatedRemote(rem.getSerialNumber());
				}
				rem.setAPSerial(node.getSerialNumber());
				((INetAPNode)node).addAssociatedRemote(rem.getSerialNumber());
			} catch (ClassCastException e) {
				e.printStackTrace();
			}catch (NullPointerException ee) {
				ee.printStackTrace();
			}
		}
	}

}

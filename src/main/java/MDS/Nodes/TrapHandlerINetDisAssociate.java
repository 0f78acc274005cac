/*
 * Handles the matching clear trap, mdsinetmajoreventclear with an eventRemote event object, by
 * detaching the named remote station from this node.
 */
package MDS.Nodes;

import MDS.Nodes.Types.INetAPNode;
import MDS.Nodes.Types.INetStaNode;
import MDS.Nodes.Types.Node;
import MDS.Traps.MDSTrapInfo;
import MDS.Traps.MDSVarBind;

public class TrapHandlerINetDisAssociate extends TrapHandler {

	public TrapHandlerINetDisAssociate(Node n){
		super(n);
	}
	
	public String getName() {
		return "INet DisAssociate Trap"; 
	}
	
	protected boolean equal(MDSTrapInfo t) {
		boolean flag = false;
		if (t.sEnterpriseOid.toLowerCase().contains("mdsinetmajoreventclear")) {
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
		if (equal(t)) rxDisAssociate(t);
	}

	private void rxDisAssociate(MDSTrapInfo t) {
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
				// An unknown MAC does nothing. The station's AP serial is cleared only while it
				// still points at this node, so a station already linked elsewhere keeps its new
				// link. The station is removed from this node's list in either case.
				if (rem != null) {
					if (rem.getAPSerial().equals(node.getSerialNumber()))
						rem.setAPSerial("");
					((INetAPNode)node).removeAssociatedRemote(rem.getSerialNumber());
				}
			} catch (ClassCastException e) {
				e.printStackTrace();
			}
		}
	}

}

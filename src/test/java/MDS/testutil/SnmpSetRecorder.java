package MDS.testutil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.snmp4j.CommandResponderEvent;
import org.snmp4j.PDU;
import org.snmp4j.smi.VariableBinding;

/**
 * An SnmpResponder that also accepts SET requests, keeping each set OID and value in order, as
 * a radio that takes every SET.
 */
public class SnmpSetRecorder extends SnmpResponder {
	private final List<VariableBinding> sets = new ArrayList<VariableBinding>();

	public SnmpSetRecorder(String address, String community) throws IOException {
		super(address, community);
	}

	public void processPdu(CommandResponderEvent e) {
		PDU request = e.getPDU();
		if (request == null || request.getType() != PDU.SET) {
			super.processPdu(e);
			return;
		}
		synchronized (sets) {
			for (int i = 0; i < request.size(); i++)
				sets.add(request.get(i));
		}
		PDU response = (PDU) request.clone();
		response.setType(PDU.RESPONSE);
		respond(e, response);
	}

	/** "oid = value" of each SET received so far whose OID starts with prefix. */
	public List<String> getSets(String prefix) {
		List<String> l = new ArrayList<String>();
		synchronized (sets) {
			for (VariableBinding vb : sets)
				if (vb.getOid().toString().startsWith(prefix))
					l.add(vb.getOid() + " = " + vb.getVariable());
		}
		return l;
	}
}

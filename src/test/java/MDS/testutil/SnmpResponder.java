package MDS.testutil;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

import org.snmp4j.CommandResponder;
import org.snmp4j.CommandResponderEvent;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.mp.StatusInformation;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

/**
 * A small SNMP v1/v2c agent for tests: answers GET and GETNEXT requests carrying its community
 * from a table of OID values. An OID not in the table, or with none after it, gets noSuchName.
 */
public class SnmpResponder implements CommandResponder {
	private final Snmp snmp;
	private final String community;
	private final ConcurrentSkipListMap<OID, Variable> values = new ConcurrentSkipListMap<OID, Variable>();

	/** @param address "host/port" to listen on, e.g. "127.0.0.1/161" */
	public SnmpResponder(String address, String community) throws IOException {
		this.community = community;
		snmp = new Snmp(new DefaultUdpTransportMapping(new UdpAddress(address)));
		snmp.addCommandResponder(this);
		snmp.listen();
	}

	public void put(String oid, Variable value) {
		values.put(new OID(oid), value);
	}

	public void close() throws IOException {
		snmp.close();
	}

	public void processPdu(CommandResponderEvent e) {
		PDU request = e.getPDU();
		if (request == null || (request.getType() != PDU.GET && request.getType() != PDU.GETNEXT)
				|| !community.equals(new String(e.getSecurityName())))
			return;
		PDU response = (PDU) request.clone();
		response.setType(PDU.RESPONSE);
		for (int i = 0; i < response.size(); i++) {
			VariableBinding vb = response.get(i);
			Variable v = values.get(vb.getOid());
			if (request.getType() == PDU.GETNEXT) {
				Map.Entry<OID, Variable> next = values.higherEntry(vb.getOid());
				v = next == null ? null : next.getValue();
				if (next != null)
					vb.setOid(next.getKey());
			}
			if (v == null) {
				response.setErrorStatus(PDU.noSuchName);
				response.setErrorIndex(i + 1);
				break;
			}
			vb.setVariable(v);
		}
		respond(e, response);
	}

	/** Sends the response back to the request's sender and marks the request handled. */
	protected void respond(CommandResponderEvent e, PDU response) {
		try {
			e.getMessageDispatcher().returnResponsePdu(e.getMessageProcessingModel(), e.getSecurityModel(),
					e.getSecurityName(), e.getSecurityLevel(), response, e.getMaxSizeResponsePDU(),
					e.getStateReference(), new StatusInformation());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		e.setProcessed(true);
	}
}

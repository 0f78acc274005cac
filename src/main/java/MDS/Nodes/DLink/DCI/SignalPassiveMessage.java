/*
 * Builds signal messages tagged 's', the passive form, with the same fields, framing and length
 * rules as SignalMessage. Only the tag and the name printed by toString differ. Constructors given
 * no address use getThisUnitAddress, "FEFF".
 */
package MDS.Nodes.DLink.DCI;

public class SignalPassiveMessage extends SignalMessage {

	protected SignalPassiveMessage() {
		tag = new Tag(Tag.SIGNAL_PASSIVE);
	}

	protected SignalPassiveMessage(SignalMessage sm) {
		// Takes over the field references of an existing signal, so the new message shares its
		// address, event code and data objects.
		this.addr = sm.addr;
		this.eventCode = sm.eventCode;
		this.data = sm.data;
		tag = new Tag(Tag.SIGNAL_PASSIVE);
	}

	protected SignalPassiveMessage(UnitAddress ua, int eventCode, int data)
			throws Exception {
		// The given UnitAddress is stored as is, so later changes to it also show in this message.
		this.addr = ua;
		this.eventCode = new EventCode(eventCode);
		this.data = new Data(data);
		tag = new Tag(Tag.SIGNAL_PASSIVE);
	}

	protected SignalPassiveMessage(int unitAddress, int eventCode, String data)
			throws Exception {
		this.addr = new UnitAddress(unitAddress);
		this.eventCode = new EventCode(eventCode);
		this.data = new Data(data);
		tag = new Tag(Tag.SIGNAL_PASSIVE);
	}

	protected SignalPassiveMessage(int eventCode, String data) throws Exception {
		this.addr = UnitAddress.getThisUnitAddress();
		this.eventCode = new EventCode(eventCode);
		this.data = new Data(data);
		tag = new Tag(Tag.SIGNAL_PASSIVE);
	}

	protected SignalPassiveMessage(int eventCode, int data) throws Exception {
		this.addr = UnitAddress.getThisUnitAddress();
		this.eventCode = new EventCode(eventCode);
		this.data = new Data(data);
		tag = new Tag(Tag.SIGNAL_PASSIVE);
	}

	protected SignalPassiveMessage(int unitAddress, int eventCode, int data)
			throws Exception {
		this.addr = new UnitAddress(unitAddress);
		this.eventCode = new EventCode(eventCode);
		this.data = new Data(data);
		tag = new Tag(Tag.SIGNAL_PASSIVE);
	}

	protected String getType() {
		return "SIGNAL PASSIVE MESSAGE";
	}
}

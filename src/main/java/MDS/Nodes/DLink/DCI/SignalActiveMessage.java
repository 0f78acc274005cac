/*
 * Builds signal messages tagged 'S', the active form. Each constructor fills the unit address,
 * event code and data inherited from SignalMessage and then sets the tag. Framing and length
 * calculation come from the parent class.
 */
package MDS.Nodes.DLink.DCI;

public class SignalActiveMessage extends SignalMessage {

	protected SignalActiveMessage() {
		tag = new Tag(Tag.SIGNAL_ACTIVE);
	}

	protected SignalActiveMessage(SignalMessage sm) {
		// Shares the source message's address, event code and data objects rather than copying
		// them; only the tag differs.
		this.addr = sm.addr;
		this.eventCode = sm.eventCode;
		this.data = sm.data;
		tag = new Tag(Tag.SIGNAL_ACTIVE);
	}

	protected SignalActiveMessage(UnitAddress ua, int eventCode, String data)
			throws Exception {
		this.addr = ua;
		this.eventCode = new EventCode(eventCode);
		this.data = new Data(data);
		tag = new Tag(Tag.SIGNAL_ACTIVE);
	}

	protected SignalActiveMessage(int unitAddress, int eventCode, String data)
			throws Exception {
		this.addr = new UnitAddress(unitAddress);
		this.eventCode = new EventCode(eventCode);
		this.data = new Data(data);
		tag = new Tag(Tag.SIGNAL_ACTIVE);
	}

	protected SignalActiveMessage(int unitAddress, int eventCode, int data)
			throws Exception {
		this.addr = new UnitAddress(unitAddress);
		this.eventCode = new EventCode(eventCode);
		this.data = new Data(data);
		tag = new Tag(Tag.SIGNAL_ACTIVE);
	}

	protected SignalActiveMessage(int eventCode, String data) throws Exception {
		// With no explicit address, the message is sent from this unit, which getThisUnitAddress
		// represents as "FEFF".
		this.addr = UnitAddress.getThisUnitAddress();
		this.eventCode = new EventCode(eventCode);
		this.data = new Data(data);
		tag = new Tag(Tag.SIGNAL_ACTIVE);
	}

	protected SignalActiveMessage(int eventCode, int data) throws Exception {
		this.addr = UnitAddress.getThisUnitAddress();
		this.eventCode = new EventCode(eventCode);
		this.data = new Data(data);
		tag = new Tag(Tag.SIGNAL_ACTIVE);
	}

	protected String getType() {
		return "SIGNAL ACTIVE MESSAGE";
	}

}

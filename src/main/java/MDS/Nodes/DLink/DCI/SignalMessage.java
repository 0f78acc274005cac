/*
 * Represents a signal carrying a unit address, an event code and a Data payload.
 * getMessageByteArray recomputes the length from the header and data sizes, then writes the tag,
 * length, address, event code and data as ASCII bytes closed by CR LF. Constructors here tag the
 * message 'U'; SignalActiveMessage and SignalPassiveMessage reuse the fields and set their own
 * tags.
 */
package MDS.Nodes.DLink.DCI;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class SignalMessage extends Message {
	EventCode eventCode;

	Data data;

	/**
	 * Leaves every field unset, so the address, event code, data and tag must be assigned before
	 * the message is framed or printed.
	 */
	protected SignalMessage() {
	}

	protected SignalMessage(int unitAddress, int eventCode, String data)
			throws Exception {
		this.addr = new UnitAddress(unitAddress);
		this.eventCode = new EventCode(eventCode);
		this.data = new Data(data);
		tag = new Tag(Tag.UNDEFINED);
	}

	protected SignalMessage(int unitAddress, int eventCode, int data)
			throws Exception {
		this.addr = new UnitAddress(unitAddress);
		this.eventCode = new EventCode(eventCode);
		this.data = new Data(data);
		tag = new Tag(Tag.UNDEFINED);
	}

	protected SignalMessage(int eventCode, String data) throws Exception {
		this.addr = UnitAddress.getThisUnitAddress();
		this.eventCode = new EventCode(eventCode);
		this.data = new Data(data);
		tag = new Tag(Tag.UNDEFINED);
	}

	protected SignalMessage(int eventCode, int data) throws Exception {
		this.addr = UnitAddress.getThisUnitAddress();
		this.eventCode = new EventCode(eventCode);
		this.data = new Data(data);
		tag = new Tag(Tag.UNDEFINED);

	}

	protected String getType() {
		return "PUT MESSAGE";
	}

	protected void setEventCode(byte[] event) throws Exception {
		eventCode = new EventCode(event);
	}

	protected void setData(byte[] d) {
		data = new Data(d);
	}

	/**
	 * RETURNS the byte array that contains the Message Value.
	 * */
	public byte[] getMessageByteArray() {
		ByteArrayOutputStream nBA = new ByteArrayOutputStream();

		// write(int) keeps only the low 8 bits of the tag char, which is enough for the ASCII
		// letters defined in Tag.
		nBA.write(tag.getTag());
		setValueLength();

		try {
			nBA.write(len.getValueByteArray());
			nBA.write(addr.getValueByteArray());
			nBA.write(eventCode.getValueByteArray());
			nBA.write(data.getDataByteArray());
		} catch (IOException e) {
			e.printStackTrace();
		}

		nBA.write('\r');
		nBA.write('\n');

		return nBA.toByteArray();
	}

	protected void setValueLength() {
		len = new Length(
				((getValueDataLength() + getValueHeaderLength()) / 2));
	}

	protected int getValueHeaderLength() {
		return addr.getNumOfBytes() + eventCode.getNumOfBytes();
	}

	protected int getValueDataLength() {
		// Data shorter than 4 characters but not empty counts as 4, and no data counts as 0. For
		// example, with 2 data characters and an 8-character header, the length field is (4 + 8) /
		// 2 = 6.
		int ammountOfDataInBits = 0;
		
		if (data != null) {
			if (data.getDataNumOfBytes() < 4 && data.getDataNumOfBytes() != 0)
				ammountOfDataInBits = 4;
			else 
				ammountOfDataInBits = data.getDataNumOfBytes();
		}
	
		return ammountOfDataInBits;
	}

	public String toString() {
		String nStr = "*************************" + "\n" + getType()
				+ "\nUnit Address = " + addr.getValue();
		try {
			nStr += "\nEvent        = " + eventCode.getValue();
		} catch (Exception e) {
			e.printStackTrace();
		}

		nStr += "\nData Length  = " + data.getDataNumOfBytes();

		try {
			// Signal data is shown as unsigned, unlike the signed integer that a success response
			// prints.
			nStr += "\nData(int)    = " + data.getDataUnsignedInteger();
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

		nStr += "\nData(String) = " + data.getDataString();
		
		try {
			nStr += "\nData(Bin Str)= " + data.getDataBitString();
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

		nStr += "\n*************************";

		return nStr;
	}
}

/*
 * Models a successful response carrying a Data payload. The wire form is tag, length, unit
 * address, register and data bytes, followed by CR LF. toString renders the same fields, reading
 * the data as an integer, a string and a bit string.
 */
package MDS.Nodes.DLink.DCI;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public abstract class ResponseSuccessMessage extends ResponseMessage {
	Data data;

	protected void setData(byte[] d) {
		data = new Data(d);
	}

	public Data getData() {
		return data;
	}

	protected int getValueDataLength() {
		// The payload size is whatever remains of the value length after the address and register
		// characters.
		return getValueLength() - getValueHeaderLength();
	}

	/**
	 * RETURNS the byte array that contains the Message Value.
	 * */
	public byte[] getMessageByteArray() {
		ByteArrayOutputStream nBA = new ByteArrayOutputStream();

		nBA.write(tag.getTag());

		len = new Length((getValueHeaderLength() + data.getDataNumOfBytes()) / 2);

		try {
			nBA.write(len.getValueByteArray());
			nBA.write(addr.getValueByteArray());
			nBA.write(reg.getValueByteArray());
			nBA.write(data.getDataByteArray());
		} catch (IOException e) {
			e.printStackTrace();
		}

		nBA.write('\r');
		nBA.write('\n');

		return nBA.toByteArray();
	}

	public String toString() {
		String nStr = "*************************" + "\n" + getType()
				+ "\nUnit Address = " + addr.getValue() + "\nRegister     = "
				+ reg.getValue() + "\nData Length  = " + data.getDataNumOfBytes();

		// Conversion failures are printed and skipped, so the rest of the text still builds.
		try {
			nStr += "\nData(int)    = " + data.getDataInteger();
		} catch (Exception e) {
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

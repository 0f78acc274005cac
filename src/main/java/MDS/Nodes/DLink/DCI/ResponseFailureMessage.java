/*
 * Models a response that reports an exception instead of data. setData parses the payload into an
 * ExceptionCode. getMessageByteArray frames the tag, length, unit address, register and exception
 * code as ASCII fields ending in CR LF. The header length and register come from ResponseMessage,
 * and toString prints the same fields for logging.
 */
package MDS.Nodes.DLink.DCI;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public abstract class ResponseFailureMessage extends ResponseMessage {
	ExceptionCode exCode;

	protected void setData(byte[] data) throws Exception {
		exCode = new ExceptionCode(data);
	}

	protected int getValueDataLength() {
		return getValueLength() - getValueHeaderLength();
	}

	/**
	 * RETURNS the byte array that contains the Message Value.
	 * */
	public byte[] getMessageByteArray() {
		ByteArrayOutputStream nBA = new ByteArrayOutputStream();

		nBA.write(tag.getTag());

		// Field sizes are counted in ASCII hex characters, so halving gives character pairs; a
		// 4-character address plus a 4-character long register is 8. Integer division drops any
		// odd character, and each call replaces len.
		len = new Length((getValueHeaderLength() + exCode.getNumOfBytes()) / 2);

		try {
			nBA.write(len.getValueByteArray());
			nBA.write(addr.getValueByteArray());
			nBA.write(reg.getValueByteArray());
			nBA.write(exCode.getValueByteArray());
		} catch (IOException e) {
			e.printStackTrace();
		}

		nBA.write('\r');
		nBA.write('\n');

		return nBA.toByteArray();
	}

	public String toString() {
		String nStr = "*************************" + "\n" + getType();

		try {
			nStr += "\nValue Length = " + len.getValue();
		} catch (Exception e) {
			e.printStackTrace();
		}
		nStr += "\nUnit Address = " + addr.getValue() + "\nRegister     = "
				+ reg.getValue();

		try {
			nStr += "\nException    = " + exCode.getValue();
		} catch (Exception e) {
			e.printStackTrace();
		}

		nStr += "\nException    = " + exCode.toString();

		nStr += "\n*************************";

		return nStr;
	}

	public void setExceptionCode(ExceptionCode code) {
		exCode = code;
	}
}

package MDS.Nodes.DLink.DCI;

public class RegisterLong extends Register {

	/*
	 * The Register value is transformed with the value 8000 (hex).
	 */

	protected RegisterLong(int value) {
		setValue(value);
	}

	protected int getValue() {
		// RETURNS an int Register value between 0 and 0xFFFF
		return Integer.parseInt(sValue, 16) ^ 0x8000;
	}

	protected void setValue(int value) {
		// ACCEPTS an int Register value between 0 and 0xFFFF
		sValue = Integer.toHexString(value ^ 0x8000);
		sValue = sValue.toUpperCase();
	}

	protected byte[] getValueByteArray() {
		byte[] nValue = new byte[4];

		// Pads the hex text on the left with ASCII '0' (0x30) to four characters, so "1A" is sent
		// as "001A". Text of four or more characters is sent as is.
		if (sValue.length() == 1) {
			nValue[0] = 0x30;
			nValue[1] = 0x30;
			nValue[2] = 0x30;
			nValue[3] = sValue.getBytes()[0];
			return nValue;

		} else if (sValue.length() == 2) {
			nValue[0] = 0x30;
			nValue[1] = 0x30;
			nValue[2] = sValue.getBytes()[0];
			nValue[3] = sValue.getBytes()[1];
			return nValue;
			
		} else if (sValue.length() == 3) {
			nValue[0] = 0x30;
			nValue[1] = sValue.getBytes()[0];
			nValue[2] = sValue.getBytes()[1];
			nValue[3] = sValue.getBytes()[2];
			return nValue;

		} else
			nValue = sValue.getBytes();

		return nValue;
	}

	protected int getNumOfBytes() {
		return 4;
	}
}

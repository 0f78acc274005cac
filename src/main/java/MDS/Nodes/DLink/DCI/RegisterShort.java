package MDS.Nodes.DLink.DCI;

public class RegisterShort extends Register {

	
	public RegisterShort(int value) {
		setValue(value);
	}

	protected int getValue() {
		// RETURNS an int Register value between 0 and 0xFF
		return Integer.parseInt(sValue, 16);
	}

	protected void setValue(int value) {
		// ACCEPTS an int Register value between 0 and 0xFF
		sValue = Integer.toHexString(value);
		sValue = sValue.toUpperCase();
	}

	protected byte[] getRegisterByteArray() throws Exception {
		byte[] nValue = new byte[2];

		// Pads the hex text on the left with ASCII '0' (0x30) to two characters, so 0xA is sent as
		// "0A".
		if (sValue.length() == 1) {
			nValue[0] = 0x30;
			nValue[1] = sValue.getBytes()[0];
			return nValue;

		} else if (sValue.length() == 2) {
			nValue = sValue.getBytes();
			return nValue;
		}

		return nValue;
	}

	/**
	 * This is the two-character width that getRegisterByteArray produces.
	 */
	protected int getNumOfBytes() {
		return 2;
	}
}

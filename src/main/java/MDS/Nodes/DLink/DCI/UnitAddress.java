/*
 * Stores a unit address as an upper-case hex string and frames it as four ASCII characters.
 * Ordinary addresses are limited to 0 through 65000. The broadcast value "FE00", the this-unit
 * value "FEFF" and the reserved range 0xFF00 to 0xFFFF are set by separate methods.
 */
package MDS.Nodes.DLink.DCI;

public class UnitAddress extends DataType {

	public UnitAddress(int address) throws Exception {
		setValue(address);
	}

	protected UnitAddress(byte[] sAddress) {
		setValue(sAddress);
	}

	private UnitAddress() {
	}

	protected static UnitAddress getBroadcastAddress() {
		UnitAddress ua = new UnitAddress();
		ua.setAsBroadcastAddress();
		return ua;
	}

	protected static UnitAddress getThisUnitAddress() {
		UnitAddress ua = new UnitAddress();
		ua.setAsThisUnit();
		return ua;
	}

	public void setValue(int value) throws Exception {
		if (value < 0 || value > 65000) {
			throw new Exception("Invalid Address: " + value);
		} else {
			sValue = Integer.toHexString(value);
			sValue = sValue.toUpperCase();
		}
	}

	public void setValue(byte[] value) {
		// No range or hex check is done here; a non-hex string makes getValue throw
		// NumberFormatException.
		sValue = new String(value);
		sValue = sValue.toUpperCase();
	}

	public int getValue() {
		return Integer.parseInt(sValue, 16);
	}

	public void setAsBroadcastAddress() {
		sValue = "FE00";
	}

	public void setAsThisUnit() {
		sValue = "FEFF";
	}

	public void setReservedAddress(int reservedAddress) throws Exception {
		if (reservedAddress < 0xFF00 || reservedAddress > 0xFFFF) {
			throw new Exception("Invalid Reserved Address: " + reservedAddress);
		}

		sValue = Integer.toHexString(reservedAddress);
		sValue = sValue.toUpperCase();
	}

	protected int getNumOfBytes() {
		return 4;
	}

	public byte[] getValueByteArray() {
		byte[] nValue = new byte[4];

		// Shorter strings are left-padded with ASCII '0' (0x30), so 26 becomes "1A" and then
		// "001A". Any length other than 1 to 4 leaves the four bytes zero.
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
			
		}  else if (sValue.length() == 3) {
			nValue[0] = 0x30;
			nValue[1] = sValue.getBytes()[0];
			nValue[2] = sValue.getBytes()[1];
			nValue[3] = sValue.getBytes()[2];
			return nValue;
			
		} else if (sValue.length() == 4)
			nValue = sValue.getBytes();

		return nValue;
	}
}

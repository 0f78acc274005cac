/*
 * Adds the register to Message; getValueHeaderLength counts the unit address plus the register in
 * ASCII characters, and subclasses supply setData to parse the payload.
 */
package MDS.Nodes.DLink.DCI;

public abstract class ResponseMessage extends Message {
	Register reg;

	protected abstract void setData(byte[] data) throws Exception;

	protected void setRegister(int register) throws Exception {
		reg = Register.createRegister(register);
	}

	protected int getValueHeaderLength() {
		return addr.getNumOfBytes() + reg.getNumOfBytes();
	}
	
	protected void setRegister(byte[] data) throws Exception {
		reg = Register.createRegister(data);
	}

	public int getRegister() {
		return reg.getValue();
	}
	
	
}

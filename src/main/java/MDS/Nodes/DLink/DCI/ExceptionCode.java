package MDS.Nodes.DLink.DCI;

/**
 * All exception codes defined within the DCI standard
 * <p><code>ExceptionCode  ::=  UnrecognizedRegister | GetOperationInvalid |
 *                          PutOperationInvalid | GetOperationNotAvailable |
 *                          PutOperationNotAvailable | GetOperationFailed |
 *                          PutOperationFailed</code>
 * <strong><code>UnrecognizedRegister ::= !01!</code></strong>        
 * <strong><code>GetOperationInvalid  ::= !02!</code></strong>        
 * <strong><code>PutOperationInvalid  ::= !03!</code></strong>        
 * <strong><code>GetOperationNotAvailable ::= !04!</code></strong>    
 * <strong><code>PutOperationNotAvailable ::= !05!</code></strong>    
 * <strong><code>GetOperationFailed  ::= !06!</code></strong>    
 * <strong><code>PutOperationFailed ::= !07!</code></strong>*/
public class ExceptionCode extends DataType {
	/**The register number is not part of the register set of the unit.*/
	static protected final int UNRECOGNIZED_REGISTER = 0x01;
	/**The register number is not configured to be a GET register.*/
	static protected final int GET_OPERATION_INVALID = 0x02;
	/**The register number is not configured to be a PUT register.*/
	static protected final int PUT_OPERATION_INVALID = 0x03;
	/**The register number is currently valid but is not available for
	* GET operations at this time because the transducer channel is busy.  Or the
	* unit is otherwise too busy to complete a GET operation for this or any other
	* register.*/
	static protected final int GET_OPERATION_NOT_AVAILABLE = 0x04;
	/**The register number is currently valid but is not available for PUT operations
	* at this time because the transducer channel is busy.  Or the unit is otherwise
	* too busy to complete a PUT operation for this or any other register.*/
	static protected final int PUT_OPERATION_NOT_AVAILABLE = 0x05;
	/**The register number is currently valid but cannot be read at this time.  The
	* transducer has been taken off-line, or the unit was not able to complete the
	* GET operation.*/
	static protected final int GET_OPERATION_FAILED = 0x06;
	/**The register number is currently valid but cannot be written at this time.  The
	* transducer has been taken off-line, or the unit was not able to complete the
	* PUT operation.*/
	static protected final int PUT_OPERATION_FAILED = 0x07;

	/**Creates an ExceptionCode object
	 * @param num the exception code in byte array format
	 * @throws Exception if the exception code is invalid*/
	protected ExceptionCode(byte[] num) throws Exception{ setValue(num); }
	
	/**Creates an ExceptionCode object
	 * @param code the exception code
	 * @throws Exception if the exception code is invalid*/
	protected ExceptionCode(int code) throws Exception{ setValue(code); }
	
	/**Sets the exception code
	 * @param code the exception code
	 * @throws Exception if the exception code is invalid*/
	protected void setValue(int code) throws Exception{
		// Valid codes are 1 through PUT_OPERATION_FAILED (7) inclusive; zero and negative codes
		// throw.
		if(code <= 0 || code > PUT_OPERATION_FAILED) throw new Exception("Invalid Exception Code "+code);
		// Stored as unpadded lower-case hex, so 7 becomes "7"; getValue parses it back in base 16.
		sValue = Integer.toHexString(code);
	}
	
	/**Sets the exception code
	 * @param code the exception code
	 * @throws Exception if the exception code is invalid*/
	protected void setValue(String code) throws Exception{ setValue(Integer.parseInt(code,16)); }
	
	/**Returns the exception code
	 * @throws Exception if the exception code is invalid*/
	protected int getValue() throws Exception{
		// A stored string that does not parse as hex is rethrown as a plain Exception carrying the
		// raw text.
		try{ return Integer.parseInt(sValue,16); }catch(NumberFormatException e){ throw new Exception("Invalid Exception Code "+sValue); }
	}

	/**Returns the name of the exception code*/
	public String toString(){
		// Unlike EventCode, an unreadable value is reported as text that includes the raw stored
		// string, and no stack trace is printed.
		try{ 
			switch(getValue()){
				case UNRECOGNIZED_REGISTER: return "UNRECOGNIZED REGISTER"; 
				case GET_OPERATION_INVALID: return "GET OPERATION INVALID";
				case PUT_OPERATION_INVALID: return "PUT OPERATION INVALID";
				case GET_OPERATION_NOT_AVAILABLE: return "GET OPERATION NOT AVAILABLE";
				case PUT_OPERATION_NOT_AVAILABLE: return "PUT OPERATION NOT AVAILABLE";
				case GET_OPERATION_FAILED: return "GET OPERATION FAILED";
				case PUT_OPERATION_FAILED: return "PUT OPERATION FAILED";
			}
		}catch(Exception e){ return "Invalid Exception Code "+sValue; }
		// Reached when the stored value parses as hex but matches none of the seven constants.
		return "Invalid Exception Code "+sValue;
	}
	
	/**Returns the number of bytes in this exception code*/
	protected int getNumOfBytes(){ return 2; }
}

package MDS.Nodes;

/** Class used as a parent class for requests that
 *  are made by the poll engine.  This class is used
 *  strictly for housekeeping stuff.
 *
 */

public abstract class PollRequest {
	protected String sAddress;	//Allows the Poll Engine to keep track of who does and does not respond, necessary for availability

	/**
	 * The accessors are protected, so only subclasses and classes in MDS.Nodes read or set the
	 * address.
	 */
	protected String getAddress() 					{ return sAddress; }
	protected void setAddress(String sAddress) 	{ this.sAddress = sAddress; }	
}

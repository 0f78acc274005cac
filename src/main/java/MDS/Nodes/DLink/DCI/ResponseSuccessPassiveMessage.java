package MDS.Nodes.DLink.DCI;

/**
 * A DCI RESPONSE SUCCESS PASSIVE MESSAGE, the radio's reply carrying tag 'r'.
 * @see ResponseSuccessMessage*/
public class ResponseSuccessPassiveMessage extends ResponseSuccessMessage {

	/**Constructs an empty RESPONSE SUCCESS PASSIVE MESSAGE; MessageFactory fills in the fields it parses*/
	public ResponseSuccessPassiveMessage() {
		tag = new Tag(Tag.RESPONSE_PASSIVE_SUCCESS);
	}

	protected String getType() {
		return "RESPONSE SUCCESS PASSIVE MESSAGE";
	}
}

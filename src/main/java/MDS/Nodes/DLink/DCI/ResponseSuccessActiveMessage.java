package MDS.Nodes.DLink.DCI;

/**
 * A DCI RESPONSE SUCCESS ACTIVE MESSAGE, the radio's reply carrying tag 'R'.
 * @see ResponseSuccessMessage*/
public class ResponseSuccessActiveMessage extends ResponseSuccessMessage {

	/**Constructs an empty RESPONSE SUCCESS ACTIVE MESSAGE; MessageFactory fills in the fields it parses*/
	public ResponseSuccessActiveMessage() {
		tag = new Tag(Tag.RESPONSE_ACTIVE_SUCCESS);
	}

	protected String getType() {
		return "RESPONSE SUCCESS ACTIVE MESSAGE";
	}
}

package MDS.Nodes.DLink.DCI;

/**
 * A DCI RESPONSE FAILURE ACTIVE MESSAGE, the radio's reply carrying tag 'X'.
 * @see ResponseFailureMessage*/
public class ResponseFailureActiveMessage extends ResponseFailureMessage {

	/**Constructs an empty RESPONSE FAILURE ACTIVE MESSAGE; MessageFactory fills in the fields it parses*/
	public ResponseFailureActiveMessage() {
		tag = new Tag(Tag.RESPONSE_ACTIVE_FAILURE);
	}

	protected String getType() {
		return "RESPONSE FAILURE ACTIVE MESSAGE";
	}
}

package MDS.Nodes.DLink.DCI;

/**
 * A DCI RESPONSE FAILURE PASSIVE MESSAGE, the radio's reply carrying tag 'x'.
 * @see ResponseFailureMessage*/
public class ResponseFailurePassiveMessage extends ResponseFailureMessage {

	/**Constructs an empty RESPONSE FAILURE PASSIVE MESSAGE; MessageFactory fills in the fields it parses*/
	public ResponseFailurePassiveMessage() {
		tag = new Tag(Tag.RESPONSE_PASSIVE_FAILURE);
	}

	protected String getType() {
		return "RESPONSE FAILURE PASSIVE MESSAGE";
	}
}

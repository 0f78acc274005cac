package MDS.Nodes;

import MDS.Nodes.DLink.DCI.Message;

/** This class is an extention of the Poll Request
 *  where the specific data type stored is a Message
 *  addressed by its unit address.
 *
 */

public class PollRequestDLink extends PollRequest {
	Message message;

    public PollRequestDLink(int unitAddress, Message message) {
        // The unit address is stored as its decimal string, e.g. 12 becomes "12".
        setAddress("" + unitAddress);
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }
}

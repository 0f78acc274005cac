/*
 * Holds the one-character tag that opens every message frame and classifies tags with static
 * predicates. Upper-case letters mark active messages and lower-case letters mark passive ones,
 * for get, put, signal, success response and failure response. 'U' is neither active nor passive.
 * The byte array overloads test only the first byte of the array.
 */
package MDS.Nodes.DLink.DCI;

public class Tag {
	char tag;

	public final static char UNDEFINED = 'U';

	public final static char GET_ACTIVE = 'G';

	public final static char GET_PASSIVE = 'g';

	public final static char PUT_ACTIVE = 'P';

	public final static char PUT_PASSIVE = 'p';

	public final static char SIGNAL_ACTIVE = 'S';

	public final static char SIGNAL_PASSIVE = 's';

	public final static char RESPONSE_ACTIVE_SUCCESS = 'R';

	public final static char RESPONSE_ACTIVE_FAILURE = 'X';

	public final static char RESPONSE_PASSIVE_SUCCESS = 'r';

	public final static char RESPONSE_PASSIVE_FAILURE = 'x';

	protected Tag(char tag) {
		setTag(tag);
	}

	protected char getTag() {
		return tag;
	}

	protected void setTag(char tag) {
		this.tag = tag;
	}

	/* ================= Static Utilities ================ */

	public static boolean isGetMessage(char tag) {
		if ((tag == GET_ACTIVE) || (tag == GET_PASSIVE))
			return true;
		return false;
	}

	public static boolean isGetMessage(byte[] tag) {
		return isGetMessage((char) tag[0]);
	}

	public static boolean isPutMessage(char tag) {
		if ((tag == PUT_ACTIVE) || (tag == PUT_PASSIVE))
			return true;
		return false;
	}

	public static boolean isPutMessage(byte[] tag) {
		return isPutMessage((char) tag[0]);
	}

	public static boolean isSignalMessage(char tag) {
		if ((tag == SIGNAL_ACTIVE) || (tag == SIGNAL_PASSIVE))
			return true;
		return false;
	}

	public static boolean isSignalMessage(byte[] tag) {
		return isSignalMessage((char) tag[0]);
	}

	public static boolean isResponseMessage(char tag) {
		if (tag == RESPONSE_ACTIVE_SUCCESS || tag == RESPONSE_ACTIVE_FAILURE
				|| tag == RESPONSE_PASSIVE_SUCCESS
				|| tag == RESPONSE_PASSIVE_FAILURE)
			return true;
		return false;
	}

	public static boolean isResponseMessage(byte[] tag) {
		return isResponseMessage((char) tag[0]);
	}

	public static boolean isActiveMessage(char tag) {
		// 'U' belongs to neither this set nor the passive one, so an undefined tag is both not
		// active and not passive.
		if (tag == GET_ACTIVE || tag == PUT_ACTIVE
				|| tag == RESPONSE_ACTIVE_SUCCESS
				|| tag == RESPONSE_ACTIVE_FAILURE || tag == SIGNAL_ACTIVE)
			return true;
		return false;
	}

	public static boolean isActiveMessage(byte[] tag) {
		return isActiveMessage((char) tag[0]);
	}

	public static boolean isPassiveMessage(char tag) {
		if (tag == GET_PASSIVE || tag == PUT_PASSIVE
				|| tag == RESPONSE_PASSIVE_SUCCESS
				|| tag == RESPONSE_PASSIVE_FAILURE || tag == SIGNAL_PASSIVE)
			return true;
		return false;
	}

	public static boolean isPassiveMessage(byte[] tag) {
		return isPassiveMessage((char) tag[0]);
	}

	public static boolean isFailureMessage(char tag) {
		// Failure and success are defined only for response tags; a get, put or signal tag returns
		// false from both.
		if (tag == RESPONSE_PASSIVE_FAILURE || tag == RESPONSE_ACTIVE_FAILURE)
			return true;
		return false;
	}

	public static boolean isFailureMessage(byte[] tag) {
		return isFailureMessage((char) tag[0]);
	}

	public static boolean isSuccessMessage(char tag) {
		if (tag == RESPONSE_PASSIVE_SUCCESS || tag == RESPONSE_ACTIVE_SUCCESS)
			return true;
		return false;
	}

	public static boolean isSuccessMessage(byte[] tag) {
		return isSuccessMessage((char) tag[0]);
	}

	public static boolean isUndefined(char tag) {
		if (tag == UNDEFINED)
			return true;
		return false;
	}

	public static boolean isUndefined(byte[] tag) {
		return isUndefined((char) tag[0]);
	}
}

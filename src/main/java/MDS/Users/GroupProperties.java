package MDS.Users;

import java.io.Serializable;

/**
 * A user group, stored in the users file.
 */
public class GroupProperties implements Serializable {
	static final long serialVersionUID = 1L;
}

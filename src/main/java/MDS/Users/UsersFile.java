package MDS.Users;

import java.io.Serializable;

/**
 * The contents of the users file.
 */
public class UsersFile implements Serializable {
	static final long serialVersionUID = 1L;
	public GroupProperties[] groups;
	public UserProperties[] users;
}

package MDS.Users;

import java.io.File;
import java.io.Serializable;
import java.util.Vector;

/**
 * A user account: login name, password, user class ("Administrator", "Operator", "Read-Only")
 * and the maps the user works with.
 */
public class UserProperties implements Serializable {
	static final long serialVersionUID = 1L;
	public String name;
	public String password;
	public String userClass;
	public Vector<File> mapFiles;

	/** The login dialog lists the users and reads the chosen one's name through this. */
	public String toString() {
		return name;
	}
}

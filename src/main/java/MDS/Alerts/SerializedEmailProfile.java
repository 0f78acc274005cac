package MDS.Alerts;

import java.io.Serializable;

/**
 * The storable copy of an EmailProfile, without its AlertManager.
 */
public class SerializedEmailProfile implements Serializable {
	static final long serialVersionUID = 1L;
	public String toAddress;
	public String fromAddress;
	public String subject;
	public String SMTP_Server;
	public boolean authenticate;
	public String username;
	public String password;
}

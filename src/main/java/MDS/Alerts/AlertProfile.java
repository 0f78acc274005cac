package MDS.Alerts;

import java.io.Serializable;
import java.util.Vector;

/**
 * The storable copy of an Alert, kept in the alerts file.
 */
public class AlertProfile implements Serializable {
	static final long serialVersionUID = 1L;
	public String alertDescription;
	public String sourceIP;
	public String enterprise;
	public String varbinds;
	public Vector<SerializedEmailProfile> emails;
}

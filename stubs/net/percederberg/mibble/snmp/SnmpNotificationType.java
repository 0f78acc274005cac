// Stand-in for the Mibble library (net.percederberg.mibble): only what the definition compiler uses.
package net.percederberg.mibble.snmp;

import java.util.ArrayList;

import net.percederberg.mibble.MibType;
import net.percederberg.mibble.MibValue;

/**
 * NOTIFICATION-TYPE (SMIv2).
 */
public class SnmpNotificationType extends MibType {
	private final ArrayList<MibValue> objects;
	private final String description;

	public SnmpNotificationType(ArrayList<MibValue> objects, String description) {
		this.objects = objects;
		this.description = description;
	}

	/** The OBJECTS, as OID values named by their descriptors; empty when absent. */
	public ArrayList<MibValue> getObjects() {
		return objects;
	}

	public String getDescription() {
		return description;
	}
}

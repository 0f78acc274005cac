// Stand-in for the Mibble library (net.percederberg.mibble): only what the definition compiler uses.
package net.percederberg.mibble.snmp;

/**
 * ACCESS (RFC 1212) and MAX-ACCESS (RFC 2578) values.
 */
public enum SnmpAccess {
	READ_ONLY, READ_WRITE, READ_CREATE, WRITE_ONLY, NOT_ACCESSIBLE, ACCESSIBLE_FOR_NOTIFY
}

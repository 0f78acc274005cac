// Stand-in for the Mibble library (net.percederberg.mibble): only what the definition compiler uses.
package net.percederberg.mibble.snmp;

/**
 * STATUS values of SMIv1 and SMIv2.
 */
public enum SnmpStatus {
	CURRENT, DEPRECATED, OBSOLETE, MANDATORY, OPTIONAL
}

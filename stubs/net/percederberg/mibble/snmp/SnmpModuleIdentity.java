// Stand-in for the Mibble library (net.percederberg.mibble): only what the definition compiler uses.
package net.percederberg.mibble.snmp;

import net.percederberg.mibble.MibType;

/**
 * MODULE-IDENTITY; its symbol names the module.
 */
public class SnmpModuleIdentity extends MibType {
}

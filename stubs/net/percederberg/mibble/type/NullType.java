// Stand-in for the Mibble library (net.percederberg.mibble): only what the definition compiler uses.
package net.percederberg.mibble.type;

import net.percederberg.mibble.MibType;

public class NullType extends MibType {
}

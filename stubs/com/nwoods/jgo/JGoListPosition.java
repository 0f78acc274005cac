// Plain stand-in for the JGo diagram library (com.nwoods.jgo), written from the project's callers.
package com.nwoods.jgo;

/**
 * Opaque position in an object list. Each object has one position token, so tokens from a layer,
 * a document, a selection or a port's link list are interchangeable and compare by identity.
 */
public final class JGoListPosition {
	final JGoObject obj;

	JGoListPosition(JGoObject obj) {
		this.obj = obj;
	}
}

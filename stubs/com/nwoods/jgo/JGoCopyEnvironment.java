// Plain stand-in for the JGo diagram library (com.nwoods.jgo), written from the project's callers.
package com.nwoods.jgo;

/**
 * Context handed through a copy of objects. Nothing is kept in it.
 */
public class JGoCopyEnvironment {
}

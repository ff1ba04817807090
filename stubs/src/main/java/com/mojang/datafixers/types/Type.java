// Stand-in for DataFixerUpper, not the real library: plain behaviour.
package com.mojang.datafixers.types;

/**
 * Empty here, unlike DataFixerUpper's Type.
 */
public abstract class Type<A> {
}

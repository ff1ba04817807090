// Stand-in for DataFixerUpper, not the real library: plain behaviour.
package com.mojang.datafixers.types;

/** A data-fixer type description; the stand-in never fixes data, so it carries nothing. */
public abstract class Type<A> {
}

// Stand-in for DataFixerUpper, not the real library: plain behaviour.
package com.mojang.serialization;

/**
 * Empty here; DFU's Lifecycle offers stable(), experimental() and deprecated(int).
 */
public class Lifecycle {
}

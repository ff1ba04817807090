// Stand-in for DataFixerUpper, not the real library: plain behaviour.
package com.mojang.serialization;

public class Lifecycle {
    private static final Lifecycle STABLE = new Lifecycle();

    public static Lifecycle stable() {
        return STABLE;
    }
}

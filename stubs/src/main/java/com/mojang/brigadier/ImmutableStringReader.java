// Stand-in for Brigadier, not the real library: plain behaviour.
package com.mojang.brigadier;

public interface ImmutableStringReader {
    String getString();
    int getTotalLength();
    int getCursor();
    boolean canRead();
}

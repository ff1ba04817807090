// Stand-in for Brigadier, not the real library: plain behaviour.
package com.mojang.brigadier;

public interface Message {
    String getString();
}

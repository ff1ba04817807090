// Stand-in for Brigadier, not the real library: plain behaviour.
package com.mojang.brigadier.exceptions;

public interface CommandExceptionType {
}

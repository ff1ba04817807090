// Stand-in for Brigadier, not the real library: plain behaviour.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.LiteralMessage;

public class BuiltInExceptions {
    /**
     * Each getter builds a new exception type per call, whereas Brigadier returns one shared
     * instance, so comparing types with == fails only in this stub.
     */
    private static Dynamic2CommandExceptionType bound(String what, String side) {
        return new Dynamic2CommandExceptionType((a, b) -> new LiteralMessage(what + " must not be " + side + " than " + b + ", found " + a));
    }

    private static DynamicCommandExceptionType dynamic(String before, String after) {
        return new DynamicCommandExceptionType(a -> new LiteralMessage(before + a + after));
    }

    private static SimpleCommandExceptionType simple(String text) {
        return new SimpleCommandExceptionType(new LiteralMessage(text));
    }

    public Dynamic2CommandExceptionType floatTooLow() { return bound("Float", "less"); }
    public Dynamic2CommandExceptionType floatTooHigh() { return bound("Float", "more"); }
    public Dynamic2CommandExceptionType integerTooLow() { return bound("Integer", "less"); }
    public Dynamic2CommandExceptionType integerTooHigh() { return bound("Integer", "more"); }
    public DynamicCommandExceptionType literalIncorrect() { return dynamic("Expected literal ", ""); }
    public SimpleCommandExceptionType readerExpectedEndOfQuote() { return simple("Unclosed quoted string"); }
    public DynamicCommandExceptionType readerInvalidEscape() { return dynamic("Invalid escape sequence '\\", "' in quoted string"); }
    public DynamicCommandExceptionType readerInvalidInt() { return dynamic("Invalid integer '", "'"); }
    public SimpleCommandExceptionType readerExpectedInt() { return simple("Expected integer"); }
    public DynamicCommandExceptionType readerInvalidFloat() { return dynamic("Invalid float '", "'"); }
    public SimpleCommandExceptionType readerExpectedFloat() { return simple("Expected float"); }
    /**
     * Minecraft's wording; Brigadier's own message is Unknown command.
     */
    public SimpleCommandExceptionType dispatcherUnknownCommand() { return simple("Unknown or incomplete command, see below for error"); }
    public SimpleCommandExceptionType dispatcherUnknownArgument() { return simple("Incorrect argument for command"); }
    public SimpleCommandExceptionType dispatcherExpectedArgumentSeparator() { return simple("Expected whitespace to end one argument, but found trailing data"); }
    public DynamicCommandExceptionType dispatcherParseException() { return dynamic("Could not parse command: ", ""); }
}

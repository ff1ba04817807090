// Stand-in for Brigadier, not the real library: plain behaviour.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.LiteralMessage;

/** The host's English texts for Brigadier's built-in errors. */
public class BuiltInExceptions implements BuiltInExceptionProvider {
    private static final Dynamic2CommandExceptionType DOUBLETOOLOW = new Dynamic2CommandExceptionType((a, b) -> new LiteralMessage("Double must not be less than " + b + ", found " + a));
    private static final Dynamic2CommandExceptionType DOUBLETOOHIGH = new Dynamic2CommandExceptionType((a, b) -> new LiteralMessage("Double must not be more than " + b + ", found " + a));
    private static final Dynamic2CommandExceptionType FLOATTOOLOW = new Dynamic2CommandExceptionType((a, b) -> new LiteralMessage("Float must not be less than " + b + ", found " + a));
    private static final Dynamic2CommandExceptionType FLOATTOOHIGH = new Dynamic2CommandExceptionType((a, b) -> new LiteralMessage("Float must not be more than " + b + ", found " + a));
    private static final Dynamic2CommandExceptionType INTEGERTOOLOW = new Dynamic2CommandExceptionType((a, b) -> new LiteralMessage("Integer must not be less than " + b + ", found " + a));
    private static final Dynamic2CommandExceptionType INTEGERTOOHIGH = new Dynamic2CommandExceptionType((a, b) -> new LiteralMessage("Integer must not be more than " + b + ", found " + a));
    private static final Dynamic2CommandExceptionType LONGTOOLOW = new Dynamic2CommandExceptionType((a, b) -> new LiteralMessage("Long must not be less than " + b + ", found " + a));
    private static final Dynamic2CommandExceptionType LONGTOOHIGH = new Dynamic2CommandExceptionType((a, b) -> new LiteralMessage("Long must not be more than " + b + ", found " + a));
    private static final DynamicCommandExceptionType LITERALINCORRECT = new DynamicCommandExceptionType(a -> new LiteralMessage("Expected literal " + a));
    private static final SimpleCommandExceptionType READEREXPECTEDSTARTOFQUOTE = new SimpleCommandExceptionType(new LiteralMessage("Expected quote to start a string"));
    private static final SimpleCommandExceptionType READEREXPECTEDENDOFQUOTE = new SimpleCommandExceptionType(new LiteralMessage("Unclosed quoted string"));
    private static final DynamicCommandExceptionType READERINVALIDESCAPE = new DynamicCommandExceptionType(a -> new LiteralMessage("Invalid escape sequence '\\" + a + "' in quoted string"));
    private static final DynamicCommandExceptionType READERINVALIDBOOL = new DynamicCommandExceptionType(a -> new LiteralMessage("Invalid boolean, expected 'true' or 'false' but found '" + a + "'"));
    private static final DynamicCommandExceptionType READERINVALIDINT = new DynamicCommandExceptionType(a -> new LiteralMessage("Invalid integer '" + a + "'"));
    private static final SimpleCommandExceptionType READEREXPECTEDINT = new SimpleCommandExceptionType(new LiteralMessage("Expected integer"));
    private static final DynamicCommandExceptionType READERINVALIDLONG = new DynamicCommandExceptionType(a -> new LiteralMessage("Invalid long '" + a + "'"));
    private static final SimpleCommandExceptionType READEREXPECTEDLONG = new SimpleCommandExceptionType(new LiteralMessage("Expected long"));
    private static final DynamicCommandExceptionType READERINVALIDDOUBLE = new DynamicCommandExceptionType(a -> new LiteralMessage("Invalid double '" + a + "'"));
    private static final SimpleCommandExceptionType READEREXPECTEDDOUBLE = new SimpleCommandExceptionType(new LiteralMessage("Expected double"));
    private static final DynamicCommandExceptionType READERINVALIDFLOAT = new DynamicCommandExceptionType(a -> new LiteralMessage("Invalid float '" + a + "'"));
    private static final SimpleCommandExceptionType READEREXPECTEDFLOAT = new SimpleCommandExceptionType(new LiteralMessage("Expected float"));
    private static final SimpleCommandExceptionType READEREXPECTEDBOOL = new SimpleCommandExceptionType(new LiteralMessage("Expected boolean"));
    private static final DynamicCommandExceptionType READEREXPECTEDSYMBOL = new DynamicCommandExceptionType(a -> new LiteralMessage("Expected '" + a + "'"));
    private static final SimpleCommandExceptionType DISPATCHERUNKNOWNCOMMAND = new SimpleCommandExceptionType(new LiteralMessage("Unknown or incomplete command, see below for error"));
    private static final SimpleCommandExceptionType DISPATCHERUNKNOWNARGUMENT = new SimpleCommandExceptionType(new LiteralMessage("Incorrect argument for command"));
    private static final SimpleCommandExceptionType DISPATCHEREXPECTEDARGUMENTSEPARATOR = new SimpleCommandExceptionType(new LiteralMessage("Expected whitespace to end one argument, but found trailing data"));
    private static final DynamicCommandExceptionType DISPATCHERPARSEEXCEPTION = new DynamicCommandExceptionType(a -> new LiteralMessage("Could not parse command: " + a));

    @Override public Dynamic2CommandExceptionType doubleTooLow() { return DOUBLETOOLOW; }
    @Override public Dynamic2CommandExceptionType doubleTooHigh() { return DOUBLETOOHIGH; }
    @Override public Dynamic2CommandExceptionType floatTooLow() { return FLOATTOOLOW; }
    @Override public Dynamic2CommandExceptionType floatTooHigh() { return FLOATTOOHIGH; }
    @Override public Dynamic2CommandExceptionType integerTooLow() { return INTEGERTOOLOW; }
    @Override public Dynamic2CommandExceptionType integerTooHigh() { return INTEGERTOOHIGH; }
    @Override public Dynamic2CommandExceptionType longTooLow() { return LONGTOOLOW; }
    @Override public Dynamic2CommandExceptionType longTooHigh() { return LONGTOOHIGH; }
    @Override public DynamicCommandExceptionType literalIncorrect() { return LITERALINCORRECT; }
    @Override public SimpleCommandExceptionType readerExpectedStartOfQuote() { return READEREXPECTEDSTARTOFQUOTE; }
    @Override public SimpleCommandExceptionType readerExpectedEndOfQuote() { return READEREXPECTEDENDOFQUOTE; }
    @Override public DynamicCommandExceptionType readerInvalidEscape() { return READERINVALIDESCAPE; }
    @Override public DynamicCommandExceptionType readerInvalidBool() { return READERINVALIDBOOL; }
    @Override public DynamicCommandExceptionType readerInvalidInt() { return READERINVALIDINT; }
    @Override public SimpleCommandExceptionType readerExpectedInt() { return READEREXPECTEDINT; }
    @Override public DynamicCommandExceptionType readerInvalidLong() { return READERINVALIDLONG; }
    @Override public SimpleCommandExceptionType readerExpectedLong() { return READEREXPECTEDLONG; }
    @Override public DynamicCommandExceptionType readerInvalidDouble() { return READERINVALIDDOUBLE; }
    @Override public SimpleCommandExceptionType readerExpectedDouble() { return READEREXPECTEDDOUBLE; }
    @Override public DynamicCommandExceptionType readerInvalidFloat() { return READERINVALIDFLOAT; }
    @Override public SimpleCommandExceptionType readerExpectedFloat() { return READEREXPECTEDFLOAT; }
    @Override public SimpleCommandExceptionType readerExpectedBool() { return READEREXPECTEDBOOL; }
    @Override public DynamicCommandExceptionType readerExpectedSymbol() { return READEREXPECTEDSYMBOL; }
    @Override public SimpleCommandExceptionType dispatcherUnknownCommand() { return DISPATCHERUNKNOWNCOMMAND; }
    @Override public SimpleCommandExceptionType dispatcherUnknownArgument() { return DISPATCHERUNKNOWNARGUMENT; }
    @Override public SimpleCommandExceptionType dispatcherExpectedArgumentSeparator() { return DISPATCHEREXPECTEDARGUMENTSEPARATOR; }
    @Override public DynamicCommandExceptionType dispatcherParseException() { return DISPATCHERPARSEEXCEPTION; }
}

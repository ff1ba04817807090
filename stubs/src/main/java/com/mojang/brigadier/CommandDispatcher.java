// Stand-in for Brigadier, not the real library: plain behaviour.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContextBuilder;
import com.mojang.brigadier.context.SuggestionContext;
import com.mojang.brigadier.exceptions.BuiltInExceptions;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

public class CommandDispatcher<S> {
    private final RootCommandNode<S> root = new RootCommandNode<>();

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> build = command.build();
        root.addChild(build);
        return build;
    }

    /** Why a parse did not reach a command: the one child's own error, else unknown command or argument. */
    public static <S> CommandSyntaxException getParseException(ParseResults<S> result) {
        // Brigadier's CommandDispatcher has no such static method; this mirrors Minecraft's
        // Commands.getParseException, which makes the same three checks.
        ImmutableStringReader reader = result.getReader();
        if (!reader.canRead()) return null;
        Map<CommandNode<S>, CommandSyntaxException> errors = result.getExceptions();
        if (errors.size() == 1) return errors.values().iterator().next();
        BuiltInExceptions built = CommandSyntaxException.BUILT_IN_EXCEPTIONS;
        return (result.getContext().getRange().isEmpty() ? built.dispatcherUnknownCommand()
                : built.dispatcherUnknownArgument()).createWithContext(reader);
    }

    public ParseResults<S> parse(String command, S source) {
        return parseChildren(root, new StringReader(command), new CommandContextBuilder<>(source, root, 0));
    }

    /**
     * Tries each child of node that the source may use on what follows the cursor; a child that
     * reads its word goes on to its own children after the space. Of the ways that worked, the
     * first that read the whole line, and without errors, wins. If none worked, the children's
     * errors come back with the line still unread.
     */
    private ParseResults<S> parseChildren(CommandNode<S> node, StringReader reader, CommandContextBuilder<S> context) {
        Map<CommandNode<S>, CommandSyntaxException> errors = new LinkedHashMap<>();
        ParseResults<S> best = null;
        for (CommandNode<S> child : node.getRelevantNodes(reader)) {
            if (!child.canUse(context.getSource())) continue;
            StringReader word = new StringReader(reader);
            CommandContextBuilder<S> next = context.copy();
            try {
                readWord(child, word, next);
            } catch (CommandSyntaxException e) {
                errors.put(child, e);
                continue;
            }
            next.withCommand(child.getCommand());
            ParseResults<S> result;
            if (word.canRead(2)) {
                word.skip();
                result = parseChildren(child, word, next);
            } else {
                result = new ParseResults<>(next, word, Map.of());
            }
            if (best == null || rank(result) < rank(best)) best = result;
        }
        return best != null ? best : new ParseResults<>(context, reader, errors);
    }

    /** Lower is better: reading the whole line counts most, then having no errors. */
    private static int rank(ParseResults<?> result) {
        return (result.getReader().canRead() ? 2 : 0) + (result.getExceptions().isEmpty() ? 0 : 1);
    }

    private static <S> void readWord(CommandNode<S> child, StringReader word, CommandContextBuilder<S> next)
            throws CommandSyntaxException {
        try {
            child.parse(word, next);
        } catch (RuntimeException e) {
            throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherParseException().createWithContext(word, e.getMessage());
        }
        if (word.canRead() && word.peek() != ' ') {
            throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherExpectedArgumentSeparator().createWithContext(word);
        }
    }

    /** Suggestions for the word at the end of the input, from the children the source may use. */
    public CompletableFuture<Suggestions> getCompletionSuggestions(ParseResults<S> parse) {
        CommandContextBuilder<S> context = parse.getContext();
        String input = parse.getReader().getString();
        SuggestionContext<S> at = context.findSuggestionContext(input.length());
        List<Suggestions> all = new ArrayList<>();
        for (CommandNode<S> node : at.parent.getChildren()) {
            if (!node.canUse(context.getSource())) continue;
            try {
                // Each provider is joined at once and the merge is returned already complete,
                // whereas Brigadier combines the futures without blocking the caller.
                all.add(node.listSuggestions(context.build(input),
                        new SuggestionsBuilder(input, input.toLowerCase(Locale.ROOT), at.startPos)).join());
            } catch (CommandSyntaxException ignored) {
                // An argument that cannot be read here suggests nothing.
            }
        }
        return CompletableFuture.completedFuture(Suggestions.merge(input, all));
    }
}

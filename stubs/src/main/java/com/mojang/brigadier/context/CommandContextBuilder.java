// Stand-in for Brigadier, not the real library: plain behaviour.
package com.mojang.brigadier.context;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.tree.CommandNode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CommandContextBuilder<S> {
    private final Map<String, ParsedArgument<S, ?>> arguments = new LinkedHashMap<>();
    private final CommandNode<S> rootNode;
    private final List<ParsedCommandNode<S>> nodes = new ArrayList<>();
    private final S source;
    private Command<S> command;
    private StringRange range;

    public CommandContextBuilder(S source, CommandNode<S> rootNode, int start) {
        this.rootNode = rootNode;
        this.source = source;
        this.range = StringRange.at(start);
    }

    public S getSource() { return source; }

    public CommandContextBuilder<S> withArgument(String name, ParsedArgument<S, ?> argument) {
        arguments.put(name, argument);
        return this;
    }

    public CommandContextBuilder<S> withCommand(Command<S> command) {
        this.command = command;
        return this;
    }

    public CommandContextBuilder<S> withNode(CommandNode<S> node, StringRange range) {
        nodes.add(new ParsedCommandNode<>(node, range));
        this.range = StringRange.encompassing(this.range, range);
        return this;
    }

    public CommandContextBuilder<S> copy() {
        CommandContextBuilder<S> copy = new CommandContextBuilder<>(source, rootNode, range.getStart());
        copy.command = command;
        copy.arguments.putAll(arguments);
        copy.nodes.addAll(nodes);
        copy.range = range;
        return copy;
    }

    public StringRange getRange() { return range; }

    /** The node whose children complete the word at the cursor, and where that word starts. */
    public SuggestionContext<S> findSuggestionContext(int cursor) {
        // Never throws; Brigadier throws IllegalStateException when the cursor lies before the
        // context's range.
        CommandNode<S> parent = rootNode;
        int start = range.getStart();
        for (ParsedCommandNode<S> node : nodes) {
            if (node.getRange().getEnd() >= cursor) break;
            parent = node.getNode();
            start = node.getRange().getEnd() + 1;
        }
        return new SuggestionContext<>(parent, start);
    }

    /**
     * input is ignored here; Brigadier's context keeps it, along with the parsed nodes and range.
     */
    public CommandContext<S> build(String input) {
        return new CommandContext<>(source, new LinkedHashMap<>(arguments), command);
    }
}

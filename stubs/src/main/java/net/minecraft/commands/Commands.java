// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.Message;
import com.mojang.brigadier.ParseResults;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public class Commands {
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    /**
     * Registers nothing and ignores both arguments, unlike Minecraft, which builds every vanilla
     * command into the dispatcher here.
     */
    public Commands(CommandSelection selection, CommandBuildContext context) {
    }

    public CommandDispatcher<CommandSourceStack> getDispatcher() {
        return dispatcher;
    }

    public static LiteralArgumentBuilder<CommandSourceStack> literal(String name) {
        return LiteralArgumentBuilder.literal(name);
    }

    public static <T> RequiredArgumentBuilder<CommandSourceStack, T> argument(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }

    public void performPrefixedCommand(CommandSourceStack source, String command) {
        command = command.startsWith("/") ? command.substring(1) : command;
        ParseResults<CommandSourceStack> parse = dispatcher.parse(command, source);
        CommandContext<CommandSourceStack> context;
        try {
            CommandSyntaxException error = CommandDispatcher.getParseException(parse);
            if (error != null) throw error;
            context = parse.getContext().build(command);
            if (context.getCommand() == null) {
                throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherUnknownCommand().createWithContext(parse.getReader());
            }
        } catch (CommandSyntaxException e) {
            source.sendFailure(fromMessage(e.getRawMessage()));
            if (e.getInput() != null && e.getCursor() >= 0) {
                int i = Math.min(e.getInput().length(), e.getCursor());
                MutableComponent line = Component.empty().withStyle(ChatFormatting.GRAY);
                if (i > 10) line.append(Component.literal("..."));
                line.append(e.getInput().substring(Math.max(0, i - 10), i));
                if (i < e.getInput().length()) {
                    line.append(Component.literal(e.getInput().substring(i)).withStyle(ChatFormatting.RED, ChatFormatting.UNDERLINE));
                }
                // Literal English here, where Minecraft uses a translatable key so the marker
                // follows the client's language.
                line.append(Component.literal("<--[HERE]").withStyle(ChatFormatting.RED, ChatFormatting.ITALIC));
                source.sendFailure(line);
            }
            return;
        }
        try {
            context.getCommand().run(context);
        } catch (CommandSyntaxException e) {
            source.sendFailure(fromMessage(e.getRawMessage()));
        } catch (RuntimeException e) {
            System.err.println("[stand-in] Command exception: /" + command);
            e.printStackTrace();
            source.sendFailure(Component.literal("An unexpected error occurred trying to execute that command"));
        }
    }

    private static Component fromMessage(Message message) {
        return message instanceof Component c ? c : Component.literal(message.getString());
    }

    /**
     * Only ALL here; Minecraft also has DEDICATED and INTEGRATED.
     */
    public enum CommandSelection {
        ALL
    }
}

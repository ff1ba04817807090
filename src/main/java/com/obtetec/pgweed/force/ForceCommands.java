/*
 * Builds the Brigadier tree for the force command and runs each subcommand against Force data held
 * by ForceManager. onGatherPermissions registers the ADMIN node, and isAdmin checks it as a
 * requires predicate on every administrative branch. Only help, powers and info without a target
 * are left open. Each administrative handler resolves its target players, changes their ForceData,
 * sets needsSync, calls ForceManager.sync, and then reports once through ok. The result count is
 * the number of resolved targets, not the number actually changed.
 */
package com.obtetec.pgweed.force;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import com.obtetec.pgweed.force.power.FlightPower;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.server.permission.PermissionAPI;
import net.neoforged.neoforge.server.permission.events.PermissionGatherEvent;
import net.neoforged.neoforge.server.permission.nodes.PermissionNode;
import net.neoforged.neoforge.server.permission.nodes.PermissionTypes;

/** {@code /force} — Force grants, sides, energy, sealing and diagnostics.
 *  <ul>
 *  <li>{@code help}, {@code powers} and {@code info} without a target are
 *      player-accessible; {@code info} without a target shows the caster's own Force;</li>
 *  <li>{@code info <players>}, {@code list} and administration ({@code grant},
 *      {@code revoke}, {@code side}, {@code energy}, {@code maxenergy},
 *      {@code seal}, {@code unseal}, {@code cooldowns}) need {@link #ADMIN}
 *      (permission level 2 by default); administrative changes are reported
 *      via broadcast success feedback.</li>
 *  </ul> */
public final class ForceCommands {
	/** Admin node: {@code /force} administration. Default: permission level 2. */
	public static final PermissionNode<Boolean> ADMIN = new PermissionNode<>("pgweed", "command.force.admin",
			PermissionTypes.BOOLEAN, (player, uuid, ctx) -> player != null && player.hasPermissions(2));

	/**
	 * Thrown by seal when the power argument is neither "all" nor found by Power.byId. It is
	 * raised before any targets are resolved, so a bad id changes no player.
	 */
	private static final DynamicCommandExceptionType UNKNOWN_POWER = new DynamicCommandExceptionType(
			id -> Component.translatable("force.pgweed.cmd.unknown_power", id));

	private ForceCommands() {
	}

	/**
	 * ADMIN has to be added here for PermissionAPI.getPermission to recognise it; isAdmin falls
	 * back to op level 2 when that lookup throws.
	 */
	public static void onGatherPermissions(PermissionGatherEvent.Nodes event) {
		event.addNodes(ADMIN);
	}

	/** True when {@code src} may administer Force (non-player sources need
	 *  permission level 2; players via {@link #ADMIN} with permission level 2 as the default). */
	static boolean isAdmin(CommandSourceStack src) {
		// Console, command blocks and other non-player sources skip the permission node and use
		// the plain level-2 check below.
		if (src.getEntity() instanceof ServerPlayer sp) {
			// getPermission may throw (e.g. when the node is not registered);
			// fall back to the vanilla op level.
			try {
				return PermissionAPI.getPermission(sp, ADMIN);
			} catch (RuntimeException e) {
				return sp.hasPermissions(2);
			}
		}
		return src.hasPermission(2);
	}

	public static void register(RegisterCommandsEvent event) {
		CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();
		// A bare /force runs help. On info, requires is attached only to the targets argument, so
		// plain info stays open to everyone. Plain info calls getPlayerOrException, so from a
		// non-player source it fails instead of printing. Bare grant means LIMITED. The 0 passed
		// by refill is ignored. set rejects amounts below 0, while add takes negatives to drain
		// energy. maxenergy takes 1 to 100000, so 0 can only arrive through the default literal.
		dispatcher.register(Commands.literal("force")
				.executes(ForceCommands::help)

				.then(Commands.literal("help").executes(ForceCommands::help))
				.then(Commands.literal("powers").executes(ForceCommands::powers))

				.then(Commands.literal("info")
						.executes(c -> info(c.getSource(), List.of(c.getSource().getPlayerOrException())))
						.then(Commands.argument("targets", EntityArgument.players())
								.requires(ForceCommands::isAdmin)
								.executes(c -> info(c.getSource(), EntityArgument.getPlayers(c, "targets")))))

				.then(Commands.literal("list").requires(ForceCommands::isAdmin)
						.executes(ForceCommands::list))

				.then(Commands.literal("grant").requires(ForceCommands::isAdmin)
						.then(Commands.argument("targets", EntityArgument.players())
								.executes(c -> grant(c, ForceTier.LIMITED))
								.then(Commands.literal("limited")
										.executes(c -> grant(c, ForceTier.LIMITED)))
								.then(Commands.literal("unlimited")
										.executes(c -> grant(c, ForceTier.UNLIMITED)))))

				.then(Commands.literal("revoke").requires(ForceCommands::isAdmin)
						.then(Commands.argument("targets", EntityArgument.players())
								.executes(ForceCommands::revoke)))

				.then(Commands.literal("side").requires(ForceCommands::isAdmin)
						.then(Commands.argument("targets", EntityArgument.players())
								.then(Commands.literal("light")
										.executes(c -> side(c, ForceSide.LIGHT)))
								.then(Commands.literal("dark")
										.executes(c -> side(c, ForceSide.DARK)))
								.then(Commands.literal("grey")
										.executes(c -> side(c, ForceSide.GREY)))))

				.then(Commands.literal("energy").requires(ForceCommands::isAdmin)
						.then(Commands.argument("targets", EntityArgument.players())
								.then(Commands.literal("refill")
										.executes(c -> energy(c, "refill", 0)))
								.then(Commands.literal("set")
										.then(Commands.argument("amount", FloatArgumentType.floatArg(0))
												.executes(c -> energy(c, "set",
														FloatArgumentType.getFloat(c, "amount")))))
								.then(Commands.literal("add")
										.then(Commands.argument("amount", FloatArgumentType.floatArg())
												.executes(c -> energy(c, "add",
														FloatArgumentType.getFloat(c, "amount")))))))

				.then(Commands.literal("maxenergy").requires(ForceCommands::isAdmin)
						.then(Commands.argument("targets", EntityArgument.players())
								.then(Commands.literal("default").executes(c -> maxEnergy(c, 0)))
								.then(Commands.argument("amount", FloatArgumentType.floatArg(1f, 100_000f))
										.executes(c -> maxEnergy(c, FloatArgumentType.getFloat(c, "amount"))))))

				.then(Commands.literal("seal").requires(ForceCommands::isAdmin)
						.then(Commands.argument("targets", EntityArgument.players())
								.then(Commands.argument("power", StringArgumentType.word())
										.suggests((c, b) -> SharedSuggestionProvider.suggest(powerIds(), b))
										.executes(c -> seal(c, true)))))

				.then(Commands.literal("unseal").requires(ForceCommands::isAdmin)
						.then(Commands.argument("targets", EntityArgument.players())
								.then(Commands.argument("power", StringArgumentType.word())
										.suggests((c, b) -> SharedSuggestionProvider.suggest(powerIds(), b))
										.executes(c -> seal(c, false)))))

				.then(Commands.literal("cooldowns").requires(ForceCommands::isAdmin)
						.then(Commands.argument("targets", EntityArgument.players())
								.then(Commands.literal("reset")
										.executes(ForceCommands::resetCooldowns)))));
	}

	/** Suggestion list for the {@code power} argument. */
	private static List<String> powerIds() {
		// "all" comes first, then each Power id in Power.VALUES order; seal matches "all" ignoring
		// case.
		List<String> ids = new ArrayList<>();
		ids.add("all");
		for (Power p : Power.VALUES) {
			ids.add(p.id);
		}
		return ids;
	}

	/** Runs {@code action} for every targeted player and returns the number of targets. */
	private static int each(Collection<ServerPlayer> targets, Consumer<ServerPlayer> action) {
		// Returns the target count as the command result. Callers name the same resolved targets
		// in the feedback, so a random selector reports the players it changed.
		for (ServerPlayer sp : targets) {
			action.accept(sp);
		}
		return targets.size();
	}

	/**
	 * One target shows its profile name; otherwise only a count, e.g. three players give "3
	 * players".
	 */
	private static String names(Collection<ServerPlayer> targets) {
		if (targets.size() == 1) {
			return targets.iterator().next().getGameProfile().getName();
		}
		return targets.size() + " players";
	}

	private static void ok(CommandSourceStack src, String key, Object... args) {
		// The component is built lazily in a supplier. The true flag asks for broadcast, so other
		// operators see the change as well as the caller.
		src.sendSuccess(() -> Component.translatable(key, args).withStyle(ChatFormatting.AQUA), true);
	}

	private static int help(CommandContext<CommandSourceStack> c) {
		CommandSourceStack src = c.getSource();
		// The keybind components below resolve on each client to whatever keys that player has
		// bound.
		src.sendSystemMessage(Component.translatable("force.pgweed.cmd.help.header")
				.withStyle(ChatFormatting.GOLD, ChatFormatting.BOLD));
		src.sendSystemMessage(Component.translatable("force.pgweed.cmd.help.player",
				Component.keybind("key.pgweed.force_use").withStyle(ChatFormatting.WHITE),
				Component.keybind("key.pgweed.force_wheel").withStyle(ChatFormatting.WHITE))
				.withStyle(ChatFormatting.GRAY));
		// Admins see the full syntax list, which mirrors the tree in register. Everyone else sees
		// only the two subcommands the tree leaves open to them.
		if (isAdmin(src)) {
			for (String line : new String[] {
					"/force grant <players> [limited|unlimited]",
					"/force revoke <players>",
					"/force side <players> <light|dark|grey>",
					"/force energy <players> <set|add|refill> [amount]",
					"/force maxenergy <players> <amount|default>",
					"/force seal|unseal <players> <power|all>",
					"/force cooldowns <players> reset",
					"/force info [players]   /force list   /force powers" }) {
				src.sendSystemMessage(Component.literal("  " + line).withStyle(ChatFormatting.YELLOW));
			}
		} else {
			src.sendSystemMessage(Component.literal("  /force info   /force powers").withStyle(ChatFormatting.YELLOW));
		}
		// Help always reports one success, whatever was printed.
		return 1;
	}

	private static int powers(CommandContext<CommandSourceStack> c) {
		CommandSourceStack src = c.getSource();
		src.sendSystemMessage(Component.translatable("force.pgweed.cmd.powers.header")
				.withStyle(ChatFormatting.GOLD, ChatFormatting.BOLD));
		for (Power p : Power.VALUES) {
			// Each line has a marker in the power's colour, then its bold name, its cost text in
			// dark grey and its description.
			MutableComponent line = Component.literal(" ◆ ")
					.withStyle(s -> s.withColor(p.colour))
					.append(Component.translatable(p.nameKey())
							.withStyle(ChatFormatting.WHITE, ChatFormatting.BOLD))
					.append(Component.literal(" (" + costText(p) + ") ").withStyle(ChatFormatting.DARK_GRAY))
					.append(Component.translatable(p.descKey()).withStyle(ChatFormatting.GRAY));
			// Disabled powers are still listed, with a red suffix, so admins can see what the
			// config turns off.
			if (!ForceConfig.enabled(p)) {
				line.append(Component.translatable("force.pgweed.cmd.disabled").withStyle(ChatFormatting.RED));
			}
			src.sendSystemMessage(line);
		}
		// The result is Power.COUNT, the number of lines printed.
		return Power.COUNT;
	}

	/** Readable cost string: instant {@code cost, cd Xs} vs ongoing
	 *  {@code cost + drain/s, cd Xs}. */
	static String costText(Power p) {
		// Cooldowns are stored in ticks at 20 per second, so 50 ticks shows as "2.5s"; Locale.ROOT
		// keeps the decimal point a dot.
		String cd = String.format(Locale.ROOT, "%.1fs", ForceConfig.cooldownTicks(p) / 20.0);
		return switch (p.kind) {
			// Channelled and toggled powers also drain while they run, so their upfront cost and
			// per-second drain are shown together. With cost c, drain d and a 50-tick cooldown
			// this reads "c + d/s, cd 2.5s". Every other kind shows just "c, cd 2.5s".
			case CHANNEL, TOGGLE -> ForceConfig.cost(p) + " + " + ForceConfig.drainPerSecond(p) + "/s, cd " + cd;
			default -> ForceConfig.cost(p) + ", cd " + cd;
		};
	}

	private static int info(CommandSourceStack src, Collection<ServerPlayer> targets) {
		for (ServerPlayer sp : targets) {
			// peek can return null, which is checked below; players with no data, or data without
			// Force, get a grey "none" line.
			ForceData data = ForceManager.peek(sp);
			if (data == null || !data.hasForce()) {
				src.sendSystemMessage(Component.translatable("force.pgweed.cmd.info.none",
						sp.getDisplayName()).withStyle(ChatFormatting.GRAY));
				continue;
			}
			List<String> sealed = new ArrayList<>();
			// Sealed powers are listed by id, or "-" when none are sealed.
			for (Power p : data.sealed) {
				sealed.add(p.id);
			}
			src.sendSystemMessage(Component.translatable("force.pgweed.cmd.info",
					sp.getDisplayName(),
					Component.translatable("force.pgweed.tier." + data.tier.id)
							.withStyle(s -> s.withColor(data.side.colour)),
					Component.translatable("force.pgweed.side." + data.side.id)
							.withStyle(s -> s.withColor(data.side.colour)),
					data.unlimited() ? "∞"
							: String.format(Locale.ROOT, "%.0f/%.0f", data.energy, data.maxEnergy()),
					sealed.isEmpty() ? "-" : String.join(", ", sealed))
					.withStyle(ChatFormatting.AQUA));
		}
		// The count includes targets that had no Force.
		return targets.size();
	}

	private static int list(CommandContext<CommandSourceStack> c) {
		CommandSourceStack src = c.getSource();
		List<ServerPlayer> users = new ArrayList<>();
		// Only players online now are scanned; the ones ForceManager.has accepts are passed on to
		// info.
		for (ServerPlayer sp : src.getServer().getPlayerList().getPlayers()) {
			if (ForceManager.has(sp)) {
				users.add(sp);
			}
		}
		if (users.isEmpty()) {
			src.sendSystemMessage(Component.translatable("force.pgweed.cmd.list.none").withStyle(ChatFormatting.GRAY));
			// With no Force users the command returns 0, which Brigadier counts as no result.
			return 0;
		}
		return info(src, users);
	}

	private static int grant(CommandContext<CommandSourceStack> c, ForceTier tier)
			throws CommandSyntaxException {
		Collection<ServerPlayer> targets = EntityArgument.getPlayers(c, "targets");
		// grant and revoke loop directly instead of using each, but they return the same target
		// count.
		for (ServerPlayer sp : targets) {
			ForceManager.grant(sp, tier);
		}
		ok(c.getSource(), tier == ForceTier.UNLIMITED
				? "force.pgweed.cmd.granted_unlimited" : "force.pgweed.cmd.granted_limited",
				names(targets));
		return targets.size();
	}

	private static int revoke(CommandContext<CommandSourceStack> c) throws CommandSyntaxException {
		Collection<ServerPlayer> targets = EntityArgument.getPlayers(c, "targets");
		for (ServerPlayer sp : targets) {
			ForceManager.revoke(sp);
		}
		ok(c.getSource(), "force.pgweed.cmd.revoked", names(targets));
		return targets.size();
	}

	private static int side(CommandContext<CommandSourceStack> c, ForceSide side)
			throws CommandSyntaxException {
		Collection<ServerPlayer> targets = EntityArgument.getPlayers(c, "targets");
		// The side is stored in ForceData and pushed with sync right away, so the change takes
		// effect without waiting for another trigger.
		int n = each(targets, sp -> {
			ForceData data = ForceManager.get(sp);
			data.side = side;
			data.needsSync = true;
			ForceManager.sync(sp, data, true);
		});
		ok(c.getSource(), "force.pgweed.cmd.side", names(targets),
				Component.translatable("force.pgweed.side." + side.id));
		return n;
	}

	private static int energy(CommandContext<CommandSourceStack> c, String mode, float amount)
			throws CommandSyntaxException {
		Collection<ServerPlayer> targets = EntityArgument.getPlayers(c, "targets");
		int n = each(targets, sp -> {
			ForceData data = ForceManager.get(sp);
			switch (mode) {
				// set is only clamped from above, because the argument already rejects values
				// below 0; e.g. set 500 with a maximum of 100 stores 100.
				case "set" -> data.energy = Math.min(data.maxEnergy(), amount);
				// add clamps at both ends. Starting from 80 of 100, adding 50 gives 100 and adding
				// -90 gives 0.
				case "add" -> data.energy = Math.max(0f, Math.min(data.maxEnergy(), data.energy + amount));
				// Any other mode, which in practice means refill, fills energy to the current
				// maximum.
				default -> data.energy = data.maxEnergy(); // refill
			}
			data.needsSync = true;
			ForceManager.sync(sp, data, true);
		});
		ok(c.getSource(), "force.pgweed.cmd.energy", names(targets));
		return n;
	}

	/** 0 = revert to the global default. */
	private static int maxEnergy(CommandContext<CommandSourceStack> c, float amount)
			throws CommandSyntaxException {
		Collection<ServerPlayer> targets = EntityArgument.getPlayers(c, "targets");
		int n = each(targets, sp -> {
			ForceData data = ForceManager.get(sp);
			// An override of 0 returns the player to the global maximum. Any value from 1 to
			// 100000 replaces it for that player.
			data.maxOverride = amount;
			// Current energy is lowered to whatever maxEnergy() now reports, so lowering the cap
			// never leaves energy above it. Raising the cap leaves current energy unchanged.
			data.energy = Math.min(data.energy, data.maxEnergy());
			data.needsSync = true;
			ForceManager.sync(sp, data, true);
		});
		ok(c.getSource(), "force.pgweed.cmd.maxenergy", names(targets),
				amount <= 0 ? "default (" + ForceConfig.maxEnergy() + ")"
						: String.format(Locale.ROOT, "%.0f", amount));
		return n;
	}

	private static int seal(CommandContext<CommandSourceStack> c, boolean seal)
			throws CommandSyntaxException {
		String id = StringArgumentType.getString(c, "power");
		List<Power> which = new ArrayList<>();
		// The power list is resolved once, before the targets, and the same list is applied to
		// every player.
		if (id.equalsIgnoreCase("all")) {
			which.addAll(List.of(Power.VALUES));
		} else {
			Power p = Power.byId(id);
			if (p == null) {
				throw UNKNOWN_POWER.create(id);
			}
			which.add(p);
		}
		Collection<ServerPlayer> targets = EntityArgument.getPlayers(c, "targets");
		int n = each(targets, sp -> {
			ForceData data = ForceManager.get(sp);
			if (seal) {
				// The powers are added to the sealed set before anything is stopped, so the
				// ongoing effects are ended after the power is already barred.
				data.sealed.addAll(which);
				// Ripping a sealed power out of the hands must not leave a ghost running.
				if (data.flying && which.contains(Power.FLIGHT)) {
					FlightPower.land(sp, data, false);
				}
				// The active power is finished only when it is one of the powers being sealed;
				// other running powers keep going.
				if (data.active != null && which.contains(data.active)) {
					ForceManager.finish(sp, data, false);
				}
			} else {
				// Unsealing removes each listed power. Powers that were not sealed are simply
				// skipped.
				which.forEach(data.sealed::remove);
			}
			data.needsSync = true;
			ForceManager.sync(sp, data, true);
		});
		// The feedback echoes the power id as typed, including "all", rather than the resolved
		// names.
		ok(c.getSource(), seal ? "force.pgweed.cmd.sealed" : "force.pgweed.cmd.unsealed",
				id, names(targets));
		return n;
	}

	private static int resetCooldowns(CommandContext<CommandSourceStack> c) throws CommandSyntaxException {
		Collection<ServerPlayer> targets = EntityArgument.getPlayers(c, "targets");
		int n = each(targets, sp -> {
			ForceData data = ForceManager.get(sp);
			// The cooldowns are cleared through ForceManager and the result is pushed with sync,
			// in the same way as the other handlers.
			ForceManager.resetCooldowns(sp, data);
			ForceManager.sync(sp, data, true);
		});
		ok(c.getSource(), "force.pgweed.cmd.cooldowns", names(targets));
		return n;
	}
}

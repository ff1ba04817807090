package com.obtetec.pgweed.force.client;

import com.obtetec.pgweed.force.Power;
import com.obtetec.pgweed.force.network.CastPayload;

import net.minecraft.client.Minecraft;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.network.PacketDistributor;

/** Client-tick input poll: hold-to-cast tracking, wheel/cycle presses, and
 *  the GRIP scroll interception. */
public final class ForceInput {

    private ForceInput() {}

    private static boolean wasUseDown;
    private static Power held;

    public static void tick() {
        Minecraft mc = Minecraft.getInstance();
        // Without a player or connection, the hold state is dropped so no release goes out later
        // for a stale power.
        if (mc.player == null || mc.getConnection() == null) { wasUseDown = false; held = null; return; }
        ClientForce.tick();
        boolean hasForce = ClientForce.has();

        // Opening a screen counts as letting go, so a held cast is released.
        boolean use = ForceKeys.USE.isDown() && mc.screen == null && hasForce;
        // Press sends START for the selected power. Release sends STOP for the power captured at
        // press, even if the selection changed meanwhile.
        if (use && !wasUseDown) {
            Power p = ClientForce.selected();
            if (p != null) { send(p, CastPayload.START); held = p; }
        } else if (!use && wasUseDown && held != null) {
            send(held, CastPayload.STOP);
            held = null;
        }
        wasUseDown = use;

        // Clicks are drained even when unused, so they don't pile up for later ticks.
        while (ForceKeys.WHEEL.consumeClick()) {
            if (hasForce && mc.screen == null) mc.setScreen(new ForceWheelScreen());
        }
        while (ForceKeys.NEXT.consumeClick()) if (hasForce) ClientForce.cycle(1);
        while (ForceKeys.PREV.consumeClick()) if (hasForce) ClientForce.cycle(-1);
    }

    /** While GRIP is held and active with no screen open, scrolling sends a
     *  grip action instead of reaching the game. */
    public static void onScroll(InputEvent.MouseScrollingEvent event) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.screen != null) return;
        // Scrolling up sends FARTHER, down sends CLOSER. Cancelling the event keeps the hotbar from
        // scrolling.
        if (held == Power.GRIP && ClientForce.active == Power.GRIP && event.getScrollDeltaY() != 0) {
            send(Power.GRIP, event.getScrollDeltaY() > 0 ? CastPayload.FARTHER : CastPayload.CLOSER);
            event.setCanceled(true);
        }
    }

    /** Clears the held-cast state. */
    public static void reset() { wasUseDown = false; held = null; }

    /** Send one cast control packet to the server, if it has the channel. */
    public static void send(Power p, byte action) {
        if (Minecraft.getInstance().getConnection() != null
                && Minecraft.getInstance().getConnection().hasChannel(CastPayload.TYPE)) {
            // The power goes as its enum ordinal in a byte, so both sides need the same Power
            // order.
            PacketDistributor.sendToServer(new CastPayload((byte) p.ordinal(), action));
        }
    }

    /** Sends a cast action and tracks the held power as the use key does. */
    public static void debugCast(Power p, byte action) {
        send(p, action);
        // Any action other than START clears the held power.
        held = action == CastPayload.START ? p : null;
    }
}

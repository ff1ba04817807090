package com.obtetec.pgweed.force.client;

import com.mojang.blaze3d.platform.InputConstants;
import com.obtetec.pgweed.force.ForceConfig;
import com.obtetec.pgweed.force.ForceRegistry;
import com.obtetec.pgweed.force.Power;

import java.util.List;
import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.util.Mth;

import org.lwjgl.glfw.GLFW;

/**
 * The radial power wheel.  Releasing the wheel key picks the hovered power, a left click picks,
 * and a right click cancels.
 *
 * <p>The wheel lists <em>every</em> power, present or locked: the player can always read what a
 * power does and what it costs, but picking a locked one selects nothing.  Locked powers are
 * greyed out and crossed, and selection goes through {@link ClientForce#usable(Power)}.
 *
 * <p>A quick tap of the wheel key leaves the wheel open; the next click or key press then picks.
 */
public class ForceWheelScreen extends Screen {

    /** When set, overrides the mouse position ({@code x, y}) used for hovering. */
    public static int[] debugMouse;

    private int hovered = -1;
    private int lastHovered = -1;
    private int age;
    private boolean sticky;
    /**
     * Starts true because the wheel opens while its key is held. If the key is already up on the
     * first tick, that release counts as a tap.
     */
    private boolean keyWasDown = true;

    public ForceWheelScreen() {
        super(Component.translatable("force.pgweed.wheel.title"));
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }

    // ---------------------------------------------------------- input

    /** Is the binding's key or mouse button physically held right now? */
    static boolean physicallyDown(KeyMapping key) {
        // Mouse-button bindings have to be polled through GLFW's mouse API. An unbound key
        // (UNKNOWN) never reads as down, so with no binding the first tick sees a release and the
        // wheel goes sticky.
        InputConstants.Key k = key.getKey();
        long w = Minecraft.getInstance().getWindow().getWindow();
        if (k.getType() == InputConstants.Type.MOUSE) return GLFW.glfwGetMouseButton(w, k.getValue()) == GLFW.GLFW_PRESS;
        return k.getValue() != InputConstants.UNKNOWN.getValue() && InputConstants.isKeyDown(w, k.getValue());
    }

    /**
     * Polls the wheel key: releasing it picks the hovered power, unless it was only tapped, which
     * leaves the wheel open.
     */
    @Override
    public void tick() {
        // Incremented before the release test, so a release seen on ticks 1 to 4 counts as a tap.
        age++;

        boolean down = physicallyDown(ForceKeys.WHEEL);
        if (keyWasDown && !down) {
            // Once sticky, a later release no longer picks. Only a click or another press of the
            // key does.
            if (age < 5) sticky = true;             // a tap leaves the wheel up; click to choose
            else if (!sticky) { choose(); return; }
        }
        keyWasDown = down;

        // The wheel only stays open while the player has the Force.
        if (!ClientForce.has()) onClose();
    }

    private void choose() {
        if (hovered >= 0) {
            Power p = Power.VALUES[hovered];
            // A locked power can be read about here, but selecting it is refused.
            if (ClientForce.usable(p)) {
                ClientForce.select(p);
                Minecraft.getInstance().getSoundManager().play(
                        SimpleSoundInstance.forUI(ForceRegistry.SELECT.get(), 1.0f, 0.7f));
            }
        }
        onClose();
    }

    @Override
    public boolean mouseClicked(double mx, double my, int button) {
        // A left click picks even when the wheel is not sticky.
        if (button == GLFW.GLFW_MOUSE_BUTTON_LEFT) { choose(); return true; }
        if (button == GLFW.GLFW_MOUSE_BUTTON_RIGHT) { onClose(); return true; }
        return super.mouseClicked(mx, my, button);
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // With the wheel left open by a tap, pressing the wheel key again picks.
        if (sticky && ForceKeys.WHEEL.matches(keyCode, scanCode)) { choose(); return true; }
        return super.keyPressed(keyCode, scanCode, modifiers);
    }

    // ---------------------------------------------------------------------- rendering

    @Override
    public void renderBackground(GuiGraphics g, int mx, int my, float pt) {
        // Just a wash to focus the eye — the world stays visible, the wheel floats over it.
        g.fill(0, 0, width, height, 0x60000008);
    }

    private float radius() {
        // 36% of the shorter side, kept between 70 and 150. For example, a 480x270 GUI gives 97.2.
        return Mth.clamp(Math.min(width, height) * 0.36f, 70f, 150f);
    }

    @Override
    public void render(GuiGraphics g, int mx, int my, float pt) {
        super.render(g, mx, my, pt);
        // The override also replaces the cursor for hover detection, not just for drawing.
        if (debugMouse != null) { mx = debugMouse[0]; my = debugMouse[1]; }
        Font font = Minecraft.getInstance().font;

        // The wheel opens over 4 ticks with a quadratic ease-out. open = 0.5 gives ease = 0.75.
        float open = Mth.clamp((age + pt) / 4f, 0f, 1f);
        float ease = 1f - (1f - open) * (1f - open);

        float cx = width / 2f, cy = height / 2f;
        // The ring grows from 85% to 100% of its radius as it opens.
        float r = radius() * (0.85f + 0.15f * ease);
        int n = Power.COUNT;
        double step = Math.PI * 2 / n;
        int col = ClientForce.side.colour;

        // ---- which sector is under the cursor
        double dx = mx - cx, dy = my - cy;
        // hovered is recomputed every frame here. choose() acts on the value from the last
        // rendered frame.
        hovered = -1;
        // Inside 40% of the radius nothing is hovered, so a click near the centre closes without a
        // choice.
        if (dx * dx + dy * dy > (r * 0.4) * (r * 0.4)) {
            // atan2 measures from +x with y pointing down. Adding π/2 puts angle 0 at the top and
            // increases it clockwise, matching mid = -π/2 + i*step.
            double a = Math.atan2(dy, dx) + Math.PI / 2;
            a = ((a % (Math.PI * 2)) + Math.PI * 2) % (Math.PI * 2);
            // Rounds to the nearest sector centre. The % n folds the last half-sector back into 0.
            // With n = 8, 350° gives round(7.78) = 8, which becomes 0.
            hovered = (int) Math.round(a / step) % n;
        }
        // The click plays only when moving onto a sector, not when moving into the dead centre.
        if (hovered != lastHovered && hovered >= 0) {
            Minecraft.getInstance().getSoundManager().play(
                    SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK.value(), 2.0f, 0.08f));
        }
        lastHovered = hovered;

        // ---- ring background
        float ri = r - 21, ro = r + 21;
        ForceGui.disc(g, cx, cy, ri - 6, ForceGui.argb(0x05060C, 0.92f * ease), ForceGui.argb(0x10121C, 0.85f * ease));
        ForceGui.arc(g, cx, cy, ri, ro, 0, Math.PI * 2,
                ForceGui.argb(0x000000, 0.55f * ease), ForceGui.argb(0x000000, 0.25f * ease));

        // Luminous rims
        ForceGui.arc(g, cx, cy, ro, ro + 1.5f, 0, Math.PI * 2, ForceGui.argb(col, 0.7f * ease), ForceGui.argb(col, 0));
        ForceGui.arc(g, cx, cy, ri - 1.5f, ri, 0, Math.PI * 2, ForceGui.argb(col, 0), ForceGui.argb(col, 0.6f * ease));

        // ---- sector fills — the hovered one, and the one in hand
        Power selected = ClientForce.selected();
        for (int i = 0; i < n; i++) {
            Power p = Power.VALUES[i];
            double mid = -Math.PI / 2 + i * step;
            if (i == hovered || p == selected) {
                int c = (i == hovered ? p.colour : col);
                float a = (i == hovered ? 0.8f : 0.45f);
                // The 0.015 rad trimmed from each side leaves a visible gap between neighbouring
                // sectors.
                ForceGui.arc(g, cx, cy, ri, ro,
                        mid - step / 2 + 0.015, mid + step / 2 - 0.015,
                        ForceGui.argb(c, a * 0.15f * ease), ForceGui.argb(c, a * 0.55f * ease));
                // a bright leading edge
                ForceGui.arc(g, cx, cy, ro - 1.5f, ro + 1f,
                        mid - step / 2 + 0.015, mid + step / 2 - 0.015,
                        ForceGui.argb(c, a * ease), ForceGui.argb(c, a * ease));
            }

            float cd = ClientForce.cooldownFraction(p);
            if (cd > 0) {
                // The cooldown bar sweeps clockwise from the sector's start edge in proportion to
                // cd, inset 0.03 rad at each end.
                ForceGui.arc(g, cx, cy, ro - 3, ro, mid - step / 2 + 0.03, mid - step / 2 + 0.03 + (step - 0.06) * cd,
                        0xC0FFFFFF, 0xC0FFFFFF);
            }
        }

        // ---- icons
        for (int i = 0; i < n; i++) {
            Power p = Power.VALUES[i];
            double mid = -Math.PI / 2 + i * step;
            float px = cx + (float) Math.cos(mid) * r;
            float py = cy + (float) Math.sin(mid) * r;
            boolean usable = ClientForce.usable(p);
            float size = (i == hovered) ? 30 : 22;
            float cd = ClientForce.cooldownFraction(p);
            // Unusable powers are drawn grey and marked with a cross; powers on cooldown are dimmed.
            int tint = usable ? ForceGui.mix(p.colour, 0xFFFFFF, i == hovered ? 0.35f : 0.1f) : 0x505050;
            ForceGui.icon(g, p, px - size / 2, py - size / 2, size, tint, ease * (cd > 0 ? 0.5f : 1f));
            if (!usable) g.drawCenteredString(font, "✖", (int) px, (int) py - 4, 0xFF4040);
        }

        // ---- centre readout — the hovered (or selected) power's name, kind, cost and description
        Power info = hovered >= 0 ? Power.VALUES[hovered] : selected;
        float inner = ri - 6;
        int ty = (int) (cy - inner * 0.62f);
        g.drawCenteredString(font, Component.translatable(info.nameKey()).withStyle(ChatFormatting.BOLD),
                (int) cx, ty, info.colour);
        ty += 11;
        // Locale.ROOT keeps the key stable under locales with special casing rules, such as
        // Turkish dotless i.
        small(g, font, Component.translatable("force.pgweed.kind." + info.kind.name().toLowerCase(Locale.ROOT)),
                cx, ty, 0x9AA0B0);
        ty += 8;
        small(g, font, costLine(info), cx, ty, 0xD0D4E0);
        ty += 11;

        // Wrapped description, shrunk a touch to fit the ring's width.
        float scale = 0.72f;
        // Dividing by the scale makes the scaled text span inner * 1.55 on screen. inner = 80
        // wraps at about 172 units, which shows as 124.
        int wrap = (int) (inner * 1.55f / scale);
        List<FormattedCharSequence> lines = font.split(Component.translatable(info.descKey()), wrap);
        g.pose().pushPose();
        g.pose().translate(cx, ty, 0);
        g.pose().scale(scale, scale, 1);
        int ly = 0;
        // At most 7 lines of 10 units each, which come to 7.2 pixels apart after scaling.
        for (int i = 0; i < Math.min(lines.size(), 7); i++) {
            g.drawCenteredString(font, lines.get(i), 0, ly, 0xB8BCC8);
            ly += 10;
        }
        g.pose().popPose();

        // The reason the shown power cannot be cast: sealed, or disabled in the config.
        if (!ClientForce.usable(info)) {
            // If the power is enabled in the config but still unusable, it is sealed. Otherwise it
            // is disabled.
            small(g, font, Component.translatable(ForceConfig.enabled(info)
                            ? "force.pgweed.wheel.sealed" : "force.pgweed.wheel.disabled"),
                    cx, cy + inner * 0.78f, 0xFF5050);
        }

        small(g, font, Component.translatable(sticky ? "force.pgweed.wheel.hint_sticky" : "force.pgweed.wheel.hint",
                ForceKeys.WHEEL.getTranslatedKeyMessage()), width / 2f, Math.max(3, cy - ro - 11), 0x8088A0);
    }

    private static void small(GuiGraphics g, Font font, Component c, float x, float y, int colour) {
        g.pose().pushPose();
        g.pose().translate(x, y, 0);
        g.pose().scale(0.75f, 0.75f, 1);
        g.drawCenteredString(font, c, 0, 0, colour);
        g.pose().popPose();
    }

    private static Component costLine(Power p) {
        if (ClientForce.unlimited()) return Component.translatable("force.pgweed.wheel.free");
        // Cooldown shown in seconds.
        String cd = String.format(Locale.ROOT, "%.1f", ForceConfig.cooldownTicks(p) / 20.0);
        // Channelled and toggled powers also show a per-second drain.
        return (p.kind == Power.Kind.CHANNEL || p.kind == Power.Kind.TOGGLE)
                ? Component.translatable("force.pgweed.wheel.cost_channel", ForceConfig.cost(p), ForceConfig.drainPerSecond(p), cd)
                : Component.translatable("force.pgweed.wheel.cost", ForceConfig.cost(p), cd);
    }
}

/*
 * Runs a client-side minigame for rolling a joint or a blunt at a block position, scores it, and
 * sends the result to the server. init reads the player's goods and picks a grade, and the CHOOSE
 * buttons set the kind, flavor and grade. begin seeds stems and moves to BREAK, and mouse and key
 * handlers then dispatch by stage into handlers that change the shared per-stage fields. render
 * calls update each frame for the time-driven stages before drawing. score combines the stage
 * fields into a 0-100 quality, and take sends it with the fill fraction; each stage change goes
 * through next, which also rebuilds the buttons.
 */
package com.obtetec.pgweed.client;

import com.obtetec.pgweed.Grade;
import com.obtetec.pgweed.Tuning;
import com.obtetec.pgweed.network.RollFinishPayload;
import com.obtetec.pgweed.registry.ModItems;
import com.obtetec.pgweed.smoking.Smoking;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.Util;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.PacketDistributor;
import org.lwjgl.glfw.GLFW;

/**
 * The rolling tray: break the bud up, take a paper or split a cigarillo, fill, roll, seal, then
 * bake (blunts) or twist (joints). The quality is scored from how each step went and shown at the
 * end.
 */
public class RollingScreen extends Screen {

    /**
     * Panel size in GUI pixels; left and top centre a PW by PH box, and every layout helper
     * offsets from them.
     */
    private static final int PW = 260;
    private static final int PH = 184;

    /**
     * Number of segments the paper is split into; bins, baked, binAt and the drawing loops all use
     * it.
     */
    private static final int BINS = Tuning.ROLL_BINS;

    /**
     * Stages run CHOOSE, BREAK, WRAP, FILL, ROLL, SEAL, then BAKE for a blunt or TWIST for a
     * joint, then DONE.
     */
    private enum Stage {
        CHOOSE, BREAK, WRAP, FILL, ROLL, SEAL, BAKE, TWIST, DONE
    }

    /**
     * Block position of the tray, passed back in the payload sent by take.
     */
    private final BlockPos pos;

    /**
     * Random source for stem placement, crumb positions, the fill sound and sound pitch.
     */
    private final RandomSource rand = RandomSource.create();

    /**
     * Top-left of the panel, recomputed in init so a resize recentres everything.
     */
    private int left;
    private int top;

    private Stage stage = Stage.CHOOSE;

    /**
     * FILL and BAKE act on a held button inside update each frame, not inside mouse events, so the
     * press state and cursor position are kept here.
     */
    private boolean mouseDown;
    private double mx;
    private double my;
    /**
     * Time of the previous render, used to work out the frame delta.
     */
    private long lastFrame = Util.getMillis();

    // Inventory, read from the player.
    private Map<Grade, Float> weed = new EnumMap<>(Grade.class);
    /**
     * Wrap counts filled by refreshGoods; they label the CHOOSE buttons and gate hasWrap.
     */
    private int papers;
    private int cigOriginal;
    private int cigGrape;

    // Choices.
    private String kind = "joint";
    /**
     * Matters only for a blunt, where it picks which cigarillo count is checked and which body
     * colour is drawn.
     */
    private String flavor = "original";
    /**
     * Null until init picks one; after init it is never null.
     */
    private Grade grade;

    // BREAK: crumbs falling into the pile, and stems to pick back out of it.
    private float broken;
    /**
     * Each entry is {x, y} in 0..1 within the pile, used only for drawing.
     */
    private final List<float[]> crumbs = new ArrayList<>();
    /**
     * Each entry is {x, y, threshold, state}; state 0 is hidden, 1 is visible in the pile, 2 is
     * picked out, and a stem turns visible once broken reaches its threshold.
     */
    private final List<float[]> stems = new ArrayList<>();
    /**
     * Stems picked out; scored as a share of stems.size().
     */
    private int stemsOut;

    // WRAP, for a joint: drag the paper up and out of the booklet.
    // for a blunt: drag along the seam - every sample off the line counts against the split
    // accuracy.
    private boolean dragging;
    /**
     * Joint paper lift, 0 at rest to 1 fully out of the booklet.
     */
    private float paperLift;
    /**
     * How far along the cigarillo the split has run, 0..1 from cigL to cigR.
     */
    private float split;
    /**
     * Forward drag samples and those within 2.5 px of the seam; their ratio is the split accuracy.
     */
    private int splitSamples;
    private int splitGood;
    /**
     * Set by the click that flicks the guts out once the split is complete.
     */
    private boolean gutted;

    // FILL: the paper split into bins, each filled while the mouse is held over it. Evenness and
    // amount both feed the score.
    private final float[] bins = new float[BINS];
    /**
     * Set when the next fill step would need more grams than the chosen grade holds; it only
     * changes the help text.
     */
    private boolean outOfWeed;

    // ROLL: a marker bouncing back and forth; presses near the middle count as hits.
    private float marker = 0f;
    /**
     * +1 moving right, -1 moving left; flipped at each end of 0..1.
     */
    private float markerDir = 1f;
    /**
     * Presses made and presses landing in the zone; pressing stops once rollPresses reaches
     * Tuning.ROLL_STEPS.
     */
    private int rollPresses;
    private int rollHits;
    /**
     * Fades from 1 to 0 at 2 per second, so the Tight/Loose text shows for about half a second.
     */
    private float lastHitFlash;
    /**
     * Whether the most recent press landed in the zone, for the flash text and sound.
     */
    private boolean lastHit;

    // SEAL: licking the gum line - hold, and let go in the green.
    private float lick;
    /**
     * True while the button is held in SEAL and lick is rising.
     */
    private boolean licking;
    /**
     * -1 means not scored yet; score() counts an unscored seal as 0.5, and a second press is
     * ignored once scored.
     */
    private float sealScore = -1f;

    // BAKE: every bin has to be passed the flame until it reaches at least 0.6.
    private final float[] baked = new float[BINS];

    /**
     * Final score, fixed by finish before DONE and sent by take.
     */
    private int quality;

    /**
     * Width of the hit window centred on 0.5, so markers from 0.42 to 0.58 count as hits.
     */
    private static final float ZONE = 0.16f;
    /**
     * Lick values from SEAL_LO to SEAL_HI give a full seal score.
     */
    private static final float SEAL_LO = 0.45f;
    private static final float SEAL_HI = 0.70f;

    /**
     * The title is fixed text; the heading drawn in render changes by stage.
     */
    public RollingScreen(BlockPos pos) {
        super(Component.literal("Rolling Tray"));
        this.pos = pos;
    }

    /**
     * Returning false keeps the game running while the tray is open.
     */
    @Override
    public boolean isPauseScreen() {
        return false;
    }

    /**
     * Runs on open and on each resize; the null check keeps a grade already picked. Otherwise it
     * takes the first grade in BEST_FIRST with enough weed for the current kind, joint at first,
     * and falls back to MEDIUM if none is enough.
     */
    @Override
    protected void init() {
        left = (width - PW) / 2;
        top = (height - PH) / 2;
        refreshGoods();
        if (grade == null) {
            for (Grade g : Grade.BEST_FIRST) {
                if (canRoll(g)) {
                    grade = g;
                    break;
                }
            }
            if (grade == null) {
                grade = Grade.MEDIUM;
            }
        }
        buildWidgets();
    }

    /**
     * Leaves the previous counts when there is no player. Players with infinite materials, as in
     * creative mode, get at least 99 of everything, so no choice is blocked.
     */
    private void refreshGoods() {
        LocalPlayer player = minecraft.player;
        if (player == null) {
            return;
        }
        weed = Smoking.weedOn(player);
        papers = Smoking.count(player, ModItems.ROLLING_PAPERS.get());
        cigOriginal = Smoking.count(player, ModItems.CIGARILLO_ORIGINAL.get());
        cigGrape = Smoking.count(player, ModItems.CIGARILLO_GRAPE.get());
        if (player.hasInfiniteMaterials()) {
            for (Grade g : Grade.values()) {
                weed.put(g, 99f);
            }
            papers = Math.max(papers, 99);
            cigOriginal = Math.max(cigOriginal, 99);
            cigGrape = Math.max(cigGrape, 99);
        }
    }

    /**
     * The 1e-3 tolerance lets a holding short of the minimum by under a thousandth of a gram still
     * count, so float rounding does not block an exact amount.
     */
    private boolean canRoll(Grade g) {
        return weed.getOrDefault(g, 0f) + 1e-3f >= Smoking.minGrams(kind);
    }

    /**
     * Any kind other than "blunt" is treated as a joint and needs papers.
     */
    private boolean hasWrap() {
        if (!"blunt".equals(kind)) {
            return papers > 0;
        }
        return "grape".equals(flavor) ? cigGrape > 0 : cigOriginal > 0;
    }

    private void buildWidgets() {
        // Called on every change that adds buttons or enables one, so the old set is cleared
        // first, and the focus goes with it.
        clearWidgets();
        setFocused(null);
        // y of the bottom button row, 26 px above the panel's lower edge.
        int by = top + PH - 26;
        switch (stage) {
            case CHOOSE -> {
                int x = left + 14;
                // Each choice handler sets the choice and then rebuilds, so the > < markers and
                // the enabled grades follow the new selection.
                addRenderableWidget(choice("Joint (" + papers + " papers)",
                        "joint".equals(kind), papers > 0, x, top + 34, 112, () -> {
                            kind = "joint";
                            buildWidgets();
                        }));
                addRenderableWidget(choice("Blunt (" + cigOriginal + " plain)",
                        "blunt".equals(kind) && "original".equals(flavor), cigOriginal > 0, x + 118, top + 34, 114,
                        () -> {
                            kind = "blunt";
                            flavor = "original";
                            buildWidgets();
                        }));
                addRenderableWidget(choice("Blunt (" + cigGrape + " grape)",
                        "blunt".equals(kind) && "grape".equals(flavor), cigGrape > 0, x + 118, top + 58, 114, () -> {
                            kind = "blunt";
                            flavor = "grape";
                            buildWidgets();
                        }));

                // Grade rows start 96 px down, 22 px apart; a row is disabled when that grade is
                // below the minimum for the currently selected kind, so switching kind can enable
                // or disable grades.
                int gy = top + 96;
                for (Grade g : Grade.BEST_FIRST) {
                    float have = weed.getOrDefault(g, 0f);
                    addRenderableWidget(choice(g.label() + String.format(Locale.ROOT, " - %.1fg", have), g == grade,
                            canRoll(g), x, gy, 232, () -> {
                                grade = g;
                                buildWidgets();
                            }));
                    gy += 22;
                }

                Button go = Button.builder(Component.literal("Start rolling"), b -> begin())
                        .bounds(left + PW - 14 - 90, by, 90, 20).build();
                // Same condition that begin checks, so the button is live only when a start would
                // succeed.
                go.active = hasWrap() && grade != null && canRoll(grade);
                addRenderableWidget(go);
            }
            case BREAK -> {
                // Appears only once the bud is fully broken, and clickBreak rebuilds at that
                // moment. Stems still in the pile do not block it; they only lose score.
                if (broken >= 1f) {
                    addRenderableWidget(Button.builder(Component.literal("Done picking"), b -> next(Stage.WRAP))
                            .bounds(left + PW - 14 - 90, by, 90, 20).build());
                }
            }
            case FILL -> {
                Button go = Button.builder(Component.literal("Roll it"), b -> next(Stage.ROLL))
                        .bounds(left + PW - 14 - 90, by, 90, 20).build();
                // Needs a mean fill of at least 0.15; update rebuilds when that is first crossed
                // so the button turns on.
                go.active = mean(bins) >= 0.15f;
                addRenderableWidget(go);
            }
            case BAKE -> {
                Button go = Button.builder(Component.literal("Done"), b -> finish())
                        .bounds(left + PW - 14 - 90, by, 90, 20).build();
                // update rebuilds when the last bin reaches 0.6, which enables this button.
                go.active = bakedEnough();
                addRenderableWidget(go);
            }
            case DONE -> {
                addRenderableWidget(Button.builder(Component.literal("Take it"), b -> take())
                        .bounds(left + PW - 14 - 90, by, 90, 20).build());
            }
            default -> {
            }
        }
        // Closing here sends nothing; only take sends the payload.
        addRenderableWidget(Button.builder(Component.literal(stage == Stage.CHOOSE ? "Leave" : "Give up"),
                b -> onClose()).bounds(left + 14, by, 70, 20).build());
    }

    /**
     * A selected choice is wrapped in > and < so the current pick shows on the button itself.
     */
    private Button choice(String label, boolean selected, boolean active, int x, int y, int w, Runnable onPress) {
        Button b = Button.builder(Component.literal((selected ? "> " : "") + label + (selected ? " <" : "")),
                btn -> onPress.run()).bounds(x, y, w, 20).build();
        b.active = active;
        return b;
    }

    /**
     * Repeats the button's enable check before starting. It seeds one to three stems with x in
     * 0.10-0.90, y in 0.15-0.85 and a reveal threshold in 0.2-0.9, all hidden at first.
     */
    private void begin() {
        if (!hasWrap() || grade == null || !canRoll(grade)) {
            return;
        }
        stems.clear();
        int n = 1 + rand.nextInt(3);
        for (int i = 0; i < n; i++) {
            stems.add(new float[]{
                    0.10f + rand.nextFloat() * 0.8f,
                    0.15f + rand.nextFloat() * 0.7f,
                    0.2f + rand.nextFloat() * 0.7f,
                    0f
            });
        }
        sound(SoundEvents.BOOK_PAGE_TURN, 1f);
        next(Stage.BREAK);
    }

    /**
     * Clearing dragging and mouseDown stops a press from one stage carrying into the next; without
     * it, the drag that lifts the paper would start filling at once, since FILL reads mouseDown
     * each frame.
     */
    private void next(Stage s) {
        stage = s;
        dragging = false;
        mouseDown = false;
        buildWidgets();
    }

    private int workL() {
        return left + 14;
    }

    private int workR() {
        return left + PW - 14;
    }

    private int workT() {
        return top + 30;
    }

    private int workB() {
        return top + PH - 34;
    }

    /**
     * The paper strip, 40 px in from each side, used by fill, roll, seal, bake and twist drawing
     * and by binAt.
     */
    private int paperL() {
        return left + 40;
    }

    private int paperR() {
        return left + PW - 40;
    }

    private int paperY() {
        return top + 86;
    }

    /**
     * The strip is 180 px wide, so with BINS at 10 each bin is 18 px and x = paperL()+40 gives
     * floor(2.22) = 2. Points left of the strip floor to a negative index and points past the
     * right end give BINS or more, and both return -1.
     */
    private int binAt(double x) {
        int i = (int) Math.floor((x - paperL()) / ((paperR() - paperL()) / (double) BINS));
        return i >= 0 && i < BINS ? i : -1;
    }

    /**
     * Widgets get the click first; after that only the left button is handled. It records the
     * press for update and is consumed even when the stage ignores it.
     */
    @Override
    public boolean mouseClicked(double x, double y, int button) {
        if (super.mouseClicked(x, y, button)) {
            return true;
        }
        if (button != 0) {
            return false;
        }
        mouseDown = true;
        mx = x;
        my = y;
        switch (stage) {
            case BREAK -> clickBreak(x, y);
            case WRAP -> pressWrap(x, y);
            case ROLL -> pressRoll();
            case SEAL -> {
                if (sealScore < 0f) {
                    licking = true;
                    lick = 0f;
                }
            }
            case TWIST -> {
                // The twist tip is a 20 px box centred on (paperR()+4, paperY()+4), the same spot
                // drawTwist blinks.
                if (Math.abs(x - (paperR() + 4)) < 10 && Math.abs(y - (paperY() + 4)) < 10) {
                    sound(SoundEvents.BOOK_PAGE_TURN, 1.6f);
                    finish();
                }
            }
            default -> {
            }
        }
        return true;
    }

    /**
     * Letting go in SEAL scores the lick; the licking check stops a release from scoring again
     * after update has already auto-released at full.
     */
    @Override
    public boolean mouseReleased(double x, double y, int button) {
        if (button == 0) {
            mouseDown = false;
            if (stage == Stage.WRAP) {
                dragging = false;
            }
            if (stage == Stage.SEAL && licking) {
                releaseSeal();
            }
        }
        return super.mouseReleased(x, y, button);
    }

    @Override
    public boolean mouseDragged(double x, double y, int button, double dx, double dy) {
        mx = x;
        my = y;
        if (stage == Stage.WRAP && dragging) {
            dragWrap(x, y);
        }
        return super.mouseDragged(x, y, button, dx, dy);
    }

    @Override
    public void mouseMoved(double x, double y) {
        mx = x;
        my = y;
    }

    @Override
    public boolean keyPressed(int key, int scan, int mods) {
        if (key == GLFW.GLFW_KEY_SPACE && stage == Stage.ROLL) {
            pressRoll();
            return true;
        }
        return super.keyPressed(key, scan, mods);
    }

    /**
     * The bud is a 48 by 48 click box from (budX, budY).
     */
    private int budX() {
        return left + 50;
    }

    private int budY() {
        return top + 50;
    }

    /**
     * Pile box where crumbs and stems are placed by their 0..1 coordinates.
     */
    private int pileL() {
        return left + 120;
    }

    private int pileT() {
        return top + 40;
    }

    private int pileW() {
        return 120;
    }

    private int pileH() {
        return 80;
    }

    /**
     * Stems are checked first, and picking a visible one (within 6 px across and 4 px down)
     * returns at once, so one click never both picks a stem and breaks the bud. Each bud click
     * adds 0.09, so 11 clicks give 0.99 and the 12th clamps to 1, and each adds four crumbs.
     */
    private void clickBreak(double x, double y) {
        for (float[] s : stems) {
            if (s[3] != 1f) {
                continue;
            }
            double sx = pileL() + s[0] * pileW();
            double sy = pileT() + s[1] * pileH();
            if (Math.abs(x - sx) < 6 && Math.abs(y - sy) < 4) {
                s[3] = 2f;
                stemsOut++;
                sound(SoundEvents.WOOD_HIT, 1.8f);
                return;
            }
        }
        if (broken >= 1f || x < budX() || x >= budX() + 48 || y < budY() || y >= budY() + 48) {
            return;
        }
        broken = Math.min(1f, broken + 0.09f);
        for (int i = 0; i < 4; i++) {
            crumbs.add(new float[]{rand.nextFloat(), rand.nextFloat()});
        }
        // Reveals every hidden stem whose threshold the new broken value has reached.
        for (float[] s : stems) {
            if (s[3] == 0f && broken >= s[2]) {
                s[3] = 1f;
            }
        }
        sound(SoundEvents.AZALEA_LEAVES_HIT, 1.4f + rand.nextFloat() * 0.3f);
        // At full break all remaining stems are shown and the widgets rebuilt so Done picking
        // appears.
        if (broken >= 1f) {
            for (float[] s : stems) {
                if (s[3] == 0f) {
                    s[3] = 1f;
                }
            }
            buildWidgets();
        }
    }

    /**
     * Cigarillo bounds; the seam runs along y = cigY() from cigL to cigR.
     */
    private int cigL() {
        return left + 40;
    }

    private int cigR() {
        return left + PW - 40;
    }

    private int cigY() {
        return top + 80;
    }

    /**
     * For a joint a press on the 32 by 22 booklet starts the drag. For a blunt, before the split
     * is done the press must land within 10 px of the current split handle; after it, a click
     * along the cigarillo within 10 px of the seam guts it and moves on to FILL.
     */
    private void pressWrap(double x, double y) {
        if (!"blunt".equals(kind)) {
            // Grab the booklet to start pulling a paper out.
            int bookletX = left + PW / 2 - 16;
            int bookletY = top + 112;
            if (x >= bookletX && x < bookletX + 32 && y >= bookletY && y < bookletY + 22) {
                dragging = true;
            }
            return;
        }
        if (split >= 1f) {
            // Flick the guts out.
            if (!gutted && x >= cigL() && x < cigR() && Math.abs(y - cigY()) < 10) {
                gutted = true;
                sound(SoundEvents.SAND_BREAK, 1.2f);
                next(Stage.FILL);
            }
            return;
        }
        double at = cigL() + split * (cigR() - cigL());
        if (Math.abs(x - at) < 10 && Math.abs(y - cigY()) < 10) {
            dragging = true;
        }
    }

    /**
     * Joint lift comes from how far the cursor sits above the booklet top, over 50 px: y = top+87
     * gives 0.5, and reaching 1 moves to FILL. For a blunt only forward movement counts; each
     * forward event is one sample, good if within 2.5 px of the seam.
     */
    private void dragWrap(double x, double y) {
        if (!"blunt".equals(kind)) {
            paperLift = (float) Mth.clamp((top + 112 - y) / 50.0, 0, 1);
            if (paperLift >= 1f) {
                sound(SoundEvents.BOOK_PAGE_TURN, 1.2f);
                next(Stage.FILL);
            }
            return;
        }
        float to = (float) Mth.clamp((x - cigL()) / (cigR() - cigL()), 0, 1);
        if (to <= split) {
            return;
        }
        splitSamples++;
        if (Math.abs(y - cigY()) <= 2.5) {
            splitGood++;
        }
        split = to;
        if (split >= 1f) {
            dragging = false;
            sound(SoundEvents.BOOK_PAGE_TURN, 0.8f);
        }
    }

    /**
     * With no samples it returns 0.5; otherwise, for example, 24 good out of 30 samples gives 0.8.
     */
    private float splitAcc() {
        return splitSamples == 0 ? 0.5f : splitGood / (float) splitSamples;
    }

    /**
     * Click and SPACE both land here. A hit is a marker within ZONE/2 of 0.5, and the press that
     * reaches Tuning.ROLL_STEPS moves on to SEAL.
     */
    private void pressRoll() {
        if (rollPresses >= Tuning.ROLL_STEPS) {
            return;
        }
        rollPresses++;
        lastHit = Math.abs(marker - 0.5f) <= ZONE / 2;
        if (lastHit) {
            rollHits++;
        }
        lastHitFlash = 1f;
        sound(lastHit ? SoundEvents.NOTE_BLOCK_HAT.value() : SoundEvents.NOTE_BLOCK_BASS.value(), lastHit ? 1.6f : 0.7f);
        if (rollPresses >= Tuning.ROLL_STEPS) {
            next(Stage.SEAL);
        }
    }

    /**
     * Inside the green the seal scores 1. Short of it the score drops to 0 over 0.35, so a lick of
     * 0.25 gives about 0.43; past it the drop is over 0.30, so a lick of 1.0 gives about 0.
     * licking is cleared first so the seal is scored once.
     */
    private void releaseSeal() {
        licking = false;
        if (lick >= SEAL_LO && lick <= SEAL_HI) {
            sealScore = 1f;
        } else if (lick < SEAL_LO) {
            sealScore = Mth.clamp(1f - (SEAL_LO - lick) / 0.35f, 0f, 1f);
        } else {
            sealScore = Mth.clamp(1f - (lick - SEAL_HI) / 0.30f, 0f, 1f);
        }
        sound(SoundEvents.SLIME_SQUISH_SMALL, 1.5f);
        if ("blunt".equals(kind)) {
            next(Stage.BAKE);
        } else {
            next(Stage.TWIST);
        }
    }

    /**
     * True only when every bin has reached 0.6.
     */
    private boolean bakedEnough() {
        for (float b : baked) {
            if (b < 0.6f) {
                return false;
            }
        }
        return true;
    }

    /**
     * The weights are 18 stems, 14 split, 26 fill, 26 roll and 16 seal, 100 in all. With no stems
     * the stem share is full; 2 of 3 stems out gives 12.
     */
    private int score() {
        float q = 0f;
        float st = stems.isEmpty() ? 1f : stemsOut / (float) stems.size();
        q += 18f * st;
        // Only a blunt's split is graded on the line; a joint gets the full share.
        q += 14f * ("blunt".equals(kind) ? Mth.clamp(splitAcc(), 0, 1) : 1f);

        // Evenness is 1 minus the standard deviation over the mean, so a mean of 0.8 with
        // deviation 0.2 gives 0.75.
        float mean = mean(bins);
        float sumSq = 0f;
        for (float b : bins) {
            sumSq += (b - mean) * (b - mean);
        }
        float even = mean > 0 ? Mth.clamp(1f - (float) Math.sqrt(sumSq / BINS) / mean, 0f, 1f) : 0f;
        // fill is the mean bin over 0.8. Below 0.45 the amount scales up linearly, from 0.45 to
        // 1.1 it is full, and above 1.1 it drops by 2 per unit; with every bin at its 1.25 cap,
        // fill is 1.5625 and the amount about 0.075.
        float fill = sum(bins) / (BINS * 0.8f);
        float amount = fill < 0.45f ? fill / 0.45f : fill > 1.1f ? Math.max(0, 1f - (fill - 1.1f) * 2f) : 1f;
        q += 26f * even * amount;

        // Roll hits count over 5, so 3 hits add 15.6; an unscored seal counts as 0.5 and adds 8.
        q += 26f * (rollHits / 5f);
        q += 16f * Mth.clamp(sealScore < 0 ? 0.5f : sealScore, 0, 1);
        return Mth.clamp(Math.round(q), 0, 100);
    }

    /**
     * Mean bin level capped at 1, so overfilled bins add no grams past a full paper; it drives the
     * gram display and the payload.
     */
    private float fill01() {
        return Mth.clamp(sum(bins) / BINS, 0, 1);
    }

    /**
     * Quality is fixed here, before DONE, so the result screen and take use the same value.
     */
    private void finish() {
        quality = score();
        next(Stage.DONE);
    }

    /**
     * Sends the position, kind, grade id, flavor, fill fraction and quality to the server, then
     * closes; the screen makes no inventory change itself.
     */
    private void take() {
        PacketDistributor.sendToServer(new RollFinishPayload(pos, kind, grade.id(),
                flavor, fill01(), quality));
        onClose();
    }

    // -------------------------------------------------------------------------------------------
    // Logic
    // -------------------------------------------------------------------------------------------

    private void update(float dt) {
        // Called from render with the frame delta in seconds; only FILL, ROLL, SEAL and BAKE
        // change over time.
        switch (stage) {
            case FILL -> {
                // Fills only while the button is held and the cursor is within the strip rows,
                // from paperY()-6 to paperY()+22.
                if (!mouseDown || my < paperY() - 6 || my > paperY() + 22) {
                    return;
                }
                int i = binAt(mx);
                if (i < 0) {
                    return;
                }
                // Fill runs at 1.4 per second, about 0.023 a frame at 60 fps. The grams the new
                // total would need are checked against the grade held first, and filling stops
                // there.
                float add = 1.4f * dt;
                float would = Smoking.gramsFor(kind, Mth.clamp((sum(bins) + add) / BINS, 0, 1));
                if (would > weed.getOrDefault(grade, 0f) + 1e-3f) {
                    outOfWeed = true;
                    return;
                }
                // The button is rebuilt only when the 0.15 mean is first crossed, not every frame.
                boolean before = mean(bins) >= 0.15f;
                bins[i] = Math.min(1.25f, bins[i] + add);
                // The sound plays on roughly one frame in four while filling.
                if (rand.nextInt(4) == 0) {
                    sound(SoundEvents.SAND_HIT, 1.8f);
                }
                if (!before && mean(bins) >= 0.15f) {
                    buildWidgets();
                }
            }
            case ROLL -> {
                // Speed grows by 0.25 per press: it starts at 0.9 units a second, crossing the bar
                // in about 1.1 s, and rises to 1.9 after four presses.
                float speed = 0.9f + rollPresses * 0.25f;
                marker += markerDir * speed * dt;
                if (marker > 1f) {
                    marker = 1f;
                    markerDir = -1f;
                }
                if (marker < 0f) {
                    marker = 0f;
                    markerDir = 1f;
                }
                lastHitFlash = Math.max(0, lastHitFlash - dt * 2f);
            }
            case SEAL -> {
                if (licking) {
                    // lick rises 0.55 per second, so the green spans about 0.82 s to 1.27 s of
                    // holding, and at 1 (about 1.82 s) the seal releases by itself.
                    lick += 0.55f * dt;
                    if (lick >= 1f) {
                        lick = 1f;
                        releaseSeal();
                    }
                }
            }
            case BAKE -> {
                // The flame bakes while held within 16 px of the strip's row. At 1.6 per second a
                // bin reaches 0.6 in about 0.375 s, capped at 1.5; score() does not read baked.
                if (!mouseDown || Math.abs(my - (paperY() + 4)) > 16) {
                    return;
                }
                int i = binAt(mx);
                if (i < 0) {
                    return;
                }
                // Rebuilds once, when the last bin passes 0.6, so Done turns on.
                boolean before = bakedEnough();
                baked[i] = Math.min(1.5f, baked[i] + 1.6f * dt);
                if (!before && bakedEnough()) {
                    buildWidgets();
                }
            }
            default -> {
            }
        }
    }

    // -------------------------------------------------------------------------------------------
    // Rendering
    // -------------------------------------------------------------------------------------------

    @Override
    public void renderBackground(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        // Layers the outer border, the body, the inner well and the 1 px gold edges in that order.
        super.renderBackground(g, mouseX, mouseY, partialTick);
        g.fill(left - 2, top - 2, left + PW + 2, top + PH + 2, 0xFF2A1C3A);
        g.fill(left, top, left + PW, top + PH, 0xFF4B2E6B);
        g.fill(left + 6, top + 22, left + PW - 6, top + PH - 30, 0xFF3A2354);
        g.fill(left, top, left + PW, top + 1, 0xFFE0B64A);
        g.fill(left, top + PH - 1, left + PW, top + PH, 0xFFE0B64A);
        g.fill(left, top, left + 1, top + PH, 0xFFE0B64A);
        g.fill(left + PW - 1, top, left + PW, top + PH, 0xFFE0B64A);
    }

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        // The delta is capped at 0.1 s, so a 500 ms stall advances only 0.1 s and the marker and
        // bins do not jump. update runs before drawing so the frame shows the current state.
        long now = Util.getMillis();
        float dt = Math.min(0.1f, (now - lastFrame) / 1000f);
        lastFrame = now;
        update(dt);

        super.render(g, mouseX, mouseY, partialTick);
        g.drawCenteredString(font, Component.literal(heading()), left + PW / 2, top + 7, 0xFFF4E6B0);
        String help = help();
        if (!help.isEmpty()) {
            g.drawCenteredString(font, Component.literal(help), left + PW / 2, top + PH - 42, 0xFFD8C8F0);
        }

        switch (stage) {
            case CHOOSE -> {
                g.drawString(font, "Grade:", left + 14, top + 84, 0xFFE8E0F8, false);
            }
            case BREAK -> drawBreak(g);
            case WRAP -> drawWrap(g);
            case FILL -> drawPaper(g, 1f, true);
            case ROLL -> drawRoll(g);
            case SEAL -> drawSeal(g);
            case BAKE -> drawBake(g);
            case TWIST -> drawTwist(g);
            case DONE -> drawDone(g);
        }
    }

    /**
     * SEAL, BAKE and TWIST all count as step 5.
     */
    private String heading() {
        String what = "blunt".equals(kind) ? ("grape".equals(flavor) ? "a grape blunt" : "a blunt") : "a joint";
        return switch (stage) {
            case CHOOSE -> "Roll one up";
            case BREAK -> "1/5  Break it up";
            case WRAP -> "blunt".equals(kind) ? "2/5  Split the cigarillo" : "2/5  Take a paper";
            case FILL -> "3/5  Fill it";
            case ROLL -> "4/5  Roll it";
            case SEAL, BAKE, TWIST -> "5/5  Seal it";
            case DONE -> "Rolled " + what;
        };
    }

    private String help() {
        return switch (stage) {
            case CHOOSE -> hasWrap() ? "" : ("blunt".equals(kind) ? "You've no cigarillos of that kind." : "You've no rolling papers.");
            case BREAK -> broken < 1f ? "Click the bud to pick it apart. Pick the stems out of the pile."
                    : (stemsLeft() > 0 ? "Stems still in the pile - click them out." : "All picked.");
            case WRAP -> "blunt".equals(kind)
                    ? (split < 1f ? "Drag along the seam, left to right. Stay on the line." : "Click it to flick the guts out.")
                    : "Drag a paper up out of the booklet.";
            case FILL -> outOfWeed ? "That's all the weed you've got of it."
                    : "Hold the mouse down and run it along. Even, to the line.";
            case ROLL -> "Tap SPACE (or click) as the marker crosses the mark.";
            case SEAL -> sealScore < 0 ? "Hold the mouse to lick the gum line - let go in the green." : "";
            case BAKE -> "Hold the mouse and run the flame along it to bake it - evenly.";
            case TWIST -> "Click the tip to twist it shut.";
            case DONE -> "";
        };
    }

    /**
     * Counts stems in state 1, visible and not yet picked.
     */
    private int stemsLeft() {
        int n = 0;
        for (float[] s : stems) {
            if (s[3] == 1f) {
                n++;
            }
        }
        return n;
    }

    /**
     * HIGH and MEDIUM have their own colours; any other grade gets the third.
     */
    private int budColor() {
        return grade == Grade.HIGH ? 0xFF8FBF6A
                : grade == Grade.MEDIUM ? 0xFF4F9A3A
                : 0xFF8FA33A;
    }

    /**
     * The bud shrinks from 3x to 1.2x as broken goes from 0 to 1. The 8*s offset keeps the 16 px
     * item centred on the click box, so at s = 3 it fills exactly 48 px from (budX, budY).
     */
    private void drawBreak(GuiGraphics g) {
        if (broken < 1f) {
            ItemStack bud = new ItemStack(ModItems.FRESH.get(grade).get());
            float s = 3f * (1f - broken * 0.6f);
            g.pose().pushPose();
            g.pose().translate(budX() + 24 - 8 * s, budY() + 24 - 8 * s, 0);
            g.pose().scale(s, s, 1f);
            g.renderItem(bud, 0, 0);
            g.pose().popPose();
        }
        // The pile area.
        g.fill(pileL() - 2, pileT() - 2, pileL() + pileW() + 2, pileT() + pileH() + 2, 0x40FFFFFF);
        int c = budColor();
        for (float[] cr : crumbs) {
            // Crumbs use pileW()-3 and pileH()-3 so each 3 px square stays inside the pile.
            int x = pileL() + (int) (cr[0] * (pileW() - 3));
            int y = pileT() + (int) (cr[1] * (pileH() - 3));
            g.fill(x, y, x + 3, y + 3, c);
            g.fill(x, y, x + 1, y + 1, 0xFFE07A2A);
        }
        for (float[] s : stems) {
            if (s[3] != 1f) {
                continue;
            }
            // Each stem is a 10 by 2 bar centred on its point, a bit inside its 12 by 8 click box.
            int x = pileL() + (int) (s[0] * pileW());
            int y = pileT() + (int) (s[1] * pileH());
            g.fill(x - 5, y - 1, x + 5, y + 1, 0xFF8A6A3A);
            g.fill(x - 5, y - 1, x - 3, y + 1, 0xFF5E4526);
        }
        g.drawString(font, String.format(Locale.ROOT, "Broken up: %d%%", Math.round(broken * 100)),
                left + 18, top + 110, 0xFFE8E0F8, false);
        if (!stems.isEmpty()) {
            g.drawString(font, "Stems out: " + stemsOut + "/" + stems.size(), left + 18, top + 122,
                    0xFFE8E0F8, false);
        }
    }

    private void drawWrap(GuiGraphics g) {
        if (!"blunt".equals(kind)) {
            int bookletX = left + PW / 2 - 16;
            int bookletY = top + 112;
            // The paper rises up to 50 px with the lift.
            int lift = (int) (paperLift * 50);
            // The paper lifting out of the booklet.
            g.fill(bookletX + 2, bookletY - 30 - lift, bookletX + 30, bookletY + 4 - lift, 0xFFF4F0E6);
            g.fill(bookletX, bookletY, bookletX + 32, bookletY + 22, 0xFF2E5FA8);
            g.fill(bookletX + 2, bookletY + 2, bookletX + 30, bookletY + 6, 0xFFF0C040);
            g.fill(bookletX + 10, bookletY + 10, bookletX + 22, bookletY + 16, 0xFFF4F0E6);
            return;
        }
        // The cigarillo.
        int l = cigL();
        int r = cigR();
        int y = cigY();
        int body = "grape".equals(flavor) ? 0xFF6A3E6E : 0xFF7A4E2A;
        g.fill(l, y - 7, r, y + 7, body);
        g.fill(l, y - 7, r, y - 5, 0xFF9A6E44);
        // The dashed seam to run along.
        for (int x = l; x < r; x += 4) {
            g.fill(x, y, x + 2, y + 1, 0xFFC8A070);
        }
        // Pixel x where the split has reached; the dark line runs to it and the handle sits on it
        // until the split is complete.
        int sx = l + (int) (split * (r - l));
        // The split so far, and the handle to drag.
        g.fill(l, y - 1, sx, y + 2, 0xFF2A1A0C);
        if (split < 1f) {
            g.fill(sx - 2, y - 4, sx + 2, y + 4, 0xFFF4E6B0);
        }
        if (splitSamples > 0) {
            g.drawString(font, "On the seam: " + Math.round(splitAcc() * 100) + "%",
                    left + 18, top + 104, 0xFFE8E0F8, false);
        }
    }

    /** The flat paper with its fill along it. */
    private void drawPaper(GuiGraphics g, float open, boolean showLine) {
        int l = paperL();
        int r = paperR();
        int y = paperY();
        int h = Math.max(6, (int) (22 * open));
        int paper = "blunt".equals(kind) ? ("grape".equals(flavor) ? 0xFF6A3E6E : 0xFF7A4E2A) : 0xFFF4F0E6;
        g.fill(l, y + 11 - h / 2, r, y + 11 + h / 2, paper);
        if ("joint".equals(kind)) {
            g.fill(l, y + 11 - h / 2, r, y + 11 - h / 2 + 2, 0xFFE0D8C0); // gum
        }
        float bw = (r - l) / (float) BINS;
        int c = budColor();
        for (int i = 0; i < BINS; i++) {
            int bh = (int) (Math.min(bins[i], 1.25f) * 10 * open);
            if (bh <= 0) {
                continue;
            }
            int x0 = l + (int) (i * bw) + 1;
            int x1 = l + (int) ((i + 1) * bw) - 1;
            g.fill(x0, y + 11 - bh / 2, x1, y + 11 + bh / 2 + 1, c);
        }
        if (showLine) {
            // The line to fill to.
            g.fill(l, y + 11 - 4, r, y + 11 - 3, 0x80FFFFFF);
            // Shows the grams the current fill would use, from fill01.
            g.drawString(font, String.format(Locale.ROOT, "%.2fg", Smoking.gramsFor(kind, fill01())),
                    r - 30, y + 26, 0xFFE8E0F8, false);
        }
    }

    /**
     * open drops by 0.14 per press, reaching 0.3 after five presses, the same as the seal and
     * twist views.
     */
    private void drawRoll(GuiGraphics g) {
        drawPaper(g, 1f - rollPresses / 5f * 0.7f, false);
        int l = left + 40;
        int r = left + PW - 40;
        int y = top + 122;
        g.fill(l, y, r, y + 8, 0xFF2A1C3A);
        // The green zone covers the same ZONE window that pressRoll scores.
        int zl = l + (int) ((0.5f - ZONE / 2) * (r - l));
        int zr = l + (int) ((0.5f + ZONE / 2) * (r - l));
        g.fill(zl, y, zr, y + 8, 0xFF3FAE4A);
        int m = l + (int) (marker * (r - l));
        g.fill(m - 1, y - 3, m + 2, y + 11, 0xFFF4E6B0);
        if (lastHitFlash > 0.08f) {
            // Alpha follows the flash with a floor of 32 and sits in the top byte; the text is
            // hidden below 0.08.
            int a = Math.max(32, (int) (lastHitFlash * 255));
            g.drawCenteredString(font, Component.literal(lastHit ? "Tight!" : "Loose"),
                    left + PW / 2, y + 14, (a << 24) | (lastHit ? 0x7CFF7C : 0xFF7C7C));
        }
        g.drawString(font, "Rolled: " + rollHits + "/" + rollPresses, left + 18, top + 104,
                0xFFE8E0F8, false);
    }

    /**
     * A score of 0.95 or more reads Sealed; otherwise the side of the green that lick ended on
     * picks the word.
     */
    private void drawSeal(GuiGraphics g) {
        drawPaper(g, 0.3f, false);
        int l = left + 60;
        int r = left + PW - 60;
        int y = top + 120;
        g.fill(l, y, r, y + 8, 0xFF2A1C3A);
        g.fill(l + (int) (SEAL_LO * (r - l)), y, l + (int) (SEAL_HI * (r - l)), y + 8, 0xFF3FAE4A);
        g.fill(l, y + 2, l + (int) (lick * (r - l)), y + 6, 0xFFE89AB8);
        if (sealScore >= 0) {
            String verdict = sealScore >= 0.95f ? "Sealed." : (lick > SEAL_HI ? "Soggy." : "Barely stuck.");
            g.drawCenteredString(font, Component.literal(verdict), left + PW / 2, y + 14, 0xFFF4E6B0);
        }
    }

    /**
     * Bins below 0.6 keep the body colour, 0.6 to 1.2 draw at 70 percent, and 1.2 or more draw
     * near-black.
     */
    private void drawBake(GuiGraphics g) {
        int l = paperL();
        int r = paperR();
        int y = paperY();
        int body = "grape".equals(flavor) ? 0xFF6A3E6E : 0xFF7A4E2A;
        float bw = (r - l) / (float) BINS;
        for (int i = 0; i < BINS; i++) {
            float b = Math.min(baked[i], 1.5f);
            int x0 = l + (int) (i * bw);
            int x1 = l + (int) ((i + 1) * bw);
            int c = b >= 1.2f ? 0xFF2A1A10 : (b >= 0.6f ? darker(body, 0.7f) : body);
            g.fill(x0, y + 6, x1, y + 16, c);
        }
        // The flame is drawn under the same row test update uses to bake.
        if (mouseDown && Math.abs(my - (paperY() + 4)) <= 16) {
            int fx = (int) mx;
            int fy = (int) my;
            g.fill(fx - 2, fy - 2, fx + 3, fy + 6, 0xFFFF8A1A);
            g.fill(fx - 1, fy - 5, fx + 2, fy + 2, 0xFFFFD84A);
        }
    }

    /**
     * The tip flips colour every 300 ms at the spot mouseClicked tests.
     */
    private void drawTwist(GuiGraphics g) {
        drawPaper(g, 0.3f, false);
        int tx = paperR() + 4;
        int ty = paperY() + 4;
        long t = (Util.getMillis() / 300) % 2;
        g.fill(tx - 4, ty - 4, tx + 5, ty + 5, t == 0 ? 0xFFF4E6B0 : 0xFFE0D8C0);
    }

    /**
     * The item is drawn at 3x, 48 px, centred above the score line.
     */
    private void drawDone(GuiGraphics g) {
        ItemStack roll = new ItemStack("blunt".equals(kind) ? ModItems.BLUNT.get() : ModItems.JOINT.get());
        g.pose().pushPose();
        g.pose().translate(left + PW / 2f - 24, top + 34, 0f);
        g.pose().scale(3.0f, 3.0f, 1.0f);
        g.renderItem(roll, 0, 0);
        g.pose().popPose();
        String label = Smoking.qualityLabel(quality);
        g.drawCenteredString(font, Component.literal(label + " - " + quality + "/100"),
                left + PW / 2, top + 92, 0xFFF4E6B0);
        g.drawCenteredString(font, Component.literal(String.format(Locale.ROOT, "%.2fg of %s",
                Smoking.gramsFor(kind, fill01()), grade.label())), left + PW / 2, top + 106, 0xFFD8C8F0);
    }

    // -------------------------------------------------------------------------------------------

    private void sound(SoundEvent s, float pitch) {
        // Plays as a UI sound at volume 0.6 with the given pitch.
        minecraft.getSoundManager().play(SimpleSoundInstance.forUI(s, pitch, 0.6f));
    }

    /**
     * Scales each colour channel by k and keeps alpha; 0xFF7A4E2A at 0.7 gives 0xFF55361D.
     */
    private static int darker(int argb, float k) {
        int r = (int) (((argb >> 16) & 0xFF) * k);
        int g = (int) (((argb >> 8) & 0xFF) * k);
        int b = (int) ((argb & 0xFF) * k);
        return (argb & 0xFF000000) | (r << 16) | (g << 8) | b;
    }

    private static float sum(float[] a) {
        float s = 0f;
        for (float v : a) {
            s += v;
        }
        return s;
    }

    /**
     * Divides by the array length; bins and baked always have BINS entries.
     */
    private static float mean(float[] a) {
        return sum(a) / a.length;
    }
}

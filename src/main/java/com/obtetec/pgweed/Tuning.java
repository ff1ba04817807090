package com.obtetec.pgweed;

/**
 * Plain constants for the mod's mechanics.
 */
public final class Tuning {

    private Tuning() {}


    // ---- Survival needs --------------------------------------------------------
    /** One need of a plant: its maximum, how it decays and over what interval, the damage
     * it deals and how often, and its floor as a fraction of the maximum. */
    public record Need(String name, int max, int decay, int interval, int dmg, int dmgInterval,
                       double floor) {}

    /**
     * Floor is a fraction of max: 0.25 × 100 = 25 for water.
     */
    public static final Need WATER = new Need("water", 100, 5, 15, 1, 2, 0.25);

    public static final Need LIGHT = new Need("light", 100, 10, 4, 1, 2, 0.25);

    public static final Need NUTRIENTS = new Need("nutrients", 100, 3, 35, 1, 2, 0.25);

    /**
     * Its name string is "air", unlike the constant's name. Floor 0.0 lets it fall to zero.
     */
    public static final Need WIND = new Need("air", 100, 15, 1, 1, 5, 0.0);

    /** Seconds a plant spends in each of its five stages. */
    public static final int STAGE_SECONDS = 210;
    /**
     * Five stages at 210 s make 1050 s, 17.5 minutes, from seed to the end of the last stage.
     */
    public static final int STAGE_COUNT = 5;

    /** A fresh plant's health. */
    public static final int HEALTH = 100;

    public static final double START_WATER = 0.50;
    public static final double START_NUTRIENTS = 0.0;


    // ---- Pouring and capacities ------------------------------------------------

    public static final int POUR_TICKS = 10;
    public static final int POUR_AMOUNT = 25;

    /**
     * A full soil store of 300 fills three pots at 100 each.
     */
    public static final int SOIL_CAPACITY = 300, WATER_CAPACITY = 200, NUTRIENT_CAPACITY = 250;
    public static final int SOIL_PER_POT = 100, WATER_PER_CAN = 35;

    /** Charges in a full watering can. */
    public static final int CAN_CHARGES = 4;

    /** Units an active lamp feeds. */
    public static final int LAMP_FEED = 100;

    /** Units a fan feeds. */
    public static final int FAN_FEED = 100;

    /** Cosine of the fan's cone. */
    public static final double FAN_CONE_DOT = 0.80;


    // ---- Harvest, cure, trim ---------------------------------------------------

    public static final int HARVEST_YIELD = 2;
    public static final int DRY_SECONDS = 300;

    /** Slots on a drying rack. */
    public static final int RACK_SLOTS = 12;

    public static final int TRIM_SECONDS = 30;

    public static final int TRIM_YIELD = 4;


    // ---- Packaging -------------------------------------------------------------

    public static final float BAG_GRAMS = 3.5f;
    public static final float JOINT_MIN_GRAMS = 0.35f, JOINT_MAX_GRAMS = 0.75f;
    public static final float BLUNT_MIN_GRAMS = 0.80f, BLUNT_MAX_GRAMS = 1.50f;

    public static final int ROLL_BINS = 12;
    public static final int ROLL_STEPS = 5;

    public static final int JOINT_DRAGS = 10, JOINT_LIFE = 300;
    public static final int BLUNT_DRAGS = 18, BLUNT_LIFE = 640;

    public static final int DRAG_TICKS = 30;
    /**
     * At 20 ticks per second, 3000 ticks is 150 s. HIGH_MAX_TICKS, 12000, is 600 s.
     */
    public static final int HIGH_TICKS = 60 * 50;
    public static final int HIGH_MAX_TICKS = 60 * 200;

    /**
     * 10 × 60 × 20 = 12000 ticks, which is 10 minutes.
     */
    public static final int DOSE_WINDOW_TICKS = 10 * 60 * 20;
    public static final float DOSE_HEAL = 1.0f;
    public static final float MUNCHIES = 4.0f;
}

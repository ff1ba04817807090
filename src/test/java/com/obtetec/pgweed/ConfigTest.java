/*
 * Fixes the order and default values of the server config keys, checks that every Config getter
 * falls back to its default while configs are unloaded, and checks that a changed value reaches
 * the output of the /weedprogress command.
 */
package com.obtetec.pgweed;

import static org.junit.jupiter.api.Assertions.*;
import static com.obtetec.pgweed.Config.*;

import java.util.*;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.common.ModConfigSpec;
import org.junit.jupiter.api.Test;

class ConfigTest extends HostTest {
    /**
     * The unchecked cast lets one helper set int, double and boolean keys alike.
     */
    @SuppressWarnings("unchecked")
    static void cfg(String k, Object v) {
        ((ModConfigSpec.ConfigValue<Object>) SPEC.getValue(k)).set(v);
    }

    // W11: pgweed-server.toml keys and defaults; every getter answers its default before load
    @Test
    void defaults() {
        Map<String, Object> d = new LinkedHashMap<>();
        // LinkedHashMap keeps SPEC's iteration order, so the key list below also checks the order
        // of the keys.
        SPEC.getValues().forEach((k, v) -> d.put(k, v.getDefault()));
        assertEquals(List.of("growing.stageSeconds", "growing.lampRadius", "growing.fanRange", "growing.sunlightCounts",
                "growing.potLimit", "processing.drySeconds", "processing.trimSeconds", "progression.enabled",
                "progression.midGradeHarvests", "progression.highGradeHarvests"), List.copyOf(d.keySet()));
        assertEquals(List.of(210, 3.0, 5.0, false, 10, 300, 30, true, 40, 100), List.copyOf(d.values()));
        // potLimit is set to 3 before unloading so that the getters' defaults can be told apart
        // from a stored value.
        cfg("growing.potLimit", 3);
        GAME.container.unloadConfigs();
        try {
            assertEquals(List.copyOf(d.values()), List.of(stageSeconds(), lampRadius(), fanRange(), sunlightCounts(),
                    potLimit(), drySeconds(), trimSeconds(), progressionOn(), midGradeHarvests(), highGradeHarvests()));
        } finally {
            // finally reloads the configs even when the assertion fails, so later tests still see
            // them loaded; after the reload, potLimit reads 3 again.
            GAME.container.loadConfigs();
        }
        assertEquals(3, potLimit());
    }

    // W11: a changed value changes what /weedprogress reports
    @Test
    void changed() {
        ServerPlayer p = player("Cfg", spot());
        cfg("progression.midGradeHarvests", 2);
        GAME.command(p, "/weedprogress");
        assertTrue(last(p).contains("Mid Grade yet - 2 more Low Grade harvests."), last(p));
        cfg("progression.enabled", false);
        GAME.command(p, "/weedprogress");
        assertTrue(last(p).endsWith("High Grade: 0 harvested, grows for you"), last(p));
    }
}

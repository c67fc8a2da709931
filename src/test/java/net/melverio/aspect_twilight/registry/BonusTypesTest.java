/*
 * Compares BonusRegistry's resistance and vulnerability maps, after TestHost.start, with the
 * complete expected map from each key to its damage types. Map and Set equality ignore order, but
 * any missing or extra key or damage type fails the test. The damage types come from vanilla
 * DamageTypes, the statically imported TFDamageTypes constants and DamageTypeRegistry's MIND and
 * SOUL.
 */
package net.melverio.aspect_twilight.registry;

import static org.junit.jupiter.api.Assertions.assertEquals;

import static twilightforest.init.TFDamageTypes.*;

import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

import net.melverio.aspect_twilight.TestHost;
import net.melverio.shadow_slave.registry.BonusRegistry;
import net.melverio.shadow_slave.registry.DamageTypeRegistry;
import net.minecraft.world.damagesource.DamageTypes;

/** Job 2: after the addon event every bonus key holds all the damage types its calls spread out. */
class BonusTypesTest {

    @Test
    void everyKeyHoldsAllItsDamageTypes() {
        TestHost.start();

        // Set.of throws on a repeated element, so each set literal lists distinct types. A type
        // may still sit under several keys: FROZEN is under wither_resistance and ice_resistance,
        // and KNIGHTMETAL under parry_resistance and knightmetal_resistance.
        assertEquals(Map.of(
                "poison_resistance", Set.of(DamageTypes.f_268515_, ANT),
                "parry_resistance", Set.of(DamageTypes.f_268566_, DamageTypes.f_268464_,
                        DamageTypes.f_268739_, DamageTypes.f_268714_, KNIGHTMETAL, AXING),
                "wither_resistance", Set.of(LICH_BOLT, LICH_BOMB, FROZEN, HAUNT, LIFEDRAIN, LOST_WORDS),
                "knightmetal_resistance", Set.of(KNIGHTMETAL),
                "fire_resistance", Set.of(FIERY, FIRE_JET, SCORCHED, HYDRA_MORTAR),
                "ice_resistance", Set.of(CHILLING_BREATH, FROZEN, SNOWBALL_FIGHT, SLIDER),
                "corruption_resistance", Set.of(GHAST_TEAR, ACID_RAIN),
                "blast_resistance", Set.of(REACTOR)), BonusRegistry.getResistanceTypes());
        // fire_vulnerability holds the same four types as fire_resistance.
        assertEquals(Map.of(
                "ice_vulnerability", Set.of(DamageTypes.f_268444_, CHILLING_BREATH, FROZEN, SNOWBALL_FIGHT, SLIDER),
                "knightmetal_vulnerability", Set.of(KNIGHTMETAL),
                "concussive_vulnerability", Set.of(DamageTypes.f_268565_, DamageTypes.f_268448_, SLAM,
                        THROWN_BLOCK, FALLING_ICE, SQUISH, CLAMPED, YEETED, THROWN_AXE, THROWN_PICKAXE),
                "mind_vulnerability", Set.of(DamageTypeRegistry.MIND),
                "soul_vulnerability", Set.of(DamageTypeRegistry.SOUL),
                "fire_vulnerability", Set.of(FIERY, FIRE_JET, SCORCHED, HYDRA_MORTAR)),
                BonusRegistry.getVulnerabilityTypes());
    }
}

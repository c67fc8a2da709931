/*
 * Tests the Snow Queen's passives through Passives on a Twilight Forest level. It compares the
 * snowy_forest biome with the Glacier, shows that horizontal motion ends thin_ice, and checks that
 * a client-side level stays idle.
 */
package net.melverio.aspect_twilight.aspects;

import static net.melverio.aspect_twilight.aspects.Passives.D;
import static net.melverio.aspect_twilight.aspects.Passives.bonus;
import static net.melverio.aspect_twilight.aspects.Passives.hit;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import net.melverio.aspect_twilight.TestHost;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;

/** Job 6: the Snow Queen's flaws and innates, as the host ticks a player. */
class SnowQueenPassivesTest {

    @Test
    void hostTicksEveryFlawAndInnate() {
        Passives queen = Passives.of("snow_queen");
        // In the Twilight Forest but outside the Glacier, the non-Glacier values apply.
        ServerLevel level = TestHost.level(TestHost.TWILIGHT_FOREST, "snowy_forest");
        ServerPlayer player = TestHost.player(level);
        level.setGameTime(1000);
        hit(player, TestHost.mob(level, 1, 64, 0));
        // After this one hit and tick, brittle_frost_stacks reads 1.
        queen.tick(player, 1000);

        assertEquals(0.70F, bonus(player, "fire_vulnerability"), D);
        assertEquals(0.40F, bonus(player, "mind_vulnerability"), D);
        assertEquals(0.70F, bonus(player, "concussive_vulnerability"), D);
        assertEquals(0.75F, bonus(player, "ice_resistance"), D);
        assertEquals(0.40F, bonus(player, "sound_resistance"), D);
        MobEffectInstance absorption = player.getEffect(MobEffects.f_19617_);
        assertEquals(5, absorption.getDuration());
        assertEquals(0, absorption.getAmplifier());
        assertEquals(1, player.getPersistentData().m_128451_("aspect_twilight:brittle_frost_stacks"));
    }

    @Test
    void glacierRaisesTheValuesAndHorizontalMotionEndsThinIce() {
        Passives queen = Passives.of("snow_queen");
        ServerLevel level = TestHost.level(TestHost.TWILIGHT_FOREST, "glacier");
        ServerPlayer player = TestHost.player(level);
        // A fall with 0.02 on each horizontal axis keeps concussive vulnerability at 0.70. Motion
        // of 0.03 per axis drops it to 0.40, the same cut as the Lich Lord's frozen_will.
        player.m_20334_(0.02, -0.5, 0.02);
        queen.tick(player, 1000);
        // Against snowy_forest, the Glacier raises mind vulnerability from 0.40 to 0.60, ice
        // resistance from 0.75 to 0.90, sound resistance from 0.40 to 0.60 and the absorption
        // amplifier from 0 to 1.
        assertEquals(0.60F, bonus(player, "mind_vulnerability"), D);
        assertEquals(0.90F, bonus(player, "ice_resistance"), D);
        assertEquals(0.60F, bonus(player, "sound_resistance"), D);
        assertEquals(1, player.getEffect(MobEffects.f_19617_).getAmplifier());
        assertEquals(0.70F, bonus(player, "concussive_vulnerability"), D);
        player.m_20334_(0.03, 0, 0.03);
        queen.tick(player, 1001, "thin_ice");
        assertEquals(0.40F, bonus(player, "concussive_vulnerability"), D);
    }

    @Test
    void clientSideLevelChangesNothing() {
        Passives.assertIdleOnClient("snow_queen");
    }
}

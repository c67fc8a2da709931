/*
 * Tests the Phantom Knight's passives through Passives in the overworld and the Twilight Forest.
 * The first test ticks all six after one hit and one strike and checks bonuses, absorption, stack
 * counters and the ward expiry. The second walks game time through a table to pin the hit windows
 * and stack caps of guard_break and bound_servitude. The third shows the Twilight Forest dimension
 * raising mind resistance, soul vulnerability and the absorption amplifier, and the last checks
 * that a client-side level stays idle.
 */
package net.melverio.aspect_twilight.aspects;

import static net.melverio.aspect_twilight.aspects.Passives.D;
import static net.melverio.aspect_twilight.aspects.Passives.bonus;
import static net.melverio.aspect_twilight.aspects.Passives.hit;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import net.melverio.aspect_twilight.TestHost;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Mob;

/** Job 5: the Phantom Knight's flaws and innates, as the host ticks a player. */
class PhantomKnightPassivesTest {

    @Test
    void hostTicksEveryFlawAndInnate() {
        Passives knight = Passives.of("phantom_knight");
        ServerLevel level = TestHost.level(TestHost.OVERWORLD, null);
        ServerPlayer player = TestHost.player(level);
        Mob mob = TestHost.mob(level, 1, 64, 0);
        level.setGameTime(1000);
        hit(player, mob);
        knight.strike(player, mob);
        // The tick at 1000 follows the hit and the strike at the same game time, so each stack
        // counter reads 1.
        knight.tick(player, 1000);

        assertEquals(0.70F, bonus(player, "concussive_vulnerability"), D);
        assertEquals(0.55F, bonus(player, "soul_vulnerability"), D);
        assertEquals(0.60F, bonus(player, "knightmetal_vulnerability"), D);
        assertEquals(0.50F, bonus(player, "parry_resistance"), D);
        assertEquals(0.40F, bonus(player, "mind_resistance"), D);
        MobEffectInstance absorption = player.getEffect(MobEffects.f_19617_);
        assertEquals(5, absorption.getDuration());
        assertEquals(0, absorption.getAmplifier());
        CompoundTag data = player.getPersistentData();
        assertEquals(1, data.m_128451_("aspect_twilight:guard_break_stacks"));
        assertEquals(1, data.m_128451_("aspect_twilight:bound_servitude_stacks"));
        assertEquals(1, data.m_128451_("aspect_twilight:tarnished_armor_stacks"));
        // The ward expiry 1060 is strike time 1000 plus 60; ticking spectral_ward at 1061 halves
        // parry resistance from 0.50 to 0.25.
        assertEquals(1060, data.m_128454_("aspect_twilight:spectral_ward_expiry"));
        knight.tick(player, 1061, "spectral_ward");
        assertEquals(0.25F, bonus(player, "parry_resistance"), D);
    }

    /** Hits within the window add a stack up to the cap, a later hit starts at one, a lapsed window clears them. */
    @Test
    void freshHitsStackWithinTheWindowUpToTheCapAndLapseAfterIt() {
        Passives knight = Passives.of("phantom_knight");
        ServerLevel level = TestHost.level(TestHost.OVERWORLD, null);
        ServerPlayer player = TestHost.player(level);
        Mob mob = TestHost.mob(level, 1, 64, 0);
        // A hurt timer that never ran (both fields 0) is no hit.
        player.f_20917_ = 0;
        knight.tick(player, 900, "guard_break");
        assertEquals(0.5F, bonus(player, "concussive_vulnerability"), D);
        // f_20917_ goes back to 10 so the hits below leave the never-ran state.
        player.f_20917_ = 10;
        // game time, hit or not, then guard_break (window 100, cap 3) and bound_servitude (window 80, cap 2)
        long[][] steps = {{1000, 1, 1, 1}, {1080, 1, 2, 2}, {1180, 1, 3, 1}, {1200, 1, 3, 2}, {1210, 1, 3, 2},
                {1311, 1, 1, 1}, {1391, 0, 1, 1}, {1392, 0, 1, 0}, {1411, 0, 1, 0}, {1412, 0, 0, 0}};
        // For guard_break, hits at 1000, 1080 and 1180 give 1, 2 and 3, stacks hold at 3 through
        // 1210, and 1311 is 101 ticks after 1210, so it restarts at 1; 1411 keeps that stack and
        // 1412 clears it. For bound_servitude, 1080 is 80 after 1000, giving 2, while the 100-tick
        // gap to 1180 restarts it at 1. It caps at 2 by 1200, restarts at 1311, and 1391 keeps the
        // stack while 1392 clears it. A gap of exactly the window still counts.
        for (long[] step : steps) {
            if (step[1] == 1) hit(player, mob);
            knight.tick(player, step[0], "guard_break", "bound_servitude");
            String at = "game time " + step[0];
            // Each guard_break stack adds 0.2 over 0.5 and each bound_servitude stack adds 0.15
            // over 0.4, so three stacks give 1.1 and two give 0.7.
            assertEquals(0.5F + 0.2F * step[2], bonus(player, "concussive_vulnerability"), D, at);
            assertEquals(0.4F + 0.15F * step[3], bonus(player, "soul_vulnerability"), D, at);
            assertEquals(step[2], player.getPersistentData().m_128451_("aspect_twilight:guard_break_stacks"), at);
            // The hurt timer runs down after the tick that took the hit.
            player.f_20916_ = player.f_20917_ - 1;
        }
    }

    @Test
    void twilightForestRaisesMindSoulAndAbsorption() {
        Passives knight = Passives.of("phantom_knight");
        ServerLevel level = TestHost.level(TestHost.TWILIGHT_FOREST, null);
        ServerPlayer player = TestHost.player(level);
        // A full tick with no hit: the dimension alone lifts mind resistance from the overworld's
        // 0.40 to 0.60, and the absorption amplifier to 1.
        knight.tick(player, 1000);
        assertEquals(0.60F, bonus(player, "mind_resistance"), D);
        assertEquals(0.60F, bonus(player, "soul_vulnerability"), D);
        assertEquals(1, player.getEffect(MobEffects.f_19617_).getAmplifier());
        level.setGameTime(1001);
        hit(player, TestHost.mob(level, 1, 64, 0));
        knight.tick(player, 1001, "bound_servitude");
        // One fresh hit adds a single bound_servitude stack, 0.60 + 0.15 = 0.75, the same step as
        // the overworld's 0.40 + 0.15.
        assertEquals(0.75F, bonus(player, "soul_vulnerability"), D);
    }

    @Test
    void clientSideLevelChangesNothing() {
        Passives.assertIdleOnClient("phantom_knight");
    }
}

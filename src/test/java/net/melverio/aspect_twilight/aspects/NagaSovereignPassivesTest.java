/*
 * Tests the Naga Sovereign's passives by ticking them through Passives on a player in chosen
 * dimensions and biomes, then reading bonuses, effects and persistent counters. It covers all six
 * passives in the Twilight Forest swamp, and ice vulnerability rising in steps with dry ticks and
 * resetting in water. Over 2000 tries it checks how often strikes and fresh hits poison their
 * target. It also checks that a stale hit or a missing attacker is left alone, and that a
 * client-side level stays idle.
 */
package net.melverio.aspect_twilight.aspects;

import static net.melverio.aspect_twilight.aspects.Passives.D;
import static net.melverio.aspect_twilight.aspects.Passives.bonus;
import static net.melverio.aspect_twilight.aspects.Passives.hit;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.melverio.aspect_twilight.TestHost;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Mob;

/** Job 3: the Naga Sovereign's flaws and innates, as the host ticks a player. */
class NagaSovereignPassivesTest {

    @Test
    void hostTicksEveryFlawAndInnate() {
        Passives naga = Passives.of("naga_sovereign");
        // The swamp biome matters: the fire_swamp test shows one of the three effects below
        // missing in another biome.
        ServerLevel level = TestHost.level(TestHost.TWILIGHT_FOREST, "swamp");
        ServerPlayer player = TestHost.player(level);
        level.setGameTime(1000);
        hit(player, TestHost.mob(level, 1, 64, 0));
        naga.tick(player, 1000);

        assertEquals(0.50F, bonus(player, "ice_vulnerability"), D);
        assertEquals(0.70F, bonus(player, "fire_vulnerability"), D);
        assertEquals(0.40F, bonus(player, "concussive_vulnerability"), D);
        assertEquals(0.75F, bonus(player, "poison_resistance"), D);
        assertEquals(0.20F, bonus(player, "corruption_resistance"), D);
        // Each effect lasts only five ticks at amplifier 0, so it lapses unless a later tick
        // applies it again.
        for (MobEffect effect : List.of(MobEffects.f_19608_, MobEffects.f_19593_, MobEffects.f_19605_)) {
            MobEffectInstance instance = player.getEffect(effect);
            assertEquals(5, instance.getDuration(), effect.toString());
            assertEquals(0, instance.getAmplifier(), effect.toString());
        }
        CompoundTag data = player.getPersistentData();
        // The away-from-water counter reads 1 after a single dry tick, so it counts from the first
        // tick.
        assertEquals(1, data.m_128451_("aspect_twilight:cold_blood_ticks_away"));
        assertEquals(1, data.m_128451_("aspect_twilight:gills_bound_stacks"));
    }

    @Test
    void dryTicksRaiseColdBloodByWholeStepsToTheCapAndWaterResetsIt() {
        Passives naga = Passives.of("naga_sovereign");
        ServerLevel level = TestHost.level(TestHost.TWILIGHT_FOREST, "fire_swamp");
        ServerPlayer player = TestHost.player(level);
        // ice[ticks] holds the reading after that many dry ticks; index 0 is unused.
        long time = 1000;
        float[] ice = new float[601];
        for (int ticks = 1; ticks <= 600; ticks++) {
            naga.tick(player, time++);
            ice[ticks] = bonus(player, "ice_vulnerability");
        }
        // The steps fit a rise of 0.10 per full 100 dry ticks over 0.50, capped at 0.90. That
        // gives 0.50 at tick 99, 0.60 at 100, 0.70 at 250, and 0.90 at both 400 and 600.
        assertEquals(0.50F, ice[99], D);
        assertEquals(0.60F, ice[100], D);
        assertEquals(0.70F, ice[250], D);
        assertEquals(0.90F, ice[400], D);
        assertEquals(0.90F, ice[600], D);
        // After 600 dry ticks concussive vulnerability is still 0.40; only water lowers it, to
        // 0.15 below.
        assertEquals(0.40F, bonus(player, "concussive_vulnerability"), D);
        // Outside the swamp (the fire swamp is another biome) there is no regeneration.
        assertNull(player.getEffect(MobEffects.f_19605_));

        // One tick in water drops ice vulnerability back to 0.50 and zeroes the counter. One dry
        // tick later the counter is 1 again.
        player.setInWater(true);
        naga.tick(player, time++);
        assertEquals(0.50F, bonus(player, "ice_vulnerability"), D);
        assertEquals(0.15F, bonus(player, "concussive_vulnerability"), D);
        assertEquals(0, player.getPersistentData().m_128451_("aspect_twilight:cold_blood_ticks_away"));
        player.setInWater(false);
        naga.tick(player, time);
        assertEquals(1, player.getPersistentData().m_128451_("aspect_twilight:cold_blood_ticks_away"));
    }

    @Test
    void venomFiresOnSomeStrikesAndFreshHitsButNotAll() {
        Passives naga = Passives.of("naga_sovereign");
        ServerLevel level = TestHost.level(TestHost.OVERWORLD, null);
        ServerPlayer player = TestHost.player(level);
        // Each round uses a fresh target and a fresh attacker, so any poison found on them comes
        // from that round only.
        int ichor = 0, blood = 0;
        for (int i = 0; i < 2000; i++) {
            Mob target = TestHost.mob(level, 1, 64, 0);
            naga.strike(player, target);
            MobEffectInstance poison = target.getEffect(MobEffects.f_19614_);
            if (poison != null) {
                ichor++;
                assertEquals(60, poison.getDuration());
                assertEquals(0, poison.getAmplifier());
            }
            Mob attacker = TestHost.mob(level, 1, 64, 0);
            // Health is reset every round so that 2000 one-point hits never wear the player down.
            player.setHealth(20);
            hit(player, attacker);
            // Each round ticks at its own game time, from 1000 to 2999.
            naga.tick(player, 1000 + i, "venomous_blood");
            poison = attacker.getEffect(MobEffects.f_19614_);
            if (poison != null) {
                blood++;
                assertEquals(60, poison.getDuration());
            }
        }
        // The bounds centre on 500 of 2000 for serpents_ichor and 600 of 2000 for venomous_blood,
        // which is 25 and 30 percent. They are wide enough for random variation yet fail a rule
        // that always or never fires.
        assertTrue(ichor > 400 && ichor < 600, "serpents_ichor poisoned " + ichor + " of 2000");
        assertTrue(blood > 500 && blood < 700, "venomous_blood poisoned " + blood + " of 2000");

        // A hit is answered only on the tick it lands; a fresh timer with no attacker is let pass.
        Mob attacker = TestHost.mob(level, 1, 64, 0);
        hit(player, attacker);
        // Setting f_20916_ one below f_20917_ is the state after the hit's own tick. The unhit
        // player has the two fields equal but no attacker on record.
        player.f_20916_ = player.f_20917_ - 1;
        ServerPlayer unhit = TestHost.player(level);
        unhit.f_20916_ = unhit.f_20917_;
        for (int i = 0; i < 100; i++) {
            naga.tick(player, 5000 + i, "venomous_blood");
            naga.tick(unhit, 5000 + i, "venomous_blood");
        }
        assertNull(attacker.getEffect(MobEffects.f_19614_));
        // Across the 100 ticks the unhit player keeps the plain 0.20 corruption resistance,
        // without error.
        assertEquals(0.20F, bonus(unhit, "corruption_resistance"), D);
    }

    @Test
    void clientSideLevelChangesNothing() {
        Passives.assertIdleOnClient("naga_sovereign");
    }
}

/*
 * Drives the Lich Lord's three flaws and three innates through Passives, which sets the game time,
 * ticks the chosen passives and relays strikes, then reads results back through BonusHelper. One
 * test ticks all six after a hit and a strike. The others tick single passives by id to pin the
 * health thresholds, the cover, night and motion cases, and the soul resistance boost that runs
 * sixty ticks from the latest strike. The last test checks that nothing changes on a client-side
 * level.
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
import net.minecraft.world.entity.Mob;

/** Job 4: the Lich Lord's flaws and innates, as the host ticks a player. */
class LichLordPassivesTest {

    @Test
    void hostTicksEveryFlawAndInnate() {
        Passives lich = Passives.of("lich_lord");
        ServerLevel level = TestHost.level(TestHost.OVERWORLD, null);
        ServerPlayer player = TestHost.player(level);
        Mob mob = TestHost.mob(level, 1, 64, 0);
        // The game time is set before the hit and the strike so anything stamped with the time
        // reads 1000; tick then sets the same time again.
        level.setGameTime(1000);
        // The hit comes before the strike and the tick so passives that react to a fresh hit see
        // it on this tick.
        hit(player, mob);
        lich.strike(player, mob);
        lich.tick(player, 1000);

        // Soul resistance reads 0.80 here rather than the overworld base of 0.40 because the
        // strike at 1000 is still inside its sixty ticks. Fire reads 0.90 because the level as
        // built has open sky by day.
        assertEquals(0.75F, bonus(player, "knightmetal_vulnerability"), D);
        assertEquals(0.60F, bonus(player, "concussive_vulnerability"), D);
        assertEquals(0.90F, bonus(player, "fire_vulnerability"), D);
        assertEquals(0.75F, bonus(player, "wither_resistance"), D);
        assertEquals(0.80F, bonus(player, "soul_resistance"), D);
        assertEquals(0.70F, bonus(player, "ice_resistance"), D);
        assertEquals(1, player.getPersistentData().m_128451_("aspect_twilight:hollowed_frame_stacks"));
        // 1060 is the strike's game time of 1000 plus 60.
        assertEquals(1060, player.getPersistentData().m_128454_("aspect_twilight:gravebound_boost_expiry"));
    }

    @Test
    void healthThresholdsAreStrictlyBelowTheirShareOfMaxHealth() {
        Passives lich = Passives.of("lich_lord");
        ServerPlayer player = TestHost.player(TestHost.level(TestHost.OVERWORLD, null));
        // Max health 40 places the two cuts from the table at 20 and 12, half and thirty percent
        // of maximum. Knightmetal rises from 0.75 to 1.0 once health is below 20, and wither
        // resistance rises from 0.75 to 0.90 once it is below 12; health exactly at a cut keeps
        // the lower value.
        player.setMaxHealth(40);
        // health, then withering_husk's knightmetal vulnerability and deathless_husk's wither resistance
        float[][] cases = {{40, 0.75F, 0.75F}, {20, 0.75F, 0.75F}, {19.9F, 1.0F, 0.75F},
                {12, 1.0F, 0.75F}, {11.9F, 1.0F, 0.90F}};
        // Each case ticks at its own game time, 1000 through 1004.
        long time = 1000;
        for (float[] c : cases) {
            player.setHealth(c[0]);
            // Only the two husk passives tick, so no other passive can move these two readings.
            lich.tick(player, time++, "withering_husk", "deathless_husk");
            assertEquals(c[1], bonus(player, "knightmetal_vulnerability"), D, "health " + c[0]);
            assertEquals(c[2], bonus(player, "wither_resistance"), D, "health " + c[0]);
        }
    }

    @Test
    void coverNightAndHorizontalMotionLowerTheValues() {
        Passives lich = Passives.of("lich_lord");
        ServerLevel level = TestHost.level(TestHost.OVERWORLD, null);
        ServerPlayer player = TestHost.player(level);
        // Hiding the sky alone drops fire vulnerability from 0.90 to 0.50, and night with open sky
        // does the same.
        level.setSkyVisible(false);
        lich.tick(player, 1000, "sunbound_decay");
        assertEquals(0.50F, bonus(player, "fire_vulnerability"), D);
        level.setSkyVisible(true);
        level.setDay(false);
        lich.tick(player, 1001, "sunbound_decay");
        assertEquals(0.50F, bonus(player, "fire_vulnerability"), D);

        // A fall with 0.02 on each horizontal axis still keeps ice resistance at 0.70, while 0.03
        // on each axis with no vertical motion drops it to 0.40. Vertical speed is ignored, and
        // the cut lies between those two horizontal speeds.
        player.m_20334_(0.02, -0.5, 0.02);
        lich.tick(player, 1002, "frozen_will");
        assertEquals(0.70F, bonus(player, "ice_resistance"), D);
        player.m_20334_(0.03, 0, 0.03);
        lich.tick(player, 1003, "frozen_will");
        assertEquals(0.40F, bonus(player, "ice_resistance"), D);
    }

    @Test
    void graveboundBoostHoldsSixtyTicksFromTheLatestStrike() {
        Passives lich = Passives.of("lich_lord");
        // Runs once in the overworld and once in the Twilight Forest dimension. Only the base
        // differs, 0.40 versus 0.60, and the boosted value is 0.80 in both.
        for (boolean forest : new boolean[] {false, true}) {
            ServerLevel level = TestHost.level(forest ? TestHost.TWILIGHT_FOREST : TestHost.OVERWORLD, null);
            ServerPlayer player = TestHost.player(level);
            Mob mob = TestHost.mob(level, 1, 64, 0);
            float base = forest ? 0.60F : 0.40F;
            // The tick at 999 comes before any strike, so it gives the base.
            lich.tick(player, 999, "gravebound");
            assertEquals(base, bonus(player, "soul_resistance"), D);
            level.setGameTime(1000);
            // There are strikes at 1000 and 1030, and the second restarts the window, so the boost
            // lasts to 1030 + 60 = 1090 and is gone at 1091. Counted from the first strike, it
            // would already have ended at 1060.
            lich.strike(player, mob);
            level.setGameTime(1030);
            lich.strike(player, mob);
            lich.tick(player, 1090, "gravebound");
            assertEquals(0.80F, bonus(player, "soul_resistance"), D);
            lich.tick(player, 1091, "gravebound");
            assertEquals(base, bonus(player, "soul_resistance"), D);
        }
    }

    @Test
    void clientSideLevelChangesNothing() {
        Passives.assertIdleOnClient("lich_lord");
    }
}

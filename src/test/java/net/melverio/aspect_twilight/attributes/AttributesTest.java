/*
 * Checks the five attribute factories registered under the aspect_twilight namespace by creating
 * each attribute from AttributeAPI and applying it once to an entity in a TestHost world. The
 * first test builds a Twilight Forest glacier and expects effects on the player, a lowered
 * f_19789_, a blast_resistance bonus, a marked nearby monster and m_146888_ back at 0. The second
 * repeats that setup in the overworld and on a client level and expects every value to stay as
 * set. The third checks maze_sense's reach and target filters. Each test calls TestHost.start
 * before it makes any level or entity.
 */
package net.melverio.aspect_twilight.attributes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.melverio.aspect_twilight.TestHost;
import net.melverio.shadow_slave.api.AttributeAPI;
import net.melverio.shadow_slave.helpers.BonusHelper;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/** Job 12: the host makes each attribute from AttributeAPI and applies it every tick. */
class AttributesTest {
    /**
     * Bare ids; apply adds the aspect_twilight: prefix before the factory lookup.
     */
    private static final List<String> IDS =
            List.of("ironwood_bark", "canopy_lungs", "carminite_resolve", "maze_sense", "frostborn_step");

    /**
     * Builds a new attribute from the supplier on each call and applies it once, as one host tick
     * would. An id missing from the factory map makes get return null, and the call then throws,
     * which fails the test.
     */
    private static void apply(String id, LivingEntity entity) {
        AttributeAPI.getFactories().get("aspect_twilight:" + id).get().apply(entity);
    }

    @Test
    void attributesActOnATickInTheTwilightForestGlacier() {
        TestHost.start();
        ServerLevel level = TestHost.level(TestHost.TWILIGHT_FOREST, "glacier");
        ServerPlayer player = TestHost.player(level);
        // Both values are set before any attribute runs so that changes can be seen: in the
        // glacier f_19789_ drops from 10.0 to 3.0 and m_146888_ from 80 to 0.
        player.f_19789_ = 10.0F;
        player.m_146917_(80);
        // A monster at (6, 64, 0), inside the twelve-block reach that the third test pins down for
        // maze_sense.
        Mob monster = TestHost.monster(level, 6, 64, 0);

        for (String id : IDS) apply(id, player);

        // Amplifier 0 is the lowest effect level, and getEffect must not return null here or the
        // chained call throws, so these lines also check that the effect exists.
        assertEquals(0, player.getEffect(MobEffects.f_19606_).getAmplifier());
        assertEquals(0, player.getEffect(MobEffects.f_19603_).getAmplifier());
        assertEquals(3.0F, player.f_19789_);
        // BonusHelper returns a float, so 0.30 is compared with a tolerance of 1e-6.
        assertEquals(0.30F, BonusHelper.get(player, "blast_resistance"), 1e-6);
        assertNotNull(monster.getEffect(MobEffects.f_19619_));
        assertEquals(0, player.m_146888_());
    }

    @Test
    void attributesDoNothingOutsideTheirPlaceOrClientSide() {
        TestHost.start();
        // The second constructor argument, true, builds a client-side level, and the biome is set
        // to glacier so that only the client side differs from the first test.
        Level client = new Level(TestHost.TWILIGHT_FOREST, true);
        client.setBiome(new ResourceLocation("twilightforest", "glacier"));
        for (Level level : List.of(TestHost.level(TestHost.OVERWORLD, null), client)) {
            // TestHost.player needs a ServerLevel, so the client pass builds a bare Player on the
            // level instead.
            Player player = level instanceof ServerLevel server ? TestHost.player(server) : new Player(level);
            player.f_19789_ = 10.0F;
            player.m_146917_(80);
            Mob monster = TestHost.monster(level, 6, 64, 0);

            for (String id : IDS) apply(id, player);

            // Appended to each message so that a failure names the dimension and side of the loop
            // pass.
            String where = level.m_46472_() + (level.f_46443_ ? " client" : " server");
            assertTrue(player.getActiveEffects().isEmpty(), where);
            assertEquals(10.0F, player.f_19789_, where);
            // An exact 0.0 with no tolerance: no blast_resistance bonus may be recorded at all.
            assertEquals(0.0F, BonusHelper.get(player, "blast_resistance"), where);
            assertNull(monster.getEffect(MobEffects.f_19619_), where);
            assertEquals(80, player.m_146888_(), where);
        }

        // In the forest but outside the glacier, frozen ticks stay.
        ServerPlayer swamper = TestHost.player(TestHost.level(TestHost.TWILIGHT_FOREST, "swamp"));
        swamper.m_146917_(80);
        // Only frostborn_step runs, in the swamp biome, and the 80 ticks are expected to remain.
        apply("frostborn_step", swamper);
        assertEquals(80, swamper.m_146888_());
    }

    @Test
    void mazeSenseMarksOnlyLivingEnemiesWithinTwelveBlocksAndCanopyLungsOnlyLowersTheFall() {
        TestHost.start();
        ServerLevel level = TestHost.level(TestHost.TWILIGHT_FOREST, null);
        ServerPlayer player = TestHost.player(level);
        // Starts at 2.0 and must still be 2.0 after canopy_lungs, so a small value is not raised.
        player.f_19789_ = 2.0F;
        // z = 11 and z = 14 sit on either side of the twelve-block limit: near is marked and far
        // is not.
        Mob near = TestHost.monster(level, 0, 64, 11);
        Mob far = TestHost.monster(level, 0, 64, 14);
        // TestHost.mob rather than monster, so this entity is not an enemy. The dead monster is a
        // valid enemy whose health is set to 0.
        Mob passive = TestHost.mob(level, 2, 64, 0);
        Mob dead = TestHost.monster(level, -2, 64, 0);
        dead.setHealth(0.0F);

        apply("maze_sense", player);
        apply("canopy_lungs", player);

        assertNotNull(near.getEffect(MobEffects.f_19619_));
        assertNull(far.getEffect(MobEffects.f_19619_));
        assertNull(passive.getEffect(MobEffects.f_19619_));
        assertNull(dead.getEffect(MobEffects.f_19619_));
        // The applying player is never marked as its own target.
        assertNull(player.getEffect(MobEffects.f_19619_));
        assertEquals(2.0F, player.f_19789_);
    }
}

/*
 * Builds five enchantments from EnchantmentAPI's aspect_twilight factories and drives them as the
 * host would: activate for the passive ones and onAttack for serpents_kiss, with one shared
 * ItemStack. The first test expects the values seen in a Twilight Forest glacier. The second shows
 * the overworld and swamp values and the half-health gate on hydras_vigor. The third covers
 * fiery_swamp_heart's target filters, its doubled reach in the fire swamp and its lack of effect
 * on a client level.
 */
package net.melverio.aspect_twilight.enchantments;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

import net.melverio.aspect_twilight.TestHost;
import net.melverio.shadow_slave.api.EnchantmentAPI;
import net.melverio.shadow_slave.enchantments.AbstractEnchantment;
import net.melverio.shadow_slave.helpers.BonusHelper;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** Job 13: the host makes each enchantment from EnchantmentAPI and activates it as its type says. */
class EnchantmentsTest {
    /**
     * One stack is handed to every call; the tests never inspect it afterwards.
     */
    private static final ItemStack MEMORY = new ItemStack(new Item("memory"));

    /**
     * Looks up the supplier and calls it. An unknown id gives null from the map, so the call
     * throws a NullPointerException.
     */
    private static AbstractEnchantment enchantment(String id) {
        return EnchantmentAPI.getFactories().get("aspect_twilight:" + id).get();
    }

    @Test
    void enchantmentsActOnTickHitAndUseInTheTwilightForestGlacier() {
        TestHost.start();
        ServerLevel level = TestHost.level(TestHost.TWILIGHT_FOREST, "glacier");
        ServerPlayer player = TestHost.player(level);
        // 10.0 passes the hydras_vigor gate; the second test shows that 10.5 does not.
        player.setHealth(10.0F);
        player.m_146917_(80);
        // The mob at (2, 64, 0) is set on fire, while the one at (0, 64, 5) is beyond
        // fiery_swamp_heart's reach here.
        Mob target = TestHost.mob(level, 2, 64, 0);
        Mob outOfReach = TestHost.mob(level, 0, 64, 5);

        enchantment("knightmetal_ward").activate(player, MEMORY);
        enchantment("hydras_vigor").activate(player, MEMORY);
        enchantment("auroras_ward").activate(player, MEMORY);
        enchantment("serpents_kiss").onAttack(player, target, MEMORY);
        enchantment("fiery_swamp_heart").activate(player, MEMORY);

        // Glacier values: ice_resistance is 0.6 here against 0.3 in the overworld, and the
        // hydras_vigor amplifier is 1 here against 0 there.
        assertEquals(0.4F, BonusHelper.get(player, "knightmetal_resistance"), 1e-6);
        assertEquals(1, player.getEffect(MobEffects.f_19605_).getAmplifier());
        assertEquals(0.6F, BonusHelper.get(player, "ice_resistance"), 1e-6);
        assertEquals(0, player.m_146888_());
        // serpents_kiss from the glacier gives amplifier 0 for 60 ticks, while the swamp attacker
        // at the end of the second test gives amplifier 1.
        assertEquals(0, target.getEffect(MobEffects.f_19614_).getAmplifier());
        assertEquals(60, target.getEffect(MobEffects.f_19614_).getDuration());
        assertEquals(120, target.getRemainingFireTicks());
        assertEquals(0, outOfReach.getRemainingFireTicks());
        // fiery_swamp_heart does not burn its wearer; it gives the wearer f_19607_ for 100 ticks
        // instead.
        assertEquals(0, player.getRemainingFireTicks());
        assertEquals(100, player.getEffect(MobEffects.f_19607_).getDuration());
    }

    @Test
    void passiveAndOnAttackStrengthFollowPlaceAndVigorWaitsForHalfHealth() {
        TestHost.start();
        ServerLevel overworld = TestHost.level(TestHost.OVERWORLD, null);
        ServerPlayer player = TestHost.player(overworld);
        player.setHealth(10.5F);
        player.m_146917_(80);

        // 10.5 is just above the gate, so no effect is added.
        enchantment("hydras_vigor").activate(player, MEMORY);
        assertNull(player.getEffect(MobEffects.f_19605_), "above half health");
        player.setHealth(10.0F);
        enchantment("hydras_vigor").activate(player, MEMORY);
        assertEquals(0, player.getEffect(MobEffects.f_19605_).getAmplifier(), "outside the forest");
        player.setHealth(5.0F);
        // Each tick runs tickEffects before activate, as the host does. From 5.0, 100 ticks add 2
        // points, one per 50 ticks, which gives 7.0.
        for (int tick = 0; tick < 100; tick++) {        // the host's ticks: the effects, then the passive
            player.tickEffects();
            enchantment("hydras_vigor").activate(player, MEMORY);
        }
        assertEquals(7.0F, player.m_21223_(), "one point every 50 ticks");

        enchantment("auroras_ward").activate(player, MEMORY);
        assertEquals(0.3F, BonusHelper.get(player, "ice_resistance"), 1e-6);
        // In the overworld auroras_ward leaves the 80 ticks in place, while in the glacier they
        // are cleared to 0.
        assertEquals(80, player.m_146888_());

        ServerLevel swamp = TestHost.level(TestHost.TWILIGHT_FOREST, "swamp");
        ServerPlayer swamper = TestHost.player(swamp);
        // The target stands in the overworld but the attacker is in the swamp, so the attacker's
        // location decides the strength: amplifier 1.
        Mob target = TestHost.mob(overworld, 2, 64, 0);
        enchantment("serpents_kiss").onAttack(swamper, target, MEMORY);
        assertEquals(1, target.getEffect(MobEffects.f_19614_).getAmplifier());
    }

    @Test
    void fierySwampHeartSparesAlliesAndTheDeadReachesTwiceAsFarInTheFireSwampAndNotClientSide() {
        TestHost.start();
        ServerLevel level = TestHost.level(TestHost.TWILIGHT_FOREST, "fire_swamp");
        ServerPlayer player = TestHost.player(level);
        // Shares a team with the ally below, which must not be set on fire.
        player.setTeam("court");
        // In the fire swamp the mob at x = 5 burns and the one at x = 8 does not, whereas in the
        // glacier a mob 5 blocks off was out of reach.
        Mob doubled = TestHost.mob(level, 5, 64, 0);
        Mob beyond = TestHost.mob(level, 8, 64, 0);
        Mob ally = TestHost.mob(level, 1, 64, 0);
        ally.setTeam("court");
        // A mob with 0 health stays unlit even though it is within reach.
        Mob dead = TestHost.mob(level, -1, 64, 0);
        dead.setHealth(0.0F);

        enchantment("fiery_swamp_heart").activate(player, MEMORY);

        assertEquals(120, doubled.getRemainingFireTicks());
        assertEquals(0, beyond.getRemainingFireTicks());
        assertEquals(0, ally.getRemainingFireTicks());
        assertEquals(0, dead.getRemainingFireTicks());

        // A client-side level with the same biome, to show that the enchantment does nothing
        // there.
        Level client = new Level(TestHost.TWILIGHT_FOREST, true);
        client.setBiome(new ResourceLocation("twilightforest", "fire_swamp"));
        Player clientPlayer = new Player(client);
        client.m_7967_(clientPlayer);
        Mob near = TestHost.mob(client, 1, 0, 0);
        enchantment("fiery_swamp_heart").activate(clientPlayer, MEMORY);
        // Neither a nearby mob is lit nor is the wearer given f_19607_ on the client side.
        assertEquals(0, near.getRemainingFireTicks());
        assertNull(clientPlayer.getEffect(MobEffects.f_19607_));
    }
}

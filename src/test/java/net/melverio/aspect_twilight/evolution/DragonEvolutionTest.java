/*
 * Posts LivingDeathEvents on the Forge bus and checks what the listener does with them. When a
 * Hydra dies with credit going to a player, the listener sets aspect_twilight:killed_hydra in that
 * player's persistent data and raises an attached Dragon aspect by one AspectRank per kill. HYDRA
 * and NAGA are registered under twilightforest ids so that victims are recognised by entity type.
 * The tests cover a direct player kill, credit taken from the victim's last player attacker, a
 * player with no aspect, and kills that must change nothing.
 */
package net.melverio.aspect_twilight.evolution;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.melverio.aspect_twilight.TestHost;
import net.melverio.shadow_slave.aspects.AbstractAspectRank;
import net.melverio.shadow_slave.aspects.AbstractAspectRank.AspectRank;
import net.melverio.shadow_slave.aspects.AbstractAspectRank.SoulRank;
import net.melverio.shadow_slave.aspects.Element;
import net.melverio.shadow_slave.capabilities.components.AspectComponent;
import net.melverio.shadow_slave.capabilities.providers.AspectComponentProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.registries.ForgeRegistries;

/** Job 14: a Hydra's death, credited to a player, tags the player and evolves a Dragon aspect. */
class DragonEvolutionTest {
    private static final String TAG = "aspect_twilight:killed_hydra";
    /**
     * Plain EntityType objects; only their registry ids below distinguish a Hydra from a Naga.
     */
    private static final EntityType<Mob> HYDRA = new EntityType<>();
    private static final EntityType<Mob> NAGA = new EntityType<>();

    static {
        // Registered during class initialisation, so the ids can be looked up before any test
        // posts an event.
        ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation("twilightforest", "hydra"), HYDRA);
        ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation("twilightforest", "naga"), NAGA);
    }

    /**
     * A Dragon aspect at Sleeper soul rank and TRANSCENDENT aspect rank, attached through
     * AspectComponentProvider.ASPECT. The same object is returned so that tests can read its rank
     * after each event.
     */
    private static AspectComponent dragonAspect(ServerPlayer player) {
        AspectComponent aspect = new AspectComponent(Element.DRAGON,
                new AbstractAspectRank(SoulRank.Sleeper, AspectRank.TRANSCENDENT));
        player.attachCapability(AspectComponentProvider.ASPECT, aspect);
        return aspect;
    }

    private static void die(Mob victim, DamageSource source) {
        // The post call runs the subscribed handlers before it returns, so assertions can follow
        // it directly.
        MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(victim, source));
    }

    @Test
    void hydraSlainByAPlayerEvolvesTheDragonAspectOneStepPerKill() {
        TestHost.start();
        ServerLevel level = TestHost.level(TestHost.TWILIGHT_FOREST, null);
        ServerPlayer player = TestHost.player(level);
        AspectComponent aspect = dragonAspect(player);

        // The rank climbs from TRANSCENDENT to SUPREME to SACRED over two kills, and the soul rank
        // stays Sleeper.
        die(new Mob(HYDRA, level), level.m_269111_().m_269075_(player));
        assertTrue(player.getPersistentData().m_128471_(TAG));
        assertEquals(AspectRank.SUPREME, aspect.getAspectRank().getAspectRank());
        assertEquals(SoulRank.Sleeper, aspect.getAspectRank().getSoulRank());

        die(new Mob(HYDRA, level), level.m_269111_().m_269075_(player));
        assertEquals(AspectRank.SACRED, aspect.getAspectRank().getAspectRank());
    }

    @Test
    void withoutADirectPlayerKillerTheVictimsKillCreditIsTheSlayer() {
        TestHost.start();
        ServerLevel level = TestHost.level(TestHost.TWILIGHT_FOREST, null);
        ServerPlayer player = TestHost.player(level);
        AspectComponent aspect = dragonAspect(player);
        Mob mob = TestHost.monster(level, 3, 64, 0);

        Mob hydra = new Mob(HYDRA, level);
        // A 1.0 hit from the player first, then death from a source built from a mob: credit falls
        // back to the player, and the mob is not tagged.
        hydra.m_6469_(level.m_269111_().m_269075_(player), 1.0F);
        die(hydra, level.m_269111_().m_269333_(mob));
        assertEquals(AspectRank.SUPREME, aspect.getAspectRank().getAspectRank());
        assertFalse(mob.getPersistentData().m_128471_(TAG));

        Mob second = new Mob(HYDRA, level);
        second.m_6469_(level.m_269111_().m_269075_(player), 1.0F);
        // A source with no entity at all still credits the player through the earlier hit.
        die(second, new DamageSource(null));
        assertEquals(AspectRank.SACRED, aspect.getAspectRank().getAspectRank());

        // A slayer without an aspect is still tagged.
        ServerPlayer plain = TestHost.player(level);
        // plain has no aspect capability, yet it is still tagged.
        die(new Mob(HYDRA, level), level.m_269111_().m_269075_(plain));
        assertTrue(plain.getPersistentData().m_128471_(TAG));
    }

    @Test
    void otherVictimsNonPlayerKillersAndTheClientSideChangeNothing() {
        TestHost.start();
        ServerLevel level = TestHost.level(TestHost.TWILIGHT_FOREST, null);
        ServerPlayer player = TestHost.player(level);
        AspectComponent aspect = dragonAspect(player);
        Mob mob = TestHost.monster(level, 3, 64, 0);

        // A Naga and an unregistered type do not count, even when the player is the killer.
        die(new Mob(NAGA, level), level.m_269111_().m_269075_(player));
        die(new Mob(new EntityType<>(), level), level.m_269111_().m_269075_(player));
        Mob hydraByMob = new Mob(HYDRA, level);
        // Hurt and killed by a mob alone, so no player ever gets credit.
        hydraByMob.m_6469_(level.m_269111_().m_269333_(mob), 1.0F);
        die(hydraByMob, level.m_269111_().m_269333_(mob));
        // A Hydra on a client level is ignored even though the damage source comes from the
        // player.
        die(new Mob(HYDRA, new Level(TestHost.TWILIGHT_FOREST, true)), level.m_269111_().m_269075_(player));

        for (Entity entity : List.of(player, mob)) assertFalse(entity.getPersistentData().m_128471_(TAG));
        assertEquals(AspectRank.TRANSCENDENT, aspect.getAspectRank().getAspectRank());
    }
}

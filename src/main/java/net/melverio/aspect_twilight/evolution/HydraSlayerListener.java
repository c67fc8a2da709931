/*
 * Static Forge handler that takes every LivingDeathEvent and keeps only deaths of the
 * twilightforest:hydra entity type. It credits one ServerPlayer, flags that player's persistent
 * data, then attempts aspect evolution.
 */
package net.melverio.aspect_twilight.evolution;

import net.melverio.shadow_slave.capabilities.providers.AspectComponentProvider;
import net.melverio.shadow_slave.helpers.AspectEvolutionHelper;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Sets the "aspect_twilight:killed_hydra" persistent tag on the player credited
 * with slaying the Hydra (checked by {@link KilledHydraCondition}), then tries
 * to evolve that player's Aspect.
 */
@Mod.EventBusSubscriber(modid = "aspect_twilight", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class HydraSlayerListener {

    private static final ResourceLocation HYDRA_ID =
            new ResourceLocation("twilightforest", "hydra");

    private HydraSlayerListener() {}

    @SubscribeEvent
    public static void onEntityDeath(LivingDeathEvent event) {
        LivingEntity victim = event.getEntity();
        // Returns when the level's f_46443_ flag is true, so tagging and evolution run only when
        // it is false.
        if (victim.m_9236_().f_46443_) return;

        ResourceLocation victimId = ForgeRegistries.ENTITY_TYPES.getKey(victim.m_6095_());
        // equals is called on the constant, so a null registry key just fails the match instead of
        // throwing.
        if (!HYDRA_ID.equals(victimId)) return;

        ServerPlayer slayer = resolveKillCreditPlayer(event.getSource().m_7639_(), victim);
        if (slayer == null) return;

        // The flag is written before tryEvolve, so KilledHydraCondition.isMet already sees it
        // during this same attempt. It is set even when the player lacks the aspect capability.
        slayer.getPersistentData().m_128379_(KilledHydraCondition.TAG_KEY, true);
        slayer.getCapability(AspectComponentProvider.ASPECT).ifPresent(aspect ->
                AspectEvolutionHelper.tryEvolve(slayer, aspect));
    }

    /** The killer if it's a player, otherwise the player the victim credits
     *  with the kill. */
    private static ServerPlayer resolveKillCreditPlayer(Entity directKiller, LivingEntity victim) {
        // Direct credit wins. m_21232_() is consulted only when the source's m_7639_() is not a
        // ServerPlayer, and non-players in both places yield null, which onEntityDeath treats as
        // no kill.
        if (directKiller instanceof ServerPlayer player) {
            return player;
        }
        if (victim.m_21232_() instanceof ServerPlayer lastAttacker) {
            return lastAttacker;
        }
        return null;
    }
}

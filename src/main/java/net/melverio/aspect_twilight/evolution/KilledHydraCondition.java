package net.melverio.aspect_twilight.evolution;

import net.melverio.shadow_slave.aspects.evolution.AspectEvolutionCondition;
import net.melverio.shadow_slave.capabilities.components.AspectComponent;
import net.minecraft.server.level.ServerPlayer;

/**
 * Satisfied once the player has been recorded as slaying the Hydra.
 */
public final class KilledHydraCondition implements AspectEvolutionCondition {
    /** Persistent tag key, shared with {@link HydraSlayerListener}. */
    public static final String TAG_KEY = "aspect_twilight:killed_hydra";

    @Override
    public boolean isMet(ServerPlayer player, AspectComponent aspect) {
        // Reads the flag stored under the shared TAG_KEY. Nothing in this class or the listener
        // clears it, so once set the condition stays met.
        return player.getPersistentData().m_128471_(TAG_KEY);
    }

    @Override
    public String describe() {
        return "Slay the Hydra";
    }
}

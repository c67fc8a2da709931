package net.melverio.aspect_twilight.skills.content.hydra_warden;

import java.util.function.Consumer;

import net.melverio.shadow_slave.skills.SkillNode;

/**
 * Registers all nine hydra_warden skill nodes by passing the same consumer to each ability's
 * register, so the consumer receives the nodes in the order listed.
 */
public final class HydraWardenContent {

    private HydraWardenContent() {
    }

    /**
     * Nothing here guards against repeats, so calling this twice hands every node to the consumer
     * twice.
     */
    public static void register(Consumer<SkillNode> registrar) {
        HydraStrikeAbility.register(registrar);
        RampantMawAbility.register(registrar);
        RegrowthAbility.register(registrar);
        SerpentineLungeAbility.register(registrar);
        ThrashingTailAbility.register(registrar);
        CorrosiveBileAbility.register(registrar);
        HeadlockAbility.register(registrar);
        SharedVitalityAbility.register(registrar);
        UnyieldingFormAbility.register(registrar);
    }
}

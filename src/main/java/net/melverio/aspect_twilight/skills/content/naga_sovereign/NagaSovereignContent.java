/*
 * Passes one registrar through nine ability register calls in a fixed order, so the registrar
 * receives their nodes in that order.
 */
package net.melverio.aspect_twilight.skills.content.naga_sovereign;

import java.util.function.Consumer;

import net.melverio.shadow_slave.skills.SkillNode;

/**
 * Registers all Naga Sovereign skill nodes.
 */
public final class NagaSovereignContent {
    private NagaSovereignContent() {
    }

    /**
     * Reordering these calls changes the order in which the registrar receives nodes. The blank
     * lines only group the calls and have no effect on behavior.
     */
    public static void register(Consumer<SkillNode> registrar) {
        NagaCoilAbility.register(registrar);
        VenomFangAbility.register(registrar);
        ShedScalesAbility.register(registrar);
        SwampStrideAbility.register(registrar);

        HissingWarningAbility.register(registrar);
        ConstrictAbility.register(registrar);
        AcidicSprayAbility.register(registrar);
        SubmergeAbility.register(registrar);

        VenomousBloomAbility.register(registrar);
    }
}

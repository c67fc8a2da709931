/*
 * Passes one registrar to nine ability classes' register methods in the listed order. For the
 * classes whose code appears here, each call hands exactly one node to that registrar, so their
 * nodes arrive in this order.
 */
package net.melverio.aspect_twilight.skills.content.phantom_knight;

import java.util.function.Consumer;

import net.melverio.shadow_slave.skills.SkillNode;

/**
 * Entry point for all Phantom Knight skills.
 */
public final class PhantomKnightContent {

    private PhantomKnightContent() {}

    public static void register(Consumer<SkillNode> registrar) {
        PhaseGuardAbility.register(registrar);
        SpectralChargeAbility.register(registrar);
        KnightsVigilAbility.register(registrar);
        WardersStrikeAbility.register(registrar);
        VigilantEyeAbility.register(registrar);
        OathboundBarrierAbility.register(registrar);
        ChallengeAbility.register(registrar);
        LastStandAbility.register(registrar);
        SpectralBannerAbility.register(registrar);
    }
}

/*
 * Registers all nine Snow Queen skill nodes by passing the same registrar to each ability's
 * register method in turn, so nodes reach the registrar in the order of these calls.
 */
package net.melverio.aspect_twilight.skills.content.snow_queen;

import java.util.function.Consumer;

import net.melverio.shadow_slave.skills.SkillNode;

public final class SnowQueenContent {
    private SnowQueenContent() {}

    public static void register(Consumer<SkillNode> registrar) {
        FrostNovaAbility.register(registrar);
        WintersEmbraceAbility.register(registrar);
        GlacialVeilAbility.register(registrar);

        IcicleLanceAbility.register(registrar);
        MirrorStepAbility.register(registrar);
        ColdSnapAbility.register(registrar);

        CourtiersFrostAbility.register(registrar);

        EternalWinterAbility.register(registrar);
        AurorasGraceAbility.register(registrar);
    }
}

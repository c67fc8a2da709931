/*
 * Registers a self-buff skill whose mode applies three MobEffectInstances to the user for 200
 * ticks each, ten seconds at 20 ticks per second. It then plays a sound and particles at the user
 * when the user's level is a ServerLevel. The behavior has no canActivate override and does no
 * targeting, and the effects are applied before the level is checked.
 */
package net.melverio.aspect_twilight.skills.content.snow_queen;

import java.util.function.Consumer;

import net.melverio.shadow_slave.skills.SkillBehavior;
import net.melverio.shadow_slave.skills.SkillMode;
import net.melverio.shadow_slave.skills.SkillNode;
import net.melverio.shadow_slave.skills.SkillNodeType;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;

/**
 * Aurora's Grace.
 * Grants the user three effects for 200 ticks.
 */
public final class AurorasGraceAbility {

    private AurorasGraceAbility() {}

    public static void register(Consumer<SkillNode> registrar) {
        // Cost 60 and cooldown 220 go straight to the builder; the mastery gain of 0.5 per cast is
        // half that of the targeted abilities here.
        SkillMode mode = SkillMode.builder("auroras_grace", "auroras_grace", new AurorasGraceBehavior())
                .cost(60f).cooldown(220).masteryGain(0.5f).build();

        registrar.accept(SkillNode.builder("auroras_grace", SkillNodeType.ASPECT_ABILITY)
                .icon(icon("auroras_grace"))
                .layout(780, 570)
                .mode(mode)
                .build());
    }

    private static ResourceLocation icon(String name) {
        return new ResourceLocation("aspect_twilight", "textures/gui/skills/" + name + ".png");
    }

    private static final class AurorasGraceBehavior implements SkillBehavior {

        @Override
        public void activate(LivingEntity user) {
            user.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 200, 2));
            user.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 200, 0));
            user.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 200, 1));

            // Only the feedback sits behind this guard: the sound and the 16 particles centered at
            // m_20227_(1.0) need a ServerLevel, while the three effects above are applied in any
            // level.
            if (user.m_9236_() instanceof ServerLevel level) {
                level.m_5594_(null, user.m_20183_(), SoundEvents.f_144243_,
                        SoundSource.PLAYERS, 1f, 1.2f);
                level.m_8767_(ParticleTypes.f_175821_,
                        user.m_20185_(), user.m_20227_(1.0), user.m_20189_(),
                        16, 0.4, 0.6, 0.4, 0.04);
            }
        }
    }
}

/*
 * Registers a skill node whose behavior gives the caster two 60-tick effects and, on a server
 * level, plays a sound and a particle burst at the caster's position. register wraps
 * MirrorStepBehavior in a mode with cost 25 and cooldown 100 and passes the built node to the
 * supplied registrar.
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
 * Snow Queen ability.
 *
 * Reflects the caster's position into a brief shimmer: 3 seconds Invisibility
 * + Speed II.
 */
public final class MirrorStepAbility {
    private MirrorStepAbility() {}

    public static void register(Consumer<SkillNode> registrar) {
        SkillMode mode = SkillMode.builder("mirror_step", "mirror_step", new MirrorStepBehavior())
            .cost(25f).cooldown(100).masteryGain(1.0f).build();

        registrar.accept(
            SkillNode.builder("mirror_step", SkillNodeType.ASPECT_ABILITY)
                .icon(icon("mirror_step"))
                .layout(780, 330)
                .mode(mode)
                .build()
        );
    }

    /**
     * Builds the aspect_twilight icon path, e.g. "mirror_step" becomes
     * textures/gui/skills/mirror_step.png.
     */
    private static ResourceLocation icon(String name) {
        return new ResourceLocation("aspect_twilight", "textures/gui/skills/" + name + ".png");
    }

    private static final class MirrorStepBehavior implements SkillBehavior {
        @Override public void activate(LivingEntity user) {
            // 3 seconds Invisibility + Speed II
            user.m_7292_(new MobEffectInstance(MobEffects.f_19609_,    60, 0));
            // Amplifier 1 is level II; both effects are applied on every call whatever the level
            // is, while the sound and particles below run only on a ServerLevel.
            user.m_7292_(new MobEffectInstance(MobEffects.f_19596_,  60, 1));

            if (user.m_9236_() instanceof ServerLevel serverLevel) {
                serverLevel.m_5594_(null, user.m_20183_(),
                    SoundEvents.f_11987_, SoundSource.PLAYERS, 1.0f, 1.3f);
                serverLevel.m_8767_(ParticleTypes.f_175821_,
                    user.m_20185_(), user.m_20227_(0.3), user.m_20189_(),
                    8, 0.3, 0.1, 0.3, 0.02);
            }
        }
    }
}

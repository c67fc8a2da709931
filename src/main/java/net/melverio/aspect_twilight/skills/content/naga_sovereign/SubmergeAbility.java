/*
 * Registers a skill node whose mode gives its user two short status effects at fixed strength and,
 * in a ServerLevel, plays a sound and spawns particles. register builds the SkillMode around
 * SubmergeBehavior, places it in an ASPECT_ABILITY SkillNode, and passes the node to the caller's
 * registrar.
 */
package net.melverio.aspect_twilight.skills.content.naga_sovereign;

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

public final class SubmergeAbility {
    private SubmergeAbility() {
    }

    public static void register(Consumer<SkillNode> registrar) {
        SkillMode mode = SkillMode.builder("submerge", "submerge", new SubmergeBehavior())
                .cost(35.0F)
                .cooldown(160)
                .masteryGain(1.0F)
                .build();

        SkillNode node = SkillNode.builder("submerge", SkillNodeType.ASPECT_ABILITY)
                .icon(icon("submerge"))
                .layout(520, 510)
                .mode(mode)
                .build();

        registrar.accept(node);
    }

    private static ResourceLocation icon(String name) {
        // Same aspect_twilight texture path as the other abilities here: "submerge" becomes
        // textures/gui/skills/submerge.png.
        return new ResourceLocation("aspect_twilight", "textures/gui/skills/" + name + ".png");
    }

    private static final class SubmergeBehavior implements SkillBehavior {
        @Override
        public void activate(LivingEntity user) {
            // Unlike the rank-scaled abilities, strength here does not depend on the user: the
            // first effect is level I (amplifier 0) and the second is level II (amplifier 1).
            user.m_7292_(new MobEffectInstance(MobEffects.f_19609_, 80, 0)); // 4s
            user.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 80, 1)); // 4s

            // Only a ServerLevel gets the sound and particles; the effects above are applied
            // regardless.
            if (user.m_9236_() instanceof ServerLevel level) {
                level.m_5594_(null, user.m_20183_(), SoundEvents.f_12277_, SoundSource.PLAYERS, 1.0F, 1.1F);
                level.m_8767_(ParticleTypes.f_123772_, user.m_20185_(), user.m_20227_(0.5), user.m_20189_(), 16, 0.3, 0.4, 0.3, 0.05);
            }
        }
    }
}

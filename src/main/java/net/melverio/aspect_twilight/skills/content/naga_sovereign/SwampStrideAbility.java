/*
 * Registers a skill node whose mode gives its user three status effects, two of them stronger when
 * TwilightHelper.isInSwamp reports the user in a swamp. In a ServerLevel, it also plays a sound
 * and spawns particles. register wraps SwampStrideBehavior in a SkillMode inside an ASPECT_ABILITY
 * SkillNode and passes the node to the caller's registrar.
 */
package net.melverio.aspect_twilight.skills.content.naga_sovereign;

import java.util.function.Consumer;

import net.melverio.aspect_twilight.helpers.TwilightHelper;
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

public final class SwampStrideAbility {
    private SwampStrideAbility() {
    }

    public static void register(Consumer<SkillNode> registrar) {
        SkillMode mode = SkillMode.builder("swamp_stride", "swamp_stride", new SwampStrideBehavior())
                .cost(20.0F)
                .cooldown(90)
                .masteryGain(1.0F)
                .build();

        SkillNode node = SkillNode.builder("swamp_stride", SkillNodeType.ASPECT_ABILITY)
                .icon(icon("swamp_stride"))
                .layout(520, 270)
                .mode(mode)
                .build();

        registrar.accept(node);
    }

    private static ResourceLocation icon(String name) {
        return new ResourceLocation("aspect_twilight", "textures/gui/skills/" + name + ".png");
    }

    private static final class SwampStrideBehavior implements SkillBehavior {
        @Override
        public void activate(LivingEntity user) {
            // Stronger effects while in a swamp
            boolean inSwamp = TwilightHelper.isInSwamp(user);

            // In a swamp the amplifier is 2 (level III), elsewhere 1 (level II); it applies to the
            // first and third effects, each lasting 100 ticks.
            int amplifier = inSwamp ? 2 : 1;
            user.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 100, amplifier));
            user.m_7292_(new MobEffectInstance(MobEffects.f_19608_, 200, 0));      // 10s
            user.m_7292_(new MobEffectInstance(MobEffects.f_19593_, 100, amplifier));

            // The sound and particles need a ServerLevel; on the client only the effects are
            // applied.
            if (user.m_9236_() instanceof ServerLevel level) {
                level.m_5594_(null, user.m_20183_(), SoundEvents.f_215712_, SoundSource.PLAYERS, 1.0F, 0.9F);
                level.m_8767_(ParticleTypes.f_123769_, user.m_20185_(), user.m_20227_(0.1), user.m_20189_(), 10, 0.4, 0.1, 0.4, 0.02);
            }
        }
    }
}

/*
 * Registers the undying_will node (cost 55, cooldown 200, layout 650, 510) and supplies a behavior
 * that gives the caster two timed effects, then plays sound and particles. It has no canActivate
 * override, so whether it may run is left to what SkillBehavior provides.
 */
package net.melverio.aspect_twilight.skills.content.lich_lord;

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

public final class UndyingWillAbility {
    private UndyingWillAbility() {
    }

    public static void register(Consumer<SkillNode> registrar) {
        SkillMode mode = SkillMode.builder("undying_will", "undying_will", new UndyingWillBehavior())
                .cost(55.0F)
                .cooldown(200)
                .masteryGain(1.0F)
                .build();
        registrar.accept(SkillNode.builder("undying_will", SkillNodeType.ASPECT_ABILITY)
                .icon(icon("undying_will"))
                .layout(650, 510)
                .mode(mode)
                .build());
    }

    private static ResourceLocation icon(String name) {
        return new ResourceLocation("aspect_twilight", "textures/gui/skills/" + name + ".png");
    }

    private static final class UndyingWillBehavior implements SkillBehavior {
        @Override
        public void activate(LivingEntity user) {
            // Both effects are added before the level check, so they apply even when m_9236_ is
            // not a ServerLevel. f_19617_ lasts 120 ticks at amplifier 1, and f_19606_ lasts 100
            // ticks at amplifier 0.
            user.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 120, 1));
            user.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 100, 0));
            // Only the sound and particles depend on having a ServerLevel.
            if (user.m_9236_() instanceof ServerLevel level) {
                level.m_5594_(null, user.m_20183_(),
                        SoundEvents.f_12513_, SoundSource.PLAYERS, 1.0F, 1.0F);
                level.m_8767_(ParticleTypes.f_123767_,
                        user.m_20185_(), user.m_20227_(1.0D), user.m_20189_(),
                        16, 0.4D, 0.6D, 0.4D, 0.06D);
            }
        }
    }
}

/*
 * Registers one skill node whose behavior applies a single 60-tick MobEffectInstance with
 * amplifier 0 to the user. When m_9236_ is a ServerLevel, it also passes a sound to m_5594_ and
 * spawns 10 particles at the user. The behavior overrides only activate and keeps no state, so one
 * instance is reused for every activation.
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

/**
 * Hollow Step
 *
 * Briefly turns the user invisible.
 */
public final class HollowStepAbility {

  private HollowStepAbility() {}

  public static void register(Consumer<SkillNode> registrar) {
    SkillMode mode = SkillMode.builder("hollow_step", "hollow_step", new HollowStepBehavior())
        .cost(25.0f)
        .cooldown(100)
        .masteryGain(1f)
        .build();

    registrar.accept(SkillNode.builder("hollow_step", SkillNodeType.ASPECT_ABILITY)
        .icon(icon("hollow_step"))
        .layout(650, 330)
        .mode(mode)
        .build());
  }

  private static ResourceLocation icon(String name) {
    return new ResourceLocation("aspect_twilight", "textures/gui/skills/" + name + ".png");
  }

  private static final class HollowStepBehavior implements SkillBehavior {

    @Override
    public void activate(LivingEntity user) {
      // 60 ticks is three seconds, and amplifier 0 is the first level. This line runs whatever
      // level type the user is in; only the sound and particles below require a ServerLevel.
      user.m_7292_(new MobEffectInstance(MobEffects.f_19609_, 60, 0)); // Invisibility
      if (user.m_9236_() instanceof ServerLevel level) {
        level.m_5594_(null, user.m_20183_(), SoundEvents.f_12404_, SoundSource.PLAYERS, 1.0f, 1.0f);
        level.m_8767_(ParticleTypes.f_123746_,
            user.m_20185_(), user.m_20227_(0.8), user.m_20189_(),
            10, 0.3, 0.4, 0.3, 0.03);
      }
    }
  }
}

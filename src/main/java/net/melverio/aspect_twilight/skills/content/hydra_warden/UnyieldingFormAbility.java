/*
 * Registers one skill node whose behavior gives the user two 100-tick MobEffectInstances, with an
 * amplifier chosen by TwilightHelper.isInSwamp. It adds a sound and particles only when the user's
 * m_9236_() is a ServerLevel. Unlike several sibling behaviors it overrides only activate, so
 * whether it may activate is left to SkillBehavior.
 */
package net.melverio.aspect_twilight.skills.content.hydra_warden;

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

/**
 * Unyielding Form.
 *
 * Grants the user Resistance and Regeneration for five seconds, one level
 * higher while in the swamp.
 */
public final class UnyieldingFormAbility {

  private UnyieldingFormAbility() {}

  public static void register(Consumer<SkillNode> registrar) {
    SkillMode mode = SkillMode.builder("unyielding_form", "unyielding_form", new UnyieldingFormBehavior())
        .cost(60.0f)
        .cooldown(220)
        .masteryGain(0.5f)
        .build();

    registrar.accept(SkillNode.builder("unyielding_form", SkillNodeType.ASPECT_ABILITY)
        .icon(icon("unyielding_form"))
        .layout(520, 570)
        .mode(mode)
        .build());
  }

  private static ResourceLocation icon(String name) {
    return new ResourceLocation("aspect_twilight", "textures/gui/skills/" + name + ".png");
  }

  private static final class UnyieldingFormBehavior implements SkillBehavior {

    @Override
    public void activate(LivingEntity user) {
      boolean inSwamp = TwilightHelper.isInSwamp(user);
      // Level III in the swamp, level II elsewhere
      int amplifier = inSwamp ? 2 : 1;

      // 100 ticks is five seconds at the standard 20 ticks per second. Both effects share that
      // duration and the same amplifier.
      user.m_7292_(new MobEffectInstance(
          MobEffects.f_19606_,  // Resistance
          100, amplifier));

      user.m_7292_(new MobEffectInstance(
          MobEffects.f_19605_,  // Regeneration
          100, amplifier));

      // The effects above are applied whatever level type m_9236_ returns. Only the sound and the
      // 10 particles are limited to a ServerLevel.
      if (user.m_9236_() instanceof ServerLevel level) {
        level.m_5594_(null, user.m_20183_(),
            SoundEvents.f_11999_, SoundSource.PLAYERS, 1.0f, 0.7f);

        // Particles around the user
        level.m_8767_(ParticleTypes.f_123808_,
            user.m_20185_(), user.m_20227_(1.0), user.m_20189_(),
            10, 0.4, 0.5, 0.4, 0.02);
      }
    }
  }
}

/*
 * Registers one skill node whose behavior, in a ServerLevel, passes a sound to m_5594_ and draws
 * 32 particles on a circle of radius RADIUS, 0.5 above the user's m_20186_ value. It then applies
 * two MobEffectInstances to every LivingEntity that m_6443_ returns for the user's box grown by
 * RADIUS. The user, entities failing m_6084_ and those for which m_7307_ is true are excluded.
 */
package net.melverio.aspect_twilight.skills.content.lich_lord;

import java.util.List;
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
 * Ghastly Wail
 *
 * Emits a cry that withers and weakens every nearby non-allied entity.
 */
public final class GhastlyWailAbility {

  /**
   * Radius of the particle circle and also the amount m_82400_ grows the user's box when targets
   * are collected.
   */
  private static final double RADIUS = 8.0;

  private GhastlyWailAbility() {}

  public static void register(Consumer<SkillNode> registrar) {
    SkillMode mode = SkillMode.builder("ghastly_wail", "ghastly_wail", new GhastlyWailBehavior())
        .cost(80.0f)
        .cooldown(240)
        .masteryGain(.5f)
        .build();

    registrar.accept(SkillNode.builder("ghastly_wail", SkillNodeType.ASPECT_ABILITY)
        .icon(icon("ghastly_wail"))
        .layout(650, 210)
        .mode(mode)
        .build());
  }

  private static ResourceLocation icon(String name) {
    return new ResourceLocation("aspect_twilight", "textures/gui/skills/" + name + ".png");
  }

  private static final class GhastlyWailBehavior implements SkillBehavior {

    @Override
    public boolean canActivate(LivingEntity user) {
      return user.m_9236_() instanceof ServerLevel;
    }

    @Override
    public void activate(LivingEntity user) {
      // Repeats canActivate's check so that a direct call outside a ServerLevel does nothing.
      if (!(user.m_9236_() instanceof ServerLevel level)) {
        return;
      }

      level.m_5594_(null, user.m_20183_(),
          SoundEvents.f_12554_, SoundSource.PLAYERS, 1.0f, 0.8f);

      double cx = user.m_20185_();
      double cy = user.m_20186_() + 0.5;
      double cz = user.m_20189_();
      int points = 32;
      // 32 points puts particles 2π/32, or 11.25 degrees, apart. At i = 8 the angle is π/2, so
      // that particle lands at (cx, cy, cz + 8).
      for (int i = 0; i < points; i++) {
        double angle = (2 * Math.PI / points) * i;
        double x = cx + Math.cos(angle) * RADIUS;
        double z = cz + Math.sin(angle) * RADIUS;
        level.m_8767_(ParticleTypes.f_123746_, x, cy, z, 1, 0, 0.05, 0, 0.02);
      }

      List<LivingEntity> targets = level.m_6443_(
          LivingEntity.class,
          user.m_20191_().m_82400_(RADIUS),
          e -> e != user && e.m_6084_() && !user.m_7307_(e));

      // Both effects use amplifier 1, which is level II, but with different lengths: 100 ticks is
      // five seconds and 200 ticks is ten.
      for (LivingEntity target : targets) {
        target.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 100, 1)); // Wither
        target.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 200, 1)); // Weakness
      }
    }
  }
}

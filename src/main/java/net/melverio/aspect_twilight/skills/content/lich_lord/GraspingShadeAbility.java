/*
 * Registers one skill node whose behavior chooses a single target through findTarget and applies
 * two 120-tick MobEffectInstances with amplifier 1 to it. In a ServerLevel it also passes a sound
 * to m_5594_ and places six particles on a small ring around the target. findTarget keeps the
 * qualifying LivingEntity in the user's box grown by RANGE that has the lowest m_20280_ value
 * under RANGE * RANGE. If none qualifies it returns null, and activate stops early.
 */
package net.melverio.aspect_twilight.skills.content.lich_lord;

import java.util.function.Consumer;

import javax.annotation.Nullable;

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
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

/**
 * Grasping Shade
 *
 * Summons ghostly tendrils around the nearest visible non-allied entity,
 * slowing and weakening it.
 */
public final class GraspingShadeAbility {

  /**
   * Grows the search box by 9 on each side. Its square, 81, seeds findTarget's bound.
   */
  private static final double RANGE = 9.0;

  private GraspingShadeAbility() {}

  public static void register(Consumer<SkillNode> registrar) {
    SkillMode mode = SkillMode.builder("grasping_shade", "grasping_shade", new GraspingShadeBehavior())
        .cost(20.0f)
        .cooldown(80)
        .masteryGain(1f)
        .build();

    registrar.accept(SkillNode.builder("grasping_shade", SkillNodeType.ASPECT_ABILITY)
        .icon(icon("grasping_shade"))
        .layout(650, 270)
        .mode(mode)
        .build());
  }

  private static ResourceLocation icon(String name) {
    return new ResourceLocation("aspect_twilight", "textures/gui/skills/" + name + ".png");
  }

  private static final class GraspingShadeBehavior implements SkillBehavior {

    @Override
    public boolean canActivate(LivingEntity user) {
      return user.m_9236_() instanceof ServerLevel;
    }

    @Override
    public void activate(LivingEntity user) {
      // canActivate is what limits this to a ServerLevel; findTarget itself accepts any Level.
      LivingEntity target = findTarget(user, user.m_9236_());
      if (target == null) {
        return;
      }

      // 120 ticks is six seconds, and amplifier 1 is level II.
      target.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 120, 1)); // Weakness
      target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 120, 1)); // Slowness

      if (user.m_9236_() instanceof ServerLevel level) {
        level.m_5594_(null, target.m_20183_(), SoundEvents.f_12423_, SoundSource.PLAYERS, 1.0f, 0.6f);
        int points = 6;
        // The ring radius scales with the target's m_20205_ value. A value of 0.6 gives 0.6 * 0.6
        // + 0.2 = 0.56, and a value of 0 still gives 0.2, so the six particles never collapse onto
        // one point.
        double radius = target.m_20205_() * 0.6 + .2;
        for (int i = 0; i < points; i++) {
          // Six points sit 60 degrees apart. For example, i = 3 gives angle π, where cos is -1, so
          // that particle falls on the negative side of the target's m_20185_ value.
          double angle = (2 * Math.PI / points) * i;
          double x = target.m_20185_() + Math.cos(angle) * radius;
          double z = target.m_20189_() + Math.sin(angle) * radius;
          level.m_8767_(ParticleTypes.f_123746_, x, target.m_20227_(0.5), z, 1, 0, 0.05, 0, 0.01);
        }
      }
    }

    @Nullable
    private LivingEntity findTarget(LivingEntity caster, Level level) {
      LivingEntity closest = null;
      // Only entities with an m_20280_ value strictly below 81 can be chosen, even when they are
      // inside the box.
      double closestDist = RANGE * RANGE;
      AABB range = caster.m_20191_().m_82400_(RANGE);
      for (LivingEntity e : level.m_45976_(LivingEntity.class, range)) {
        // Skips the caster, the dead, entities for which m_7307_ is true, and those for which
        // m_142582_ is false.
        if (e == caster || !e.m_6084_() || caster.m_7307_(e) || !caster.m_142582_(e)) continue;
        double dist = caster.m_20280_(e);
        // Because the comparison is strict, the first entity met wins a tie.
        if (dist < closestDist) {
          closestDist = dist;
          closest = e;
        }
      }
      return closest;
    }
  }
}

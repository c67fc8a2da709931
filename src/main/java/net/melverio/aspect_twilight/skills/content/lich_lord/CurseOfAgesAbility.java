/*
 * Registers one skill node whose behavior picks a single target with findTarget and applies three
 * MobEffectInstances of 160 ticks and amplifier 1 to it. A sound and particles follow at the
 * target's position. findTarget scans LivingEntity instances in the user's m_20191_ box grown by
 * RANGE and keeps the qualifying one with the smallest m_20280_ value below RANGE * RANGE. When
 * nothing qualifies, activate returns with no effect.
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
 * Curse of Ages
 *
 * Afflicts the nearest visible non-allied entity within range with Weakness,
 * Mining Fatigue and Slowness.
 */
public final class CurseOfAgesAbility {

  /**
   * Grows the search box by 9 on each side. Squared to 81, it is also the starting bound in
   * findTarget.
   */
  private static final double RANGE = 9.0;

  private CurseOfAgesAbility() {}

  public static void register(Consumer<SkillNode> registrar) {
    SkillMode mode = SkillMode.builder("curse_of_ages", "curse_of_ages", new CurseOfAgesBehavior())
        .cost(45.0f)
        .cooldown(140)
        .masteryGain(1f)
        .build();

    registrar.accept(SkillNode.builder("curse_of_ages", SkillNodeType.ASPECT_ABILITY)
        .icon(icon("curse_of_ages"))
        .layout(650, 390)
        .mode(mode)
        .build());
  }

  private static ResourceLocation icon(String name) {
    return new ResourceLocation("aspect_twilight", "textures/gui/skills/" + name + ".png");
  }

  private static final class CurseOfAgesBehavior implements SkillBehavior {

    @Override
    public boolean canActivate(LivingEntity user) {
      return user.m_9236_() instanceof ServerLevel;
    }

    @Override
    public void activate(LivingEntity user) {
      // activate does not re-check for a ServerLevel before searching. canActivate is the gate,
      // and the later instanceof check covers only the sound and particles.
      LivingEntity target = findTarget(user, user.m_9236_());
      // A null target means no entity passed the filters, so no effects, sound or particles
      // happen.
      if (target == null) {
        return;
      }

      // 160 ticks is eight seconds at 20 ticks per second.
      target.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 160, 1));   // Weakness II
      target.m_7292_(new MobEffectInstance(MobEffects.f_19599_, 160, 1));   // Mining Fatigue II
      target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 160, 1));   // Slowness II

      if (user.m_9236_() instanceof ServerLevel level) {
        level.m_5594_(null, target.m_20183_(), SoundEvents.f_11880_, SoundSource.PLAYERS, 1.0f, 0.7f);
        level.m_8767_(ParticleTypes.f_123783_,
            target.m_20185_(), target.m_20227_(1.0), target.m_20189_(),
            10, 0.3, 0.5, 0.3, 0.02);
      }
    }

    @Nullable
    private LivingEntity findTarget(LivingEntity caster, Level level) {
      LivingEntity closest = null;
      // Seeding with RANGE * RANGE means an entity inside the box whose m_20280_ value is 81 or
      // more is never picked.
      double closestDist = RANGE * RANGE;
      AABB range = caster.m_20191_().m_82400_(RANGE);
      for (LivingEntity e : level.m_45976_(LivingEntity.class, range)) {
        // Skips the caster, the dead, any entity for which m_7307_ is true, and any for which
        // m_142582_ is false.
        if (e == caster || !e.m_6084_() || caster.m_7307_(e) || !caster.m_142582_(e)) continue;
        double dist = caster.m_20280_(e);
        // Strict less-than keeps the first entity met on a tie, so among equal values the order
        // returned by m_45976_ decides.
        if (dist < closestDist) {
          closestDist = dist;
          closest = e;
        }
      }
      // Null when the box held no entity that passed the filters with a value under 81.
      return closest;
    }
  }
}

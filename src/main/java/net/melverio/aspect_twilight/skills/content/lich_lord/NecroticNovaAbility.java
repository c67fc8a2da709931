/*
 * Registers one skill node whose behavior, in a ServerLevel, picks its radius and one effect's
 * amplifier from TwilightHelper.isInTwilightForest. It passes a sound to m_5594_, draws three
 * concentric particle rings, then applies two MobEffectInstances to every LivingEntity that
 * m_6443_ returns within the user's box grown by that radius. The user, entities failing m_6084_
 * and those for which m_7307_ is true are excluded.
 */
package net.melverio.aspect_twilight.skills.content.lich_lord;

import java.util.List;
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
 * Necrotic Nova
 *
 * A necrotic burst around the user that withers and weakens every nearby
 * non-allied entity. Larger and stronger in the Twilight Forest.
 */
public final class NecroticNovaAbility {

  /**
   * Base radius, which activate raises to 9 * 1.5 = 13.5 when isInTwilightForest is true.
   */
  private static final double RADIUS = 9.0;

  private NecroticNovaAbility() {}

  public static void register(Consumer<SkillNode> registrar) {
    SkillMode mode = SkillMode.builder("necrotic_nova", "necrotic_nova", new NecroticNovaBehavior())
        .cost(85.0f)
        .cooldown(260)
        .masteryGain(.5f)
        .build();

    registrar.accept(SkillNode.builder("necrotic_nova", SkillNodeType.ASPECT_ABILITY)
        .icon(icon("necrotic_nova"))
        .layout(650, 570)
        .mode(mode)
        .build());
  }

  private static ResourceLocation icon(String name) {
    return new ResourceLocation("aspect_twilight", "textures/gui/skills/" + name + ".png");
  }

  private static final class NecroticNovaBehavior implements SkillBehavior {

    @Override
    public boolean canActivate(LivingEntity user) {
      return user.m_9236_() instanceof ServerLevel;
    }

    @Override
    public void activate(LivingEntity user) {
      if (!(user.m_9236_() instanceof ServerLevel level)) {
        return;
      }

      boolean inTwilightForest = TwilightHelper.isInTwilightForest(user);
      // The chosen radius feeds both the particle rings and the target box, so the two change
      // together.
      double radius = inTwilightForest ? RADIUS * 1.5 : RADIUS;
      // Only the f_19615_ effect uses this value: 3 is level IV and 2 is level III. The second
      // effect keeps amplifier 2 in both cases.
      int amplifier = inTwilightForest ? 3 : 2;

      level.m_5594_(null, user.m_20183_(),
          SoundEvents.f_12563_, SoundSource.PLAYERS, 1.0f, 0.9f);

      double cx = user.m_20185_();
      double cy = user.m_20186_() + 0.1;
      double cz = user.m_20189_();
      // The rings sit at 40, 70 and 100 percent of radius; at radius 9 that is 3.6, 6.3 and 9.0.
      for (double ringRadius : new double[] {radius * 0.4, radius * 0.7, radius}) {
        // Four particles per unit of ring radius, truncated by the cast. At radius 9 the rings get
        // 14, 25 and 36 particles, 75 in all; at 13.5 they get 21, 37 and 54.
        int points = (int) (ringRadius * 4);
        for (int i = 0; i < points; i++) {
          double angle = (2 * Math.PI / points) * i;
          double x = cx + Math.cos(angle) * ringRadius;
          double z = cz + Math.sin(angle) * ringRadius;
          level.m_8767_(ParticleTypes.f_123745_, x, cy, z, 1, 0, 0.05, 0, 0.01);
        }
      }

      List<LivingEntity> targets = level.m_6443_(
          LivingEntity.class,
          user.m_20191_().m_82400_(radius),
          e -> e != user && e.m_6084_() && !user.m_7307_(e));

      for (LivingEntity target : targets) {
        // 140 ticks is seven seconds and 240 ticks is twelve. The first amplifier follows the
        // location check; the second is fixed.
        target.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 140, amplifier));
        target.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 240, 2));
      }
    }
  }
}

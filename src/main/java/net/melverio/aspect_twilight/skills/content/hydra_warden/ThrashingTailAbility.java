/*
 * Registers one skill node whose behavior, in a ServerLevel, passes a sound to m_5594_ and spawns
 * 16 particles on a circle of radius RADIUS around the user. It then calls m_6469_ with DAMAGE and
 * m_20334_ on each LivingEntity that m_6443_ returns for the user's m_20191_ box grown by RADIUS.
 * The user, entities failing m_6084_ and those for which user.m_7307_ is true are left out.
 * register wraps a stateless ThrashingTailBehavior in a SkillMode, so one instance serves every
 * activation.
 */
package net.melverio.aspect_twilight.skills.content.hydra_warden;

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
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

/**
 * Thrashing Tail.
 *
 * Swings the hydra's tail in a full circle around the user, damaging and
 * knocking back every nearby non-allied entity.
 */
public final class ThrashingTailAbility {

  /**
   * Used both as the particle circle radius and as the amount m_82400_ grows the user's box when
   * targets are collected.
   */
  private static final double RADIUS = 4.0;
  private static final float  DAMAGE = 3.0f;
  private static final double KNOCKBACK = 0.8;

  private ThrashingTailAbility() {}

  public static void register(Consumer<SkillNode> registrar) {
    SkillMode mode = SkillMode.builder("thrashing_tail", "thrashing_tail", new ThrashingTailBehavior())
        .cost(30.0f)
        .cooldown(90)
        .masteryGain(1.0f)
        .build();

    registrar.accept(SkillNode.builder("thrashing_tail", SkillNodeType.ASPECT_ABILITY)
        .icon(icon("thrashing_tail"))
        .layout(520, 330)
        .mode(mode)
        .build());
  }

  private static ResourceLocation icon(String name) {
    return new ResourceLocation("aspect_twilight", "textures/gui/skills/" + name + ".png");
  }

  private static final class ThrashingTailBehavior implements SkillBehavior {

    @Override
    public boolean canActivate(LivingEntity user) {
      return user.m_9236_() instanceof ServerLevel;
    }

    @Override
    public void activate(LivingEntity user) {
      // canActivate checks the same condition. This guard repeats it so that a direct call in any
      // other level type does nothing, and it binds level for the calls below.
      if (!(user.m_9236_() instanceof ServerLevel level)) return;

      // Players go to m_269075_ and any other LivingEntity to m_269333_, both called on
      // level.m_269111_().
      DamageSource source = user instanceof Player p
          ? level.m_269111_().m_269075_(p)
          : level.m_269111_().m_269333_(user);

      // Tail swipe sound
      level.m_5594_(null, user.m_20183_(),
          SoundEvents.f_11883_, SoundSource.PLAYERS, 1.0f, 0.8f);

      // Sweep arc particle trail (simulate tail sweep)
      double cx = user.m_20185_();
      double cy = user.m_20186_() + 0.3;
      double cz = user.m_20189_();

      // Spawn particles at wide arc to show the sweep
      int points = 16;
      // Angles step by 2π/16, which is 22.5 degrees. For example, i = 4 gives π/2, where cos is 0
      // and sin is 1, so that particle sits at (cx, cy, cz + 4).
      for (int i = 0; i < points; i++) {
        double angle = (2 * Math.PI / points) * i;
        double x = cx + Math.cos(angle) * RADIUS;
        double z = cz + Math.sin(angle) * RADIUS;
        level.m_8767_(ParticleTypes.f_123766_, x, cy, z, 1, 0, 0, 0, 0);
      }

      // Damage + knockback
      var targets = level.m_6443_(
          LivingEntity.class,
          user.m_20191_().m_82400_(RADIUS),
          e -> e != user && e.m_6084_() && !user.m_7307_(e));

      // Each target receives m_6469_ with source and DAMAGE before the push. Of push, only the
      // fields f_82479_ and f_82481_ are passed to m_20334_, with a fixed 0.3 between them.
      for (var target : targets) {
        target.m_6469_(source, DAMAGE);
        Vec3 push = target.m_20182_().m_82546_(user.m_20182_())
            .m_82541_().m_82490_(KNOCKBACK);
        target.m_20334_(push.f_82479_, 0.3, push.f_82481_);
        target.f_19864_ = true;
      }
    }
  }
}

/*
 * Registers one skill node whose behavior, in a ServerLevel, creates a LichBolt from the level and
 * the user. It configures the bolt with m_37251_ using the user's m_146909_ and m_146908_ values,
 * VELOCITY and INACCURACY, then passes it to level.m_7967_. A sound and six particles at the
 * user's m_20188_ height follow.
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
import net.minecraft.world.entity.LivingEntity;

import twilightforest.entity.projectile.LichBolt;

/**
 * Lich Bolt
 *
 * Fires a Twilight Forest LichBolt in the direction the user is facing, with
 * slight inaccuracy.
 */
public final class LichBoltAbility {

  /**
   * Passed to m_37251_ together with INACCURACY; neither constant is read anywhere else.
   */
  private static final float VELOCITY = 1.6f;
  private static final float INACCURACY = 0.5f;

  private LichBoltAbility() {}

  public static void register(Consumer<SkillNode> registrar) {
    SkillMode mode = SkillMode.builder("lich_bolt", "lich_bolt", new LichBoltBehavior())
        .cost(40.0f)
        .cooldown(60)
        .masteryGain(1f)
        .build();

    registrar.accept(SkillNode.builder("lich_bolt", SkillNodeType.ASPECT_ABILITY)
        .icon(icon("lich_bolt"))
        .layout(650, 150)
        .mode(mode)
        .build());
  }

  private static ResourceLocation icon(String name) {
    return new ResourceLocation("aspect_twilight", "textures/gui/skills/" + name + ".png");
  }

  private static final class LichBoltBehavior implements SkillBehavior {

    @Override
    public boolean canActivate(LivingEntity user) {
      return user.m_9236_() instanceof ServerLevel;
    }

    @Override
    public void activate(LivingEntity user) {
      // Repeats canActivate's check for direct calls. The bound level is also needed by the
      // LichBolt constructor.
      if (!(user.m_9236_() instanceof ServerLevel level)) return;

      LichBolt bolt = new LichBolt(level, user);
      // The bolt is configured before m_7967_ receives it, so these settings are already applied
      // at that point. The 0.0f is a fixed third angle argument.
      bolt.m_37251_(user,
          user.m_146909_(), user.m_146908_(),
          0.0f, VELOCITY, INACCURACY);

      level.m_7967_(bolt);
      level.m_5594_(null, user.m_20183_(),
          SoundEvents.f_12558_, SoundSource.PLAYERS, 1.0f, 1.1f);

      // Casting flourish
      level.m_8767_(ParticleTypes.f_123745_,
          user.m_20185_(), user.m_20188_(), user.m_20189_(),
          6, 0.15, 0.15, 0.15, 0.02);
    }
  }
}

/*
 * Registers the constrict node (cost 30, cooldown 100, layout 520, 390) and supplies a behavior
 * that picks the nearest qualifying entity and changes its motion. activate gets the target from
 * findTarget, builds a vector from the caster's and target's m_20182_ positions scaled by
 * PULL_STRENGTH, and passes it to m_20334_. It sets f_19864_ and applies f_19597_ for 60 ticks at
 * amplifier 3. Only on a ServerLevel does it then play a sound and a ring of particles at the
 * target.
 */
package net.melverio.aspect_twilight.skills.content.naga_sovereign;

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
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public final class ConstrictAbility {
    private static final double RANGE = 8.0D;
    private static final double PULL_STRENGTH = 0.6D;

    private ConstrictAbility() {
    }

    public static void register(Consumer<SkillNode> registrar) {
        SkillMode mode = SkillMode.builder("constrict", "constrict", new ConstrictBehavior())
                .cost(30.0F)
                .cooldown(100)
                .masteryGain(1.0F)
                .build();
        registrar.accept(SkillNode.builder("constrict", SkillNodeType.ASPECT_ABILITY)
                .icon(icon("constrict"))
                .layout(520, 390)
                .mode(mode)
                .build());
    }

    private static ResourceLocation icon(String name) {
        return new ResourceLocation("aspect_twilight", "textures/gui/skills/" + name + ".png");
    }

    private static final class ConstrictBehavior implements SkillBehavior {
        @Override
        public boolean canActivate(LivingEntity user) {
            return user.m_9236_() instanceof ServerLevel;
        }

        @Override
        public void activate(LivingEntity user) {
            // There is no ServerLevel guard before this point, so the search, the motion change
            // and the effect run on any level. Only the sound and particles below are gated.
            LivingEntity target = findTarget(user, user.m_9236_());
            if (target == null) return;

            Vec3 pull = user.m_20182_().m_82546_(target.m_20182_()).m_82541_().m_82490_(PULL_STRENGTH);
            // Only the first and third components come from pull. The middle one keeps the
            // target's own f_82480_ from m_20184_, raised to at least 0.1: for example, -0.5
            // becomes 0.1 and 0.3 stays 0.3.
            target.m_20334_(pull.f_82479_, Math.max(target.m_20184_().f_82480_, 0.1D), pull.f_82481_);
            target.f_19864_ = true;
            target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60, 3));

            if (user.m_9236_() instanceof ServerLevel level) {
                level.m_5594_(null, target.m_20183_(),
                        SoundEvents.f_12388_, SoundSource.PLAYERS, 1.0F, 0.7F);
                int points = 6;
                // The ring grows with m_20205_: a value of 0.6 gives 0.6 × 0.6 + 0.2 = 0.56. The 6
                // points sit 60 degrees apart.
                double radius = target.m_20205_() * 0.6D + 0.2D;
                for (int i = 0; i < points; i++) {
                    double angle = 2.0D * Math.PI / points * i;
                    double x = target.m_20185_() + Math.cos(angle) * radius;
                    double z = target.m_20189_() + Math.sin(angle) * radius;
                    level.m_8767_(ParticleTypes.f_123753_,
                            x, target.m_20227_(0.5D), z, 1, 0.0D, 0.05D, 0.0D, 0.01D);
                }
            }
        }

        /**
         * Same nearest-entity search as in the other single-target skills, but with RANGE 8, so a
         * candidate's m_20280_ value must be below 64. It returns null when none qualifies.
         */
        private LivingEntity findTarget(LivingEntity caster, Level level) {
            LivingEntity closest = null;
            double closestDist = RANGE * RANGE;
            for (LivingEntity e : level.m_45976_(
                    LivingEntity.class, caster.m_20191_().m_82400_(RANGE))) {
                // Skips the caster, entities whose m_6084_ is false, those for which m_7307_ is
                // true, and those failing m_142582_.
                if (e == caster || !e.m_6084_() || caster.m_7307_(e) || !caster.m_142582_(e)) continue;
                double dist = caster.m_20280_(e);
                if (dist < closestDist) {
                    closest = e;
                    closestDist = dist;
                }
            }
            return closest;
        }
    }
}

/*
 * Registers a single-target debuff skill that applies two MobEffectInstances, each lasting 140
 * ticks, to the entity findTarget picks. It then plays a sound and particles at that entity when
 * the level is a ServerLevel. canActivate is the only ServerLevel gate before targeting, because
 * activate passes the raw m_9236_ result straight into findTarget. When no entity passes the
 * checks, activate returns before any effect is applied.
 */
package net.melverio.aspect_twilight.skills.content.snow_queen;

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

/**
 * Courtier's Frost.
 * Applies Slowness and a second debuff for 140 ticks to the closest visible non-allied entity in range.
 */
public final class CourtiersFrostAbility {
    /**
     * Squared to 64.0, RANGE is the upper bound on a chosen target's m_20280_ value; it also sizes
     * the search box.
     */
    private static final double RANGE = 8.0;

    private CourtiersFrostAbility() {}

    public static void register(Consumer<SkillNode> registrar) {
        SkillMode mode = SkillMode.builder("courtiers_frost", "courtiers_frost", new CourtiersFrostBehavior())
                .cost(40f).cooldown(120).masteryGain(1f).build();

        registrar.accept(SkillNode.builder("courtiers_frost", SkillNodeType.ASPECT_ABILITY)
                .icon(icon("courtiers_frost"))
                .layout(780, 450)
                .mode(mode)
                .build());
    }

    private static ResourceLocation icon(String name) {
        return new ResourceLocation("aspect_twilight", "textures/gui/skills/" + name + ".png");
    }

    private static final class CourtiersFrostBehavior implements SkillBehavior {

        @Override
        public boolean canActivate(LivingEntity user) {
            return user.m_9236_() instanceof ServerLevel;
        }

        @Override
        public void activate(LivingEntity user) {
            // No level test comes first here, so the target search and both effects run on
            // whatever m_9236_ returns; only the sound and particles below are guarded.
            LivingEntity target = findTarget(user, user.m_9236_());
            if (target == null) return;

            // Slowness, 7 seconds
            target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 140, 3));
            // This effect shares the 140-tick duration, seven seconds, at amplifier 1; being
            // zero-based, amplifiers 3 and 1 mean levels IV and II.
            target.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 140, 1));

            // The sound at volume 0.7 and pitch 1.4 and the 6 particles play at the target, not at
            // the caster.
            if (user.m_9236_() instanceof ServerLevel level) {
                level.m_5594_(null, target.m_20183_(),
                        SoundEvents.f_11700_, SoundSource.PLAYERS, 0.7f, 1.4f);
                level.m_8767_(ParticleTypes.f_175821_,
                        target.m_20185_(), target.m_20227_(0.6), target.m_20189_(),
                        6, 0.25, 0.25, 0.25, 0.02);
            }
        }

        /**
         * Skips the caster, entities failing m_6084_, entities matched by m_7307_ and those
         * failing m_142582_. Among the rest it keeps the lowest m_20280_ value below 64.0, and
         * returns null if none remain.
         */
        private LivingEntity findTarget(LivingEntity caster, Level level) {
            LivingEntity closest = null;
            double closestDist = RANGE * RANGE;

            for (LivingEntity e : level.m_45976_(LivingEntity.class,
                    caster.m_20191_().m_82400_(RANGE))) {
                if (e == caster || !e.m_6084_()) continue;
                if (caster.m_7307_(e)) continue;
                if (!caster.m_142582_(e)) continue;

                double dist = caster.m_20280_(e);
                if (dist < closestDist) {
                    closestDist = dist;
                    closest = e;
                }
            }
            return closest;
        }
    }
}

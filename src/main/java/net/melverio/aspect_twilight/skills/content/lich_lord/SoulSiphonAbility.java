/*
 * Registers one skill node, soul_siphon, and supplies the behavior that runs when it is used.
 * register builds a SkillMode with cost 35, cooldown 110 and mastery gain 1, wraps it in an
 * ASPECT_ABILITY node at layout 650, 450, and hands that node to the registrar. On use, activate
 * calls findTarget for the nearest qualifying entity, builds a damage source from the caster, and
 * applies the hit. It then plays sound and particles. The class holds no mutable state, so every
 * use recomputes everything from the world.
 */
package net.melverio.aspect_twilight.skills.content.lich_lord;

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
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * Single-target skill. It picks one entity through findTarget, deals DAMAGE to it, and, if the hit
 * lands, passes 4.0 or 2.0 to the caster's m_5634_, depending on TwilightHelper.isInTwilightForest.
 */
public final class SoulSiphonAbility {
    /**
     * Used as the argument to m_82400_ for the search region, and squared to 49 as the starting
     * bound in findTarget, so a candidate's m_20280_ value must be strictly below 49.
     */
    private static final double RANGE = 7.0D;
    private static final float DAMAGE = 4.0F;

    private SoulSiphonAbility() {
    }

    public static void register(Consumer<SkillNode> registrar) {
        SkillMode mode = SkillMode.builder("soul_siphon", "soul_siphon", new SoulSiphonBehavior())
                .cost(35.0F)
                .cooldown(110)
                .masteryGain(1.0F)
                .build();
        registrar.accept(SkillNode.builder("soul_siphon", SkillNodeType.ASPECT_ABILITY)
                .icon(icon("soul_siphon"))
                .layout(650, 450)
                .mode(mode)
                .build());
    }

    /**
     * Builds an aspect_twilight texture location; for example, soul_siphon gives
     * textures/gui/skills/soul_siphon.png.
     */
    private static ResourceLocation icon(String name) {
        return new ResourceLocation("aspect_twilight", "textures/gui/skills/" + name + ".png");
    }

    private static final class SoulSiphonBehavior implements SkillBehavior {
        /**
         * canActivate tests the same condition that activate guards on, so a use that gets past
         * canActivate also gets past that guard.
         */
        @Override
        public boolean canActivate(LivingEntity user) {
            return user.m_9236_() instanceof ServerLevel;
        }

        @Override
        public void activate(LivingEntity user) {
            // The pattern both guards and binds level as a ServerLevel, which the damage source,
            // sound and particle calls need; on any other level the use does nothing.
            if (!(user.m_9236_() instanceof ServerLevel level)) return;
            LivingEntity target = findTarget(user, level);
            // With nothing in range there is no damage, no m_5634_ call, and no sound or
            // particles.
            if (target == null) return;
            // Player casters go through m_269075_ and all other casters through m_269333_; in both
            // cases the caster itself is passed in.
            DamageSource source = user instanceof Player p
                    ? level.m_269111_().m_269075_(p)
                    : level.m_269111_().m_269333_(user);
            if (target.m_6469_(source, DAMAGE)) {
                user.m_5634_(TwilightHelper.isInTwilightForest(user) ? 4.0F : 2.0F);
            }
            // The sound and both particle bursts run even when m_6469_ returned false, so a
            // blocked hit still shows the effect.
            level.m_5594_(null, target.m_20183_(), SoundEvents.f_12557_,
                    SoundSource.PLAYERS, 0.8F, 1.2F);
            level.m_8767_(ParticleTypes.f_123746_,
                    target.m_20185_(), target.m_20227_(0.5D), target.m_20189_(),
                    8, 0.3D, 0.3D, 0.3D, 0.05D);
            level.m_8767_(ParticleTypes.f_123750_,
                    user.m_20185_(), user.m_20227_(1.0D), user.m_20189_(),
                    3, 0.3D, 0.3D, 0.3D, 0.02D);
        }

        /**
         * Returns the qualifying entity with the smallest m_20280_ value, or null if none is below
         * 49; for example, candidates at 9 and 36 yield the one at 9.
         */
        private LivingEntity findTarget(LivingEntity caster, Level level) {
            LivingEntity closest = null;
            double closestDist = RANGE * RANGE;
            for (LivingEntity e : level.m_45976_(
                    LivingEntity.class, caster.m_20191_().m_82400_(RANGE))) {
                // Skips the caster, the dead, entities for which m_7307_ is true, and entities
                // failing m_142582_. Because the comparison below is strict, ties keep the entity
                // found first.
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

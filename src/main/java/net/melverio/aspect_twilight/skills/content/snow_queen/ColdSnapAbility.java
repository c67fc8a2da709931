/*
 * Registers a single-target skill that, in a ServerLevel, finds the entity with the lowest
 * m_20280_ value below RANGE squared and passes it to m_6469_ with DAMAGE. It then raises that
 * target's frozen tick count by FROZEN_TICKS. The damage source, the freeze, the sound and the
 * particles all use the one target findTarget returns, and nothing happens when it returns null.
 * canActivate and activate share the same ServerLevel test.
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
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * Cold Snap.
 * Hits the closest visible non-allied entity in range for 4 damage and adds 5s of frozen ticks.
 */
public final class ColdSnapAbility {
    /**
     * Squared to 64.0, this is the bound findTarget compares each m_20280_ value against; it also
     * sizes the m_82400_ search box.
     */
    private static final double RANGE = 8.0;
    private static final float DAMAGE = 4.0f;
    /**
     * The ticks are added to the target's current count rather than assigned, so a target holding
     * 40 frozen ticks ends at 140.
     */
    private static final int FROZEN_TICKS = 100; // 5 seconds

    private ColdSnapAbility() {}

    public static void register(Consumer<SkillNode> registrar) {
        SkillMode mode = SkillMode.builder("cold_snap", "cold_snap", new ColdSnapBehavior())
                .cost(35f).cooldown(90).masteryGain(1f).build();

        registrar.accept(SkillNode.builder("cold_snap", SkillNodeType.ASPECT_ABILITY)
                .icon(icon("cold_snap"))
                .layout(780, 390)
                .mode(mode)
                .build());
    }

    private static ResourceLocation icon(String name) {
        return new ResourceLocation("aspect_twilight", "textures/gui/skills/" + name + ".png");
    }

    private static final class ColdSnapBehavior implements SkillBehavior {

        @Override
        public boolean canActivate(LivingEntity user) {
            // canActivate only checks that the user's level is a ServerLevel; whether a target
            // exists is left to activate.
            return user.m_9236_() instanceof ServerLevel;
        }

        @Override
        public void activate(LivingEntity user) {
            // This repeats the canActivate test, so activate alone never runs the search or the
            // damage outside a ServerLevel.
            if (!(user.m_9236_() instanceof ServerLevel level)) return;

            LivingEntity target = findTarget(user, level);
            if (target == null) return;

            // A Player user gets its source from m_269075_ and any other user from m_269333_, so
            // the hit is attributed to the caster.
            DamageSource source = user instanceof Player p
                    ? level.m_269111_().m_269075_(p)
                    : level.m_269111_().m_269333_(user);
            target.m_6469_(source, DAMAGE);

            // Extend frozen ticks via Minecraft's frozen ticker
            target.m_146917_(target.m_146888_() + FROZEN_TICKS);

            level.m_5594_(null, target.m_20183_(),
                    SoundEvents.f_11983_, SoundSource.PLAYERS, 1f, 1f);
            level.m_8767_(ParticleTypes.f_175821_,
                    target.m_20185_(), target.m_20227_(0.6), target.m_20189_(),
                    10, 0.3, 0.3, 0.3, 0.03);
        }

        /**
         * Returns the passing entity with the smallest m_20280_ value, or null. For example,
         * candidates at 30.0 and 70.0 yield the one at 30.0, since 70.0 is above the starting
         * bound of 64.0.
         */
        private LivingEntity findTarget(LivingEntity caster, Level level) {
            LivingEntity closest = null;
            double closestDist = RANGE * RANGE;

            for (LivingEntity e : level.m_45976_(LivingEntity.class,
                    caster.m_20191_().m_82400_(RANGE))) {
                // The caster, the dead, entities matched by m_7307_ and entities failing m_142582_
                // are skipped, in that order.
                if (e == caster || !e.m_6084_()) continue;
                if (caster.m_7307_(e)) continue;
                if (!caster.m_142582_(e)) continue;

                double dist = caster.m_20280_(e);
                // The strict comparison keeps the first entity found on a tie and rejects a value
                // of exactly 64.0.
                if (dist < closestDist) {
                    closestDist = dist;
                    closest = e;
                }
            }
            return closest;
        }
    }
}

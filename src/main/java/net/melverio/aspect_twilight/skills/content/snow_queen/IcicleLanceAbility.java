/*
 * Registers a skill node whose behavior, on a server level, picks the closest qualifying living
 * entity around the caster, damages it and freezes it. register wraps IcicleLanceBehavior in a
 * mode and hands the finished node to the caller's registrar. activate runs findTarget first, then
 * applies damage and the freeze, then plays a sound and two particle bursts at the target. When no
 * target is found it returns before any of these steps.
 */
package net.melverio.aspect_twilight.skills.content.snow_queen;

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
 * Snow Queen ability.
 *
 * Strikes the nearest non-allied living entity within line-of-sight and 10
 * blocks. Deals 5 damage and freezes the target for 3 seconds, boosted to
 * 6 seconds when the caster is in a Glacier.
 */
public final class IcicleLanceAbility {
    private static final double RANGE        = 10.0;
    private static final float  DAMAGE       = 5.0f;
    /**
     * 60 ticks is 3 seconds at 20 ticks per second; activate uses 120 instead when
     * TwilightHelper.isInGlacier reports the caster in a Glacier.
     */
    private static final int    FROZEN_TICKS = 60;  // 3 seconds

    private IcicleLanceAbility() {}

    public static void register(Consumer<SkillNode> registrar) {
        SkillMode mode = SkillMode.builder("icicle_lance", "icicle_lance", new IcicleLanceBehavior())
            .cost(25f).cooldown(60).masteryGain(1.0f).build();

        registrar.accept(
            SkillNode.builder("icicle_lance", SkillNodeType.ASPECT_ABILITY)
                .icon(icon("icicle_lance"))
                .layout(780, 270)
                .mode(mode)
                .build()
        );
    }

    /**
     * Resolves a texture in the aspect_twilight namespace, e.g. "icicle_lance" becomes
     * textures/gui/skills/icicle_lance.png.
     */
    private static ResourceLocation icon(String name) {
        return new ResourceLocation("aspect_twilight", "textures/gui/skills/" + name + ".png");
    }

    private static final class IcicleLanceBehavior implements SkillBehavior {
        @Override public boolean canActivate(LivingEntity user) {
            return user.m_9236_() instanceof ServerLevel;
        }

        @Override public void activate(LivingEntity user) {
            // Repeats the check from canActivate because the bound serverLevel is needed for
            // damage sources, sound and particles.
            if (!(user.m_9236_() instanceof ServerLevel serverLevel)) return;

            LivingEntity target = findTarget(user, serverLevel);
            if (target == null) return;

            // Damage is attributed to the caster
            DamageSource source = (user instanceof Player player)
                ? serverLevel.m_269111_().m_269075_(player)
                : serverLevel.m_269111_().m_269333_(user);
            target.m_6469_(source, DAMAGE);

            // Freeze
            int frozenTicks = TwilightHelper.isInGlacier(user) ? 120 : FROZEN_TICKS;
            // Adds to the target's current m_146888_ value instead of overwriting it, so casts
            // stack: 20 already present plus 60 gives 80, or 140 in a Glacier.
            target.m_146917_(target.m_146888_() + frozenTicks);

            serverLevel.m_5594_(null, target.m_20183_(),
                SoundEvents.f_12514_, SoundSource.PLAYERS, 1.0f, 1.3f);
            serverLevel.m_8767_(ParticleTypes.f_175821_,
                target.m_20185_(), target.m_20227_(0.6), target.m_20189_(),
                8, 0.25, 0.25, 0.25, 0.03);
            serverLevel.m_8767_(ParticleTypes.f_123797_,
                target.m_20185_(), target.m_20227_(0.6), target.m_20189_(),
                6, 0.25, 0.25, 0.25, 0.05);
        }

        private LivingEntity findTarget(LivingEntity caster, Level level) {
            LivingEntity closest = null;
            // The bound starts at RANGE squared (100), so only candidates whose m_20280_ value is
            // under 100 can be picked; the strict comparison keeps the first of equal candidates.
            double closestDist = RANGE * RANGE;

            for (LivingEntity e : level.m_45976_(
                    LivingEntity.class, caster.m_20191_().m_82400_(RANGE))) {
                // Drops the caster itself and any entity for which m_6084_ is false, m_7307_ is
                // true or m_142582_ is false, before any distance is measured.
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

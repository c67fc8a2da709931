/*
 * Registers a movement skill that moves the user along the direction returned by m_20154_ to the
 * farthest candidate point that passes m_45756_. The distances tried run from MAX_DISTANCE down to
 * 1.0. The first passing candidate triggers frostBurst at the starting point, then m_6021_, then
 * frostBurst at the destination, and then the loop returns. Each burst plays a sound and particles
 * and adds frozen ticks and an effect to nearby qualifying entities. If no candidate passes,
 * nothing happens at all, not even the origin burst.
 */
package net.melverio.aspect_twilight.skills.content.snow_queen;

import java.util.List;
import java.util.function.Consumer;

import net.melverio.shadow_slave.skills.SkillBehavior;
import net.melverio.shadow_slave.skills.SkillMode;
import net.melverio.shadow_slave.skills.SkillNode;
import net.melverio.shadow_slave.skills.SkillNodeType;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Glacial Veil.
 * Teleports up to 8 blocks along the look direction; a frost burst at both ends adds 4s frozen
 * and Slowness to nearby enemies. 30 mana. +1 mastery/cast.
 */
public final class GlacialVeilAbility {
    private static final double MAX_DISTANCE = 8.0;
    /**
     * Stepping from 8.0 down to 1.0 by 0.5 tries 15 distances; 0.5 is exact in binary, so the loop
     * reaches 1.0 exactly.
     */
    private static final double STEP = 0.5;
    private static final double BURST_RADIUS = 3.0;
    /**
     * This value is stacked onto each target's current frozen count, so 20 existing ticks become
     * 100.
     */
    private static final int FROZEN_TICKS = 80; // 4 seconds

    private GlacialVeilAbility() {}

    public static void register(Consumer<SkillNode> registrar) {
        SkillMode mode = SkillMode.builder("glacial_veil", "glacial_veil", new GlacialVeilBehavior())
                .cost(30f).cooldown(90).masteryGain(1f).build();

        registrar.accept(SkillNode.builder("glacial_veil", SkillNodeType.ASPECT_ABILITY)
                .icon(icon("glacial_veil"))
                .layout(780, 210)
                .mode(mode)
                .build());
    }

    private static ResourceLocation icon(String name) {
        return new ResourceLocation("aspect_twilight", "textures/gui/skills/" + name + ".png");
    }

    private static final class GlacialVeilBehavior implements SkillBehavior {

        @Override
        public boolean canActivate(LivingEntity user) {
            return user.m_9236_() instanceof ServerLevel;
        }

        @Override
        public void activate(LivingEntity user) {
            if (!(user.m_9236_() instanceof ServerLevel level)) return;

            // The origin is captured before m_6021_ runs, so the first burst stays at the starting
            // point rather than following the user.
            Vec3 origin = user.m_20182_();
            Vec3 look = user.m_20154_();

            // Find furthest clear position; nothing happens if none is clear
            for (double d = MAX_DISTANCE; d >= 1.0; d -= STEP) {
                Vec3 candidate = origin.m_82549_(look.m_82490_(d));
                // The user's current box is shifted by the offset from origin to candidate, so
                // m_45756_ tests a box of the user's size at the candidate point.
                AABB playerBox = user.m_20191_().m_82383_(candidate.m_82546_(origin));
                // Because distances are tried longest first, the first candidate that passes is
                // the farthest one; for example, 8.0 and 7.5 failing and 7.0 passing gives a
                // 7-block move.
                if (level.m_45756_(user, playerBox)) {
                    // Burst at origin
                    frostBurst(level, user, origin);

                    // Teleport
                    user.m_6021_(candidate.f_82479_, candidate.f_82480_, candidate.f_82481_);

                    // Burst at destination
                    frostBurst(level, user, candidate);
                    // Returning here stops the loop after the first passing candidate, so each
                    // cast moves the user once and fires two bursts at most.
                    return;
                }
            }
        }

        /**
         * The user is excluded from its own bursts by the filter. An entity standing near both the
         * origin and the destination is hit twice, which stacks the frozen ticks again.
         */
        private void frostBurst(ServerLevel level, LivingEntity user, Vec3 center) {
            level.m_5594_(null, BlockPos.m_274446_(center),
                    SoundEvents.f_144202_, SoundSource.PLAYERS, 1f, 1.1f);

            // The horizontal spread is BURST_RADIUS / 6, which is 0.5, so the 20 particles stay
            // well inside the 3-block area they stand for.
            level.m_8767_(ParticleTypes.f_175821_,
                    center.f_82479_, center.f_82480_ + 0.5, center.f_82481_,
                    20, BURST_RADIUS / 6, 0.5, BURST_RADIUS / 6, 0.06);

            // The search box is built from the single point center and then passed through
            // m_82400_(BURST_RADIUS), so it does not depend on the user's size.
            List<LivingEntity> targets = level.m_6443_(LivingEntity.class,
                    new AABB(center, center).m_82400_(BURST_RADIUS),
                    e -> e != user && e.m_6084_() && !user.m_7307_(e));

            for (LivingEntity target : targets) {
                target.m_146917_(target.m_146888_() + FROZEN_TICKS);
                // This effect lasts 60 ticks at amplifier 1, shorter than the 80 frozen ticks
                // added just before it.
                target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60, 1));
            }
        }
    }
}

/*
 * Registers an area skill that, in a ServerLevel, plays a sound, draws a ring of particles at
 * RADIUS around the user, and then adds frozen ticks and an effect to every qualifying
 * LivingEntity in the search box. No damage source is built and m_6469_ is never called, so the
 * skill only debuffs. canActivate and activate both check for a ServerLevel. The ring and sound
 * are produced before the search, so they appear even when no entity is hit.
 */
package net.melverio.aspect_twilight.skills.content.snow_queen;

import java.util.List;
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

/**
 * Frost Nova.
 * 6 block radius, applies 7 seconds of Minecraft's frozen state. 35 mana. +1 mastery/cast.
 */
public final class FrostNovaAbility {
    private static final double RADIUS = 6.0;
    /**
     * The ticks are added to whatever count the target already has, so 30 existing frozen ticks
     * become 170.
     */
    private static final int FROZEN_TICKS = 140; // 7 seconds

    private FrostNovaAbility() {}

    public static void register(Consumer<SkillNode> registrar) {
        SkillMode mode = SkillMode.builder("frost_nova", "frost_nova", new FrostNovaBehavior())
                .cost(35f).cooldown(120).masteryGain(1f).build();

        registrar.accept(SkillNode.builder("frost_nova", SkillNodeType.ASPECT_ABILITY)
                .icon(icon("frost_nova"))
                .layout(780, 90)
                .mode(mode)
                .build());
    }

    private static ResourceLocation icon(String name) {
        return new ResourceLocation("aspect_twilight", "textures/gui/skills/" + name + ".png");
    }

    private static final class FrostNovaBehavior implements SkillBehavior {

        @Override
        public boolean canActivate(LivingEntity user) {
            return user.m_9236_() instanceof ServerLevel;
        }

        @Override
        public void activate(LivingEntity user) {
            if (!(user.m_9236_() instanceof ServerLevel level)) return;

            level.m_5594_(null, user.m_20183_(),
                    SoundEvents.f_144200_, SoundSource.PLAYERS, 1f, 1f);

            // Visual — ring of particles
            double cx = user.m_20185_(), cy = user.m_20186_() + 0.1, cz = user.m_20189_();
            // There are 24 fixed points, one every 15 degrees, placed exactly at RADIUS 6.0 and
            // 0.1 above m_20186_.
            int points = 24;
            for (int i = 0; i < points; i++) {
                double angle = 2 * Math.PI / points * i;
                double x = cx + Math.cos(angle) * RADIUS;
                double z = cz + Math.sin(angle) * RADIUS;
                level.m_8767_(ParticleTypes.f_175821_,
                        x, cy, z, 1, 0, 0.05, 0, 0.02);
            }

            // Apply frozen to all enemies in radius
            List<LivingEntity> targets = level.m_6443_(LivingEntity.class,
                    user.m_20191_().m_82400_(RADIUS),
                    e -> e != user && e.m_6084_() && !user.m_7307_(e));

            for (LivingEntity target : targets) {
                // Each target gets both the stacked frozen ticks and a 100-tick effect at
                // amplifier 2, level III.
                target.m_146917_(target.m_146888_() + FROZEN_TICKS);
                // Brief slowness for extra effect
                target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 2));
            }
        }
    }
}

/*
 * Registers an area skill that, in a ServerLevel, damages every qualifying LivingEntity around the
 * user and adds frozen ticks and an effect to each. TwilightHelper.isInGlacier is checked once per
 * cast, and its answer scales both the radius and the frozen duration. Those scaled values then
 * drive the three particle rings and the entity search. The cast sound and particles are emitted
 * before any target is touched, so they play even when no entity is in range.
 */
package net.melverio.aspect_twilight.skills.content.snow_queen;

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
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/**
 * Eternal Winter.
 * 9 block radius, 4 dmg + 10s frozen + Slowness. 80 mana. 0.5 mastery/cast.
 * Glacier: radius 13.5, frozen 20s.
 */
public final class EternalWinterAbility {
    private static final double RADIUS = 9.0;
    private static final float DAMAGE = 4.0f;
    /**
     * The duration doubles to 400 ticks, 20 seconds, when the caster is in a glacier.
     */
    private static final int FROZEN_TICKS = 200; // 10 seconds

    private EternalWinterAbility() {}

    public static void register(Consumer<SkillNode> registrar) {
        SkillMode mode = SkillMode.builder("eternal_winter", "eternal_winter", new EternalWinterBehavior())
                .cost(80f).cooldown(260).masteryGain(0.5f).build();

        registrar.accept(SkillNode.builder("eternal_winter", SkillNodeType.ASPECT_ABILITY)
                .icon(icon("eternal_winter"))
                .layout(780, 510)
                .mode(mode)
                .build());
    }

    private static ResourceLocation icon(String name) {
        return new ResourceLocation("aspect_twilight", "textures/gui/skills/" + name + ".png");
    }

    private static final class EternalWinterBehavior implements SkillBehavior {

        @Override
        public boolean canActivate(LivingEntity user) {
            return user.m_9236_() instanceof ServerLevel;
        }

        @Override
        public void activate(LivingEntity user) {
            if (!(user.m_9236_() instanceof ServerLevel level)) return;

            // The glacier check is made once, so a cast in a glacier uses radius 13.5 and 400
            // frozen ticks for every target, and radius 9.0 and 200 ticks otherwise.
            boolean inGlacier = TwilightHelper.isInGlacier(user);
            double radius = inGlacier ? RADIUS * 1.5 : RADIUS;
            int frozenTicks = inGlacier ? FROZEN_TICKS * 2 : FROZEN_TICKS;

            // Cast effect
            level.m_5594_(null, user.m_20183_(),
                    SoundEvents.f_11983_, SoundSource.PLAYERS, 1f, 0.6f);

            // Frost burst at feet — 3 rings
            double cx = user.m_20185_();
            // The rings sit 0.1 above the m_20186_ value of the user, not at the caster's center
            // height.
            double cy = user.m_20186_() + 0.1;
            double cz = user.m_20189_();
            // The rings are drawn at 40%, 70% and 100% of the chosen radius: 3.6, 6.3 and 9.0
            // normally, and 5.4, 9.45 and 13.5 in a glacier.
            for (double ringRadius : new double[]{radius * 0.4, radius * 0.7, radius}) {
                // The point count is four per block of ring radius, truncated: 14, 25 and 36
                // points normally, and 21, 37 and 54 in a glacier.
                int points = (int)(ringRadius * 4);
                for (int i = 0; i < points; i++) {
                    // The points are spread evenly around the circle, so the 36-point ring places
                    // one every 10 degrees starting at angle 0.
                    double angle = 2 * Math.PI / points * i;
                    double x = cx + Math.cos(angle) * ringRadius;
                    double z = cz + Math.sin(angle) * ringRadius;
                    level.m_8767_(ParticleTypes.f_175821_,
                            x, cy, z, 1, 0, 0.05, 0, 0.02);
                }
            }

            // Find all targets in radius
            List<LivingEntity> targets = level.m_6443_(LivingEntity.class,
                    user.m_20191_().m_82400_(radius),
                    e -> e != user && e.m_6084_() && !user.m_7307_(e));

            // One source is built per cast and shared across all targets.
            DamageSource source = user instanceof Player p
                    ? level.m_269111_().m_269075_(p)
                    : level.m_269111_().m_269333_(user);

            for (LivingEntity target : targets) {
                target.m_6469_(source, DAMAGE);
                // The frozen ticks stack onto the current count, so a target holding 50 ends at
                // 250, or at 450 in a glacier.
                target.m_146917_(target.m_146888_() + frozenTicks);
                // This effect keeps a fixed 140-tick duration at amplifier 3 whether or not the
                // caster is in a glacier.
                target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 140, 3));
            }
        }
    }
}

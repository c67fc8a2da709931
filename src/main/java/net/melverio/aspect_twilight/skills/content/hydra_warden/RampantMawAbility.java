package net.melverio.aspect_twilight.skills.content.hydra_warden;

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
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/**
 * Registers a skill whose behavior plays a sound at the user, draws a ring of 20 particles RADIUS
 * away, and then damages every eligible living entity found in the query box, giving each a
 * 100-tick MobEffectInstance. register builds the mode (cost 55, cooldown 140) and a node at 520,
 * 150. Unlike the single-target skills, no nearest search and no m_142582_ check is made, so every
 * match is hit.
 */
public final class RampantMawAbility {

    private RampantMawAbility() {
    }

    public static void register(Consumer<SkillNode> registrar) {
        SkillMode mode = SkillMode.builder(
                        "rampant_maw",
                        "rampant_maw",
                        new RampantMawBehavior())
                .cost(55.0F)
                .cooldown(140)
                .masteryGain(1.0F)
                .build();

        registrar.accept(SkillNode.builder(
                        "rampant_maw",
                        SkillNodeType.ASPECT_ABILITY)
                .icon(icon("rampant_maw"))
                .layout(520, 150)
                .mode(mode)
                .build());
    }

    private static ResourceLocation icon(String name) {
        return new ResourceLocation("aspect_twilight", "textures/gui/skills/" + name + ".png");
    }

    private static final class RampantMawBehavior implements SkillBehavior {

        /**
         * Serves both as the ring's radius and as the m_82400_ argument for the entity query, so
         * changing it moves both together.
         */
        private static final double RADIUS = 5.0;
        private static final float DAMAGE = 4.0F;

        @Override
        public boolean canActivate(LivingEntity user) {
            return user.m_9236_() instanceof ServerLevel;
        }

        @Override
        public void activate(LivingEntity user) {
            if (!(user.m_9236_() instanceof ServerLevel level)) {
                return;
            }

            level.m_5594_(null, user.m_20183_(), SoundEvents.f_12363_,
                    SoundSource.PLAYERS, 1.0F, 0.9F);

            // Ring of teeth
            double cx = user.m_20185_(), cy = user.m_20186_() + 0.5, cz = user.m_20189_();
            // cy is m_20186_() plus 0.5, and points fixes both the number of particles and the
            // angular step between them.
            int points = 20;
            for (int i = 0; i < points; i++) {
                // The step is 2π/20, about 0.314 rad, so i = 5 gives π/2 with cos 0 and sin 1,
                // which places that point at cx, cz + 5.
                double angle = (2 * Math.PI / points) * i;
                double x = cx + Math.cos(angle) * RADIUS;
                double z = cz + Math.sin(angle) * RADIUS;
                // One particle per point, so each activation shows 20 in total.
                level.m_8767_(ParticleTypes.f_123797_,
                        x, cy, z, 1, 0.0, 0.05, 0.0, 0.02);
            }

            // Damage enemies in ring
            List<LivingEntity> targets = level.m_6443_(LivingEntity.class,
                    user.m_20191_().m_82400_(RADIUS),
                    e -> e != user && e.m_6084_() && !user.m_7307_(e));

            // Players get the source from m_269075_ and any other user gets it from m_269333_.
            DamageSource source = user instanceof Player p
                    ? level.m_269111_().m_269075_(p)
                    : level.m_269111_().m_269333_(user);

            // Targets come from the box query, not from each entity's distance to the ring; with
            // an empty list the sound and ring still play, but nothing is damaged.
            for (LivingEntity target : targets) {
                target.m_6469_(source, DAMAGE);
                // Applied after the damage, at amplifier 1 (the second level) for 100 ticks.
                target.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 100, 1));
            }
        }
    }
}

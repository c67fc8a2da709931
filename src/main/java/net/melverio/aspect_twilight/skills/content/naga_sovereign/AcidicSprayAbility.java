/*
 * Registers the acidic_spray node (cost 45, cooldown 140, layout 520, 450) and supplies a behavior
 * that hits every filtered living entity near the caster. On a ServerLevel, activate plays a sound
 * and draws a ring of 20 particles at radius 5. It then collects targets from the region
 * m_82400_(RADIUS) builds around the caster's box, damages each by 3, gives each f_19614_ for 100
 * ticks at amplifier 1, and marks each with particles.
 */
package net.melverio.aspect_twilight.skills.content.naga_sovereign;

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

public final class AcidicSprayAbility {
    /**
     * Shared by the particle ring and the target search, so changing it moves both together.
     */
    private static final double RADIUS = 5.0D;
    private static final float DAMAGE = 3.0F;

    private AcidicSprayAbility() {
    }

    public static void register(Consumer<SkillNode> registrar) {
        SkillMode mode = SkillMode.builder("acidic_spray", "acidic_spray", new AcidicSprayBehavior())
                .cost(45.0F)
                .cooldown(140)
                .masteryGain(1.0F)
                .build();
        registrar.accept(SkillNode.builder("acidic_spray", SkillNodeType.ASPECT_ABILITY)
                .icon(icon("acidic_spray"))
                .layout(520, 450)
                .mode(mode)
                .build());
    }

    private static ResourceLocation icon(String name) {
        return new ResourceLocation("aspect_twilight", "textures/gui/skills/" + name + ".png");
    }

    private static final class AcidicSprayBehavior implements SkillBehavior {
        @Override
        public boolean canActivate(LivingEntity user) {
            return user.m_9236_() instanceof ServerLevel;
        }

        @Override
        public void activate(LivingEntity user) {
            if (!(user.m_9236_() instanceof ServerLevel level)) return;
            level.m_5594_(null, user.m_20183_(),
                    SoundEvents.f_12098_, SoundSource.PLAYERS, 1.0F, 0.8F);

            double cx = user.m_20185_();
            double cy = user.m_20186_() + 0.5D;
            double cz = user.m_20189_();
            int points = 20;
            // The points sit 18 degrees apart (2π/20). At i = 0, cos is 1 and sin is 0, so the
            // first particle is at cx + 5, cz; at i = 5 it is at cx, cz + 5.
            for (int i = 0; i < points; i++) {
                double angle = 2.0D * Math.PI / points * i;
                double x = cx + Math.cos(angle) * RADIUS;
                double z = cz + Math.sin(angle) * RADIUS;
                level.m_8767_(ParticleTypes.f_123764_, x, cy, z, 1, 0.0D, 0.05D, 0.0D, 0.02D);
            }

            // The filter drops the caster, entities whose m_6084_ is false, and those for which
            // m_7307_ is true. Unlike the single-target skills, there is no m_142582_ check, so
            // targets need not pass it.
            List<LivingEntity> targets = level.m_6443_(
                    LivingEntity.class, user.m_20191_().m_82400_(RADIUS),
                    e -> e != user && e.m_6084_() && !user.m_7307_(e));
            // One source is built before the loop and reused for every target.
            DamageSource source = user instanceof Player p
                    ? level.m_269111_().m_269075_(p)
                    : level.m_269111_().m_269333_(user);
            for (LivingEntity target : targets) {
                // The result of m_6469_ is not checked, so the effect and particles are applied
                // even when the hit does not land.
                target.m_6469_(source, DAMAGE);
                target.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 100, 1));
                level.m_8767_(ParticleTypes.f_123753_,
                        target.m_20185_(), target.m_20227_(0.5D), target.m_20189_(),
                        6, 0.3D, 0.3D, 0.3D, 0.02D);
            }
        }
    }
}

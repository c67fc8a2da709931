/*
 * Registers the naga_coil node (cost 30, cooldown 100, layout 520, 90) and supplies a behavior
 * that puts two effects on every filtered living entity near the caster and deals no damage. On a
 * ServerLevel, activate plays a sound, draws a 24-point ring of radius 6 just above the caster's
 * m_20186_, and then gives each target f_19597_ for 100 ticks at amplifier 2 and f_19613_ for 100
 * ticks at amplifier 1.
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
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;

public final class NagaCoilAbility {
    /**
     * Used both for the ring of particles and as the argument to m_82400_ for the target search.
     */
    private static final double RADIUS = 6.0D;

    private NagaCoilAbility() {
    }

    public static void register(Consumer<SkillNode> registrar) {
        SkillMode mode = SkillMode.builder("naga_coil", "naga_coil", new NagaCoilBehavior())
                .cost(30.0F)
                .cooldown(100)
                .masteryGain(1.0F)
                .build();
        registrar.accept(SkillNode.builder("naga_coil", SkillNodeType.ASPECT_ABILITY)
                .icon(icon("naga_coil"))
                .layout(520, 90)
                .mode(mode)
                .build());
    }

    private static ResourceLocation icon(String name) {
        return new ResourceLocation("aspect_twilight", "textures/gui/skills/" + name + ".png");
    }

    private static final class NagaCoilBehavior implements SkillBehavior {
        @Override
        public boolean canActivate(LivingEntity user) {
            return user.m_9236_() instanceof ServerLevel;
        }

        @Override
        public void activate(LivingEntity user) {
            if (!(user.m_9236_() instanceof ServerLevel level)) return;
            level.m_5594_(null, user.m_20183_(),
                    SoundEvents.f_11880_, SoundSource.PLAYERS, 1.0F, 1.0F);

            double cx = user.m_20185_();
            double cy = user.m_20186_() + 0.1D;
            double cz = user.m_20189_();
            int points = 24;
            // 24 points put the particles 15 degrees apart (2π/24), with the first at cx + 6, cz.
            for (int i = 0; i < points; i++) {
                double angle = 2.0D * Math.PI / points * i;
                double x = cx + Math.cos(angle) * RADIUS;
                double z = cz + Math.sin(angle) * RADIUS;
                level.m_8767_(ParticleTypes.f_123753_, x, cy, z, 1, 0.0D, 0.05D, 0.0D, 0.02D);
            }

            // The filter drops the caster, entities whose m_6084_ is false, and those for which
            // m_7307_ is true. There is no m_142582_ check.
            List<LivingEntity> targets = level.m_6443_(
                    LivingEntity.class, user.m_20191_().m_82400_(RADIUS),
                    e -> e != user && e.m_6084_() && !user.m_7307_(e));
            for (LivingEntity target : targets) {
                target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 2));
                target.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 100, 1));
            }
        }
    }
}

/*
 * Registers a skill node whose mode, in a ServerLevel, plays a sound, draws three particle rings
 * around the user and applies two status effects to each other living entity in a box around the
 * user that passes a filter. A swamp, per TwilightHelper.isInSwamp, scales the radius by 1.5 and
 * raises the first effect's amplifier by one. register wraps VenomousBloomBehavior in a SkillMode
 * inside an ASPECT_ABILITY SkillNode for the caller's registrar.
 */
package net.melverio.aspect_twilight.skills.content.naga_sovereign;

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
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;

public final class VenomousBloomAbility {
    private static final double RADIUS = 9.0D;

    private VenomousBloomAbility() {
    }

    public static void register(Consumer<SkillNode> registrar) {
        SkillMode mode = SkillMode.builder("venomous_bloom", "venomous_bloom", new VenomousBloomBehavior())
                .cost(75.0F)
                .cooldown(240)
                .masteryGain(0.5F)
                .build();

        SkillNode node = SkillNode.builder("venomous_bloom", SkillNodeType.ASPECT_ABILITY)
                .icon(icon("venomous_bloom"))
                .layout(520, 570)
                .mode(mode)
                .build();

        registrar.accept(node);
    }

    private static ResourceLocation icon(String name) {
        return new ResourceLocation("aspect_twilight", "textures/gui/skills/" + name + ".png");
    }

    private static final class VenomousBloomBehavior implements SkillBehavior {
        @Override
        public boolean canActivate(LivingEntity user) {
            return user.m_9236_() instanceof ServerLevel;
        }

        @Override
        public void activate(LivingEntity user) {
            if (!(user.m_9236_() instanceof ServerLevel level)) return;

            // isInSwamp is called once per line, so the radius (9.0 or 13.5) and the amplifier (2
            // or 3) each come from their own lookup.
            double radius = TwilightHelper.isInSwamp(user) ? RADIUS * 1.5D : RADIUS;
            int amplifier = TwilightHelper.isInSwamp(user) ? 3 : 2;

            level.m_5594_(null, user.m_20183_(), SoundEvents.f_12553_, SoundSource.PLAYERS, 1.0F, 0.8F);

            // Spread visual
            double cx = user.m_20185_(), cy = user.m_20186_() + 0.10, cz = user.m_20189_();
            for (double ringRadius : new double[]{radius * 0.4, radius * 0.7, radius}) {
                // Point count scales with ring size and is truncated to int. At radius 9, rings at
                // 3.6, 6.3 and 9.0 get 14, 25 and 36 points; at 13.5 they get 21, 37 and 54.
                int points = (int) (ringRadius * 4);
                for (int i = 0; i < points; i++) {
                    double angle = (2 * Math.PI / points) * i;
                    double x = cx + Math.cos(angle) * ringRadius;
                    double z = cz + Math.sin(angle) * ringRadius;
                    level.m_8767_(ParticleTypes.f_123753_, x, cy, z, 1, 0.0, 0.05, 0.0, 0.02);
                }
            }

            // Unlike VenomFangAbility's findTarget, there is no m_142582_ check and no target
            // limit; the filter only drops the user, entities failing m_6084_ and those the user's
            // m_7307_ accepts.
            List<LivingEntity> targets = level.m_6443_(LivingEntity.class,
                    user.m_20191_().m_82400_(radius),
                    e -> e != user && e.m_6084_() && !user.m_7307_(e));

            for (LivingEntity target : targets) {
                target.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 200, amplifier));
                // The second effect is fixed at amplifier 2 for 100 ticks whatever the swamp check
                // returned.
                target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 2));
            }
        }
    }
}

/*
 * Registers one skill node whose behaviour, on a server level only, applies two 200-tick effects
 * to the user, plays a sound, draws a 28-point particle ring and applies a 200-tick effect at
 * amplifier 1 to nearby living entities. register wires KnightsVigilBehavior into a SkillMode and
 * passes the node to the caller's registrar, and icon builds its texture path. The ring and the
 * target query are the same code as in ChallengeAbility, with a different effect duration.
 */
package net.melverio.aspect_twilight.skills.content.phantom_knight;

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
 * Phantom Knight aspect ability: Knight's Vigil.
 *
 * The Knight buffs itself for 10 seconds and debuffs every non-allied
 * living entity within 7 blocks for 10 seconds.
 */
public final class KnightsVigilAbility {

    /**
     * Used both for the ring radius and for the m_82400_ growth of the search box.
     */
    private static final double RADIUS = 7.0;

    private KnightsVigilAbility() {}

    public static void register(Consumer<SkillNode> registrar) {
        // Cost 70, a cooldown of 220 ticks (11 seconds at 20 ticks a second) and a mastery gain of
        // 0.5.
        SkillMode mode = SkillMode.builder("knights_vigil", "knights_vigil", new KnightsVigilBehavior())
                .cost(70f)
                .cooldown(220)
                .masteryGain(0.5f)
                .build();

        registrar.accept(
                SkillNode.builder("knights_vigil", SkillNodeType.ASPECT_ABILITY)
                        .icon(icon("knights_vigil"))
                        .layout(650, 210)
                        .mode(mode)
                        .build()
        );
    }

    private static ResourceLocation icon(String name) {
        return new ResourceLocation("aspect_twilight", "textures/gui/skills/" + name + ".png");
    }

    private static final class KnightsVigilBehavior implements SkillBehavior {

        @Override
        public boolean canActivate(LivingEntity user) {
            return user.m_9236_() instanceof ServerLevel;
        }

        @Override
        @SuppressWarnings("null")
        public void activate(LivingEntity user) {
            // The self buffs come after this check. On a level that is not a ServerLevel, activate
            // therefore changes nothing at all, unlike LastStand, where the buffs come before the
            // check.
            if (!(user.m_9236_() instanceof ServerLevel level)) return;

            // 200 ticks is the 10 seconds of the class description. The first effect uses
            // amplifier 1 (level II) and the second uses 0 (level I).
            user.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 200, 1));
            user.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 200, 0));

            level.m_5594_(null, user.m_20183_(),
                    SoundEvents.f_11677_,
                    SoundSource.PLAYERS, 1.0f, 0.9f);

            double cx = user.m_20185_(), cy = user.m_20186_() + 0.5, cz = user.m_20189_();
            int points = 28;
            for (int i = 0; i < points; i++) {
                // Points are 2π/28 radians apart. At i = 14 the angle is π, which gives x = cx − 7
                // and z = cz.
                double angle = (2 * Math.PI / points) * i;
                double x = cx + Math.cos(angle) * RADIUS;
                double z = cz + Math.sin(angle) * RADIUS;
                level.m_8767_(ParticleTypes.f_123809_, x, cy, z, 1, 0, 0.05, 0, 0.02);
            }

            // The filter excludes the user, any entity whose m_6084_ is false, and any entity for
            // which user.m_7307_ returns true.
            List<LivingEntity> targets = level.m_6443_(
                    LivingEntity.class, user.m_20191_().m_82400_(RADIUS),
                    e -> e != user && e.m_6084_() && !user.m_7307_(e));

            for (LivingEntity target : targets) {
                // Each target gets its own MobEffectInstance, with the same 200 ticks as the self
                // buffs.
                target.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 200, 1));
            }
        }
    }
}

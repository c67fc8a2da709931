/*
 * Registers one skill node whose behaviour, on a server level only, plays a sound, draws a
 * 28-point particle ring around the user and applies a 140-tick effect at amplifier 1 to nearby
 * living entities. register builds the SkillMode around ChallengeBehavior and hands the finished
 * node to the caller's registrar, and icon supplies its texture path. canActivate and activate
 * make the same ServerLevel test, so a direct call to activate off a server level does nothing.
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
 * Phantom Knight aspect ability: Challenge.
 *
 * The Knight issues a challenge to every non-allied living entity within
 * 7 blocks, drawing a ring of particles and debuffing them for 7 seconds.
 */
public final class ChallengeAbility {

    /**
     * Serves both as the ring radius and as the value passed to m_82400_ for the search box, so
     * changing it moves both together.
     */
    private static final double RADIUS = 7.0;

    private ChallengeAbility() {}

    public static void register(Consumer<SkillNode> registrar) {
        // Cost 35 and a cooldown of 130 ticks, which is 6.5 seconds at 20 ticks a second. Both
        // leading strings repeat the skill id.
        SkillMode mode = SkillMode.builder("challenge", "challenge", new ChallengeBehavior())
                .cost(35f)
                .cooldown(130)
                .masteryGain(1f)
                .build();

        registrar.accept(
                SkillNode.builder("challenge", SkillNodeType.ASPECT_ABILITY)
                        .icon(icon("challenge"))
                        .layout(650, 450)
                        .mode(mode)
                        .build()
        );
    }

    /**
     * Example: icon("challenge") gives aspect_twilight:textures/gui/skills/challenge.png.
     */
    private static ResourceLocation icon(String name) {
        return new ResourceLocation("aspect_twilight", "textures/gui/skills/" + name + ".png");
    }

    private static final class ChallengeBehavior implements SkillBehavior {

        @Override
        public boolean canActivate(LivingEntity user) {
            return user.m_9236_() instanceof ServerLevel;
        }

        @Override
        @SuppressWarnings("null")
        public void activate(LivingEntity user) {
            if (!(user.m_9236_() instanceof ServerLevel level)) return;

            level.m_5594_(null, user.m_20183_(),
                    SoundEvents.f_12346_,
                    SoundSource.PLAYERS, 1.0f, 0.8f);

            double cx = user.m_20185_(), cy = user.m_20186_() + 0.5, cz = user.m_20189_();
            int points = 28;
            for (int i = 0; i < points; i++) {
                // Consecutive points are 2π/28 radians apart, about 12.9 degrees. At i = 7 the
                // angle is π/2, which gives x = cx and z = cz + 7.
                double angle = (2 * Math.PI / points) * i;
                double x = cx + Math.cos(angle) * RADIUS;
                double z = cz + Math.sin(angle) * RADIUS;
                level.m_8767_(ParticleTypes.f_123809_, x, cy, z, 1, 0, 0.05, 0, 0.02);
            }

            // The query area is an axis-aligned box, not the drawn circle, so distance to the ring
            // does not decide who is hit. The filter drops the user, any entity whose m_6084_ is
            // false, and any entity for which user.m_7307_ is true.
            List<LivingEntity> targets = level.m_6443_(
                    LivingEntity.class, user.m_20191_().m_82400_(RADIUS),
                    e -> e != user && e.m_6084_() && !user.m_7307_(e));

            for (LivingEntity target : targets) {
                // 140 ticks is the 7 seconds of the class description. Amplifier 1 is level II.
                target.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 140, 1));
            }
        }
    }
}

/*
 * Registers one skill node whose behaviour applies a 60-tick effect to the user. The amplifier is
 * 4 when TwilightHelper reports the user in the Twilight Forest and 3 otherwise. On a server level
 * the behaviour then plays a sound and spawns particles. register wires OathboundBarrierBehavior
 * into a SkillMode and passes the node to the registrar, and icon builds its texture path.
 */
package net.melverio.aspect_twilight.skills.content.phantom_knight;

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

/**
 * Phantom Knight aspect ability: Oathbound Barrier.
 *
 * Raises a spectral shield around the Knight for 3 seconds. The shield is
 * stronger inside the Twilight Forest.
 */
public final class OathboundBarrierAbility {

    private OathboundBarrierAbility() {}

    public static void register(Consumer<SkillNode> registrar) {
        // Cost 50, a cooldown of 180 ticks (9 seconds) and a mastery gain of 1.
        SkillMode mode = SkillMode.builder("oathbound_barrier", "oathbound_barrier", new OathboundBarrierBehavior())
                .cost(50f)
                .cooldown(180)
                .masteryGain(1f)
                .build();

        registrar.accept(
                SkillNode.builder("oathbound_barrier", SkillNodeType.ASPECT_ABILITY)
                        .icon(icon("oathbound_barrier"))
                        .layout(650, 390)
                        .mode(mode)
                        .build()
        );
    }

    private static ResourceLocation icon(String name) {
        return new ResourceLocation("aspect_twilight", "textures/gui/skills/" + name + ".png");
    }

    private static final class OathboundBarrierBehavior implements SkillBehavior {

        @Override
        @SuppressWarnings("null")
        public void activate(LivingEntity user) {
            // Twilight Forest boosts the barrier
            boolean inForest = TwilightHelper.isInTwilightForest(user);
            // Only the amplifier depends on the forest check. The duration stays at 60 ticks in
            // both cases.
            int amplifier = inForest ? 4 : 3;              // Resistance V vs Resistance IV

            // 60 ticks is the 3 seconds of the class description. The effect is applied before the
            // ServerLevel test, so it takes hold on any level.
            user.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 60, amplifier));

            // Without a ServerLevel, only the sound and the particles are skipped. No canActivate
            // override here stops the call earlier.
            if (!(user.m_9236_() instanceof ServerLevel level)) return;
            level.m_5594_(null, user.m_20183_(),
                    SoundEvents.f_12346_,
                    SoundSource.PLAYERS, 1.0f, 1.1f);
            // Requests 14 particles at the user's x and z, at the height returned by
            // m_20227_(1.0).
            level.m_8767_(ParticleTypes.f_123809_,
                    user.m_20185_(), user.m_20227_(1.0), user.m_20189_(),
                    14, 0.4, 0.6, 0.4, 0.03);
        }
    }
}

/*
 * Registers one skill node whose behaviour applies three 200-tick effects to the user. For two of
 * them, the amplifier rises from 1 to 2 when TwilightHelper reports the Twilight Forest. On a
 * server level the behaviour then plays a sound and spawns particles. register wires
 * SpectralBannerBehavior into a SkillMode and hands the node to the registrar, and icon builds its
 * texture path.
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
 * Phantom Knight aspect ability: Spectral Banner.
 *
 * The Knight raises a spectral banner that buffs the Knight for 10 seconds.
 * Two of the buffs are stronger inside the Twilight Forest.
 *
 * Cooldown: 240 ticks (12 seconds). Cost: 65 soul energy.
 */
public final class SpectralBannerAbility {

    private SpectralBannerAbility() {}

    public static void register(Consumer<SkillNode> registrar) {
        // Cost 65, a cooldown of 240 ticks and a mastery gain of 0.5.
        SkillMode mode = SkillMode.builder("spectral_banner", "spectral_banner", new SpectralBannerBehavior())
                .cost(65f)
                .cooldown(240)
                .masteryGain(0.5f)
                .build();

        registrar.accept(
                SkillNode.builder("spectral_banner", SkillNodeType.ASPECT_ABILITY)
                        .icon(icon("spectral_banner"))
                        .layout(650, 570)
                        .mode(mode)
                        .build()
        );
    }

    private static ResourceLocation icon(String name) {
        return new ResourceLocation("aspect_twilight", "textures/gui/skills/" + name + ".png");
    }

    private static final class SpectralBannerBehavior implements SkillBehavior {

        @Override
        @SuppressWarnings("null")
        public void activate(LivingEntity user) {
            boolean inForest = TwilightHelper.isInTwilightForest(user);
            // Shared by the first and third effects. In the forest both are level III (amplifier
            // 2); elsewhere both are level II (amplifier 1).
            int amplifier = inForest ? 2 : 1;

            user.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 200, amplifier));
            // The middle effect stays at amplifier 0 in both cases.
            user.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 200, 0));
            user.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 200, amplifier));

            // All three effects are already applied at this point, so a level that is not a
            // ServerLevel only loses the sound and the particles. No canActivate override stops
            // the call earlier.
            if (!(user.m_9236_() instanceof ServerLevel level)) return;
            level.m_5594_(null, user.m_20183_(),
                    SoundEvents.f_12577_,
                    SoundSource.PLAYERS, 1.0f, 0.8f);
            // Requests 20 particles centred at m_20227_(1.5), higher than the 1.0 used by the
            // other self-buff abilities.
            level.m_8767_(ParticleTypes.f_123809_,
                    user.m_20185_(), user.m_20227_(1.5), user.m_20189_(),
                    20, 0.4, 0.8, 0.4, 0.04);
        }
    }
}

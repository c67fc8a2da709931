/*
 * Registers one skill node whose behaviour heals the user by 6 health and applies two 100-tick
 * effects at amplifier 1. On a server level it also plays a sound and emits a particle burst.
 * register wires LastStandBehavior into a SkillMode and hands the node to the caller's registrar,
 * and icon builds its texture path. No canActivate override appears in this class.
 */
package net.melverio.aspect_twilight.skills.content.phantom_knight;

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
 * Phantom Knight aspect ability: Last Stand.
 *
 * The Knight heals 3 hearts and gains two buffs for 5 seconds.
 * Cooldown: 220 ticks (11 seconds).
 */
public final class LastStandAbility {

    /**
     * 6 health points are the 3 hearts of the class description, at 2 health per heart.
     */
    private static final float HEAL = 6f;

    private LastStandAbility() {}

    public static void register(Consumer<SkillNode> registrar) {
        // Cost 55, a cooldown of 220 ticks and a mastery gain of 0.5.
        SkillMode mode = SkillMode.builder("last_stand", "last_stand", new LastStandBehavior())
                .cost(55f)
                .cooldown(220)
                .masteryGain(0.5f)
                .build();

        registrar.accept(
                SkillNode.builder("last_stand", SkillNodeType.ASPECT_ABILITY)
                        .icon(icon("last_stand"))
                        .layout(650, 510)
                        .mode(mode)
                        .build()
        );
    }

    private static ResourceLocation icon(String name) {
        return new ResourceLocation("aspect_twilight", "textures/gui/skills/" + name + ".png");
    }

    private static final class LastStandBehavior implements SkillBehavior {

        @Override
        @SuppressWarnings("null")
        public void activate(LivingEntity user) {
            // The heal and both effects run before the ServerLevel test, so they apply on any
            // level. Only the sound and the particles depend on that test.
            user.m_5634_(HEAL);
            // 100 ticks is 5 seconds. Amplifier 1 makes both effects level II.
            user.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 100, 1));
            user.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 100, 1));

            if (!(user.m_9236_() instanceof ServerLevel level)) return;
            level.m_5594_(null, user.m_20183_(),
                    SoundEvents.f_12577_,
                    SoundSource.PLAYERS, 1.0f, 0.9f);
            // Requests 12 particles at the user's x and z, at the height returned by
            // m_20227_(1.0).
            level.m_8767_(ParticleTypes.f_123767_,
                    user.m_20185_(), user.m_20227_(1.0), user.m_20189_(),
                    12, 0.4, 0.5, 0.4, 0.05);
        }
    }
}

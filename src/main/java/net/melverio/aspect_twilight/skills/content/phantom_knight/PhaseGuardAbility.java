/*
 * Registers one skill node whose behaviour reads a player's soul rank and applies an 80-tick
 * effect whose amplifier is that rank's ordinal. It adds a second 80-tick effect at amplifier 0,
 * then on a server level plays a sound and spawns particles. register wires PhaseGuardBehavior
 * into a SkillMode and hands the node to the registrar, and icon builds its texture path. Both
 * effects apply before the ServerLevel test.
 */
package net.melverio.aspect_twilight.skills.content.phantom_knight;

import java.util.function.Consumer;

import net.melverio.shadow_slave.aspects.AbstractAspectRank;
import net.melverio.shadow_slave.capabilities.components.AspectComponent;
import net.melverio.shadow_slave.capabilities.providers.AspectComponentProvider;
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
import net.minecraft.world.entity.player.Player;

/**
 * Phantom Knight aspect ability: Phase Guard.
 *
 * The Knight partially phases out of reality. Grants a defensive buff whose
 * amplifier scales with the player's soul rank, plus a second buff at the
 * base level.
 *
 * Cooldown: 120 ticks (6 seconds). Cost: 35 soul energy.
 * Mastery gain: 1.0.
 */
public final class PhaseGuardAbility {

    private PhaseGuardAbility() {}

    public static void register(Consumer<SkillNode> registrar) {
        // Cost 35, a cooldown of 120 ticks and a mastery gain of 1.
        SkillMode mode = SkillMode.builder("phase_guard", "phase_guard", new PhaseGuardBehavior())
                .cost(35f)
                .cooldown(120)
                .masteryGain(1f)
                .build();

        registrar.accept(
                SkillNode.builder("phase_guard", SkillNodeType.ASPECT_ABILITY)
                        .icon(icon("phase_guard"))
                        .layout(650, 90)
                        .mode(mode)
                        .build()
        );
    }

    private static ResourceLocation icon(String name) {
        return new ResourceLocation("aspect_twilight", "textures/gui/skills/" + name + ".png");
    }

    private static final class PhaseGuardBehavior implements SkillBehavior {

        @Override
        @SuppressWarnings("null")
        public void activate(LivingEntity user) {
            // The default of 0 remains in three cases: non-players, players whose capability
            // lookup yields null through orElse(null), and components whose getAspectRank() is
            // null.
            int amplifier = 0;
            if (user instanceof Player player) {
                AspectComponent aspectComponent = player.getCapability(AspectComponentProvider.ASPECT).orElse(null);
                if (aspectComponent != null && aspectComponent.getAspectRank() != null) {
                    // Because the amplifier follows SoulRank's declaration order, the first
                    // constant gives 0 (level I) and the third gives 2 (level III). Reordering or
                    // inserting constants changes the strength of every later rank.
                    AbstractAspectRank.SoulRank rank = aspectComponent.getAspectRank().getSoulRank();
                    // The soul rank's position sets the amplifier
                    amplifier = rank.ordinal();
                }
            }

            // 80 ticks is 4 seconds, shorter than the 120-tick cooldown.
            user.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 80, amplifier));
            // The second effect always uses amplifier 0, whatever the rank.
            user.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 80, 0));

            if (!(user.m_9236_() instanceof ServerLevel level)) return;
            level.m_5594_(null, user.m_20183_(),
                    SoundEvents.f_12052_,
                    SoundSource.PLAYERS, 1.0f, 1.0f);
            // Requests 12 particles at the user's x and z, at the height returned by
            // m_20227_(1.0).
            level.m_8767_(ParticleTypes.f_123760_,
                    user.m_20185_(), user.m_20227_(1.0), user.m_20189_(),
                    12, 0.3, 0.5, 0.3, 0.05);
        }
    }
}

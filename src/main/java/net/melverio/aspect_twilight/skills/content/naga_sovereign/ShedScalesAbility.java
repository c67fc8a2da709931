/*
 * Registers a skill node whose mode grants its user two status effects and, when the user is in a
 * ServerLevel, plays a sound and spawns particles at them. register wraps a private
 * ShedScalesBehavior in a SkillMode, puts that mode in an ASPECT_ABILITY SkillNode with an icon
 * and layout position, and passes the node to the caller's registrar. On activation, the behavior
 * reads the player's soul rank to set the strength of both effects.
 */
package net.melverio.aspect_twilight.skills.content.naga_sovereign;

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

public final class ShedScalesAbility {
    private ShedScalesAbility() {
    }

    public static void register(Consumer<SkillNode> registrar) {
        SkillMode mode = SkillMode.builder("shed_scales", "shed_scales", new ShedScalesBehavior())
                .cost(60.0F)
                .cooldown(200)
                .masteryGain(1.0F)
                .build();

        SkillNode node = SkillNode.builder("shed_scales", SkillNodeType.ASPECT_ABILITY)
                .icon(icon("shed_scales"))
                .layout(520, 210)
                .mode(mode)
                .build();

        registrar.accept(node);
    }

    private static ResourceLocation icon(String name) {
        // Resolves under the aspect_twilight namespace, so "shed_scales" becomes
        // textures/gui/skills/shed_scales.png.
        return new ResourceLocation("aspect_twilight", "textures/gui/skills/" + name + ".png");
    }

    private static final class ShedScalesBehavior implements SkillBehavior {
        @Override
        public void activate(LivingEntity user) {
            // Effect strength scales with the player's soul rank
            int amplifier = 0;
            if (user instanceof Player player) {
                // orElse(null) turns a missing capability into null, and the check below then
                // leaves the amplifier at 0.
                AspectComponent aspectComponent = player.getCapability(AspectComponentProvider.ASPECT).orElse(null);
                if (aspectComponent != null && aspectComponent.getAspectRank() != null) {
                    AbstractAspectRank.SoulRank rank = aspectComponent.getAspectRank().getSoulRank();
                    // The enum's ordinal becomes the amplifier: a rank declared third has ordinal
                    // 2 and gives level III effects, so reordering the SoulRank constants changes
                    // effect strength.
                    amplifier = rank.ordinal();
                }
            }

            user.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 200, amplifier)); // 10s
            user.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 200, amplifier)); // 10s

            // The effects above apply on either side, but sound and particles are only sent
            // through a ServerLevel.
            if (user.m_9236_() instanceof ServerLevel level) {
                level.m_5594_(null, user.m_20183_(), SoundEvents.f_11680_, SoundSource.PLAYERS, 1.0F, 1.0F);
                level.m_8767_(ParticleTypes.f_123767_, user.m_20185_(), user.m_20227_(1.0), user.m_20189_(), 12, 0.4, 0.5, 0.4, 0.05);
            }
        }
    }
}

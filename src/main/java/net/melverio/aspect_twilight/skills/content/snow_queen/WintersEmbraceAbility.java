/*
 * Registers a healing skill node and defines its behavior: activate reads the caster's Soul Rank,
 * heals, applies two 100-tick effects, zeroes the caster's freeze value and, on a server level,
 * plays a sound and two particle bursts. The rank is looked up only for players through the
 * AspectComponent capability; every other case falls back to a bonus of 0, giving the base heal
 * and amplifier 0.
 */
package net.melverio.aspect_twilight.skills.content.snow_queen;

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
 * Snow Queen ability.
 *
 * Heals 4 HP (2 hearts) at base; each Soul Rank step adds +2 HP.
 * Applies two 5 second effects, the first scaled by Soul Rank, and
 * clears freezing.
 */
public final class WintersEmbraceAbility {
    private static final float BASE_HEAL = 4.0f; // 2 hearts

    private WintersEmbraceAbility() {}

    public static void register(Consumer<SkillNode> registrar) {
        SkillMode mode = SkillMode.builder("winters_embrace", "winters_embrace",
                new WintersEmbraceBehavior())
            .cost(50f).cooldown(180).masteryGain(1.0f).build();

        registrar.accept(
            SkillNode.builder("winters_embrace", SkillNodeType.ASPECT_ABILITY)
                .icon(icon("winters_embrace"))
                .layout(780, 150)
                .mode(mode)
                .build()
        );
    }

    /**
     * Same path scheme as the other abilities: "winters_embrace" becomes
     * aspect_twilight:textures/gui/skills/winters_embrace.png.
     */
    private static ResourceLocation icon(String name) {
        return new ResourceLocation("aspect_twilight", "textures/gui/skills/" + name + ".png");
    }

    private static final class WintersEmbraceBehavior implements SkillBehavior {
        @Override public void activate(LivingEntity user) {
            // Soul Rank bonus: rank ordinal
            int rankBonus = 0;
            // rankBonus stays 0 for non-players and when the capability or its aspect rank is
            // absent; otherwise it is the SoulRank enum ordinal, so reordering that enum changes
            // both the heal and the amplifier.
            if (user instanceof Player player) {
                AspectComponent aspectComponent = player.getCapability(
                        AspectComponentProvider.ASPECT).orElse(null);
                if (aspectComponent != null && aspectComponent.getAspectRank() != null) {
                    AbstractAspectRank.SoulRank rank = aspectComponent.getAspectRank().getSoulRank();
                    rankBonus = rank.ordinal();
                }
            }

            // Each rank step adds 2 HP: ordinal 0 heals 4, ordinal 3 heals 4 + 3 * 2 = 10.
            float heal = BASE_HEAL + rankBonus * 2.0f;
            user.m_5634_(heal);

            // 5 seconds each; amplifier of the first scales with rank
            user.m_7292_(new MobEffectInstance(MobEffects.f_19605_,
                    100, rankBonus));
            // Unlike the first effect, whose amplifier equals the rank ordinal (ordinal 3 gives
            // level IV), this one always uses amplifier 0.
            user.m_7292_(new MobEffectInstance(MobEffects.f_19606_,
                    100, 0));

            // Melt freeze quickly
            user.m_146917_(0);

            // Only the sound and particles need a ServerLevel; the healing, effects and freeze
            // reset above run on any level.
            if (user.m_9236_() instanceof ServerLevel serverLevel) {
                serverLevel.m_5594_(null, user.m_20183_(),
                    SoundEvents.f_144203_, SoundSource.PLAYERS, 1.0f, 1.1f);
                serverLevel.m_8767_(ParticleTypes.f_175821_,
                    user.m_20185_(), user.m_20227_(1.0), user.m_20189_(),
                    10, 0.4, 0.5, 0.4, 0.03);
                serverLevel.m_8767_(ParticleTypes.f_123750_,
                    user.m_20185_(), user.m_20227_(1.2), user.m_20189_(),
                    4, 0.3, 0.3, 0.3, 0.02);
            }
        }
    }
}

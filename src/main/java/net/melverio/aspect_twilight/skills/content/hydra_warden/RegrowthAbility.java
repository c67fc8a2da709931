package net.melverio.aspect_twilight.skills.content.hydra_warden;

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
 * Registers a self-heal skill that scales with the player's SoulRank ordinal. activate reads that
 * ordinal from the AspectComponent capability, calls m_5634_ with 4 plus twice the ordinal,
 * applies a 100-tick MobEffectInstance with the ordinal as amplifier, and then plays a sound and
 * particles on a ServerLevel. RegrowthBehavior does not override canActivate, so SkillBehavior's
 * default decides.
 */
public final class RegrowthAbility {

    private RegrowthAbility() {
    }

    public static void register(Consumer<SkillNode> registrar) {
        SkillMode mode = SkillMode.builder(
                        "regrowth",
                        "regrowth",
                        new RegrowthBehavior())
                .cost(50.0F)
                .cooldown(180)
                .masteryGain(1.0F)
                .build();

        registrar.accept(SkillNode.builder(
                        "regrowth",
                        SkillNodeType.ASPECT_ABILITY)
                .icon(icon("regrowth"))
                .layout(520, 210)
                .mode(mode)
                .build());
    }

    private static ResourceLocation icon(String name) {
        return new ResourceLocation("aspect_twilight", "textures/gui/skills/" + name + ".png");
    }

    private static final class RegrowthBehavior implements SkillBehavior {

        private static final float BASE_HEAL = 4.0F;

        @Override
        public void activate(LivingEntity user) {
            // Stays 0 for a user that is not a player, and for a player lacking the capability or
            // a rank.
            int amplifier = 0;
            if (user instanceof Player player) {
                AspectComponent aspectComponent = player.getCapability(AspectComponentProvider.ASPECT).orElse(null);
                if (aspectComponent != null && aspectComponent.getAspectRank() != null) {
                    AbstractAspectRank.SoulRank rank = aspectComponent.getAspectRank().getSoulRank();
                    amplifier = rank.ordinal();
                }
            }

            // Ordinal 3 gives 4 + 3*2 = 10, and ordinal 0 gives 4; the int product is widened to
            // float before the addition.
            user.m_5634_(BASE_HEAL + amplifier * 2);
            // The same ordinal becomes the amplifier, so higher ranks also get a stronger effect,
            // and ordinal 0 is the first level.
            user.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 100, amplifier));

            // Only the sound and particles need a ServerLevel; the healing and effect above run on
            // any level.
            if (user.m_9236_() instanceof ServerLevel level) {
                level.m_5594_(null, user.m_20183_(), SoundEvents.f_12644_, SoundSource.PLAYERS, 1.0F, 1.2F);
                level.m_8767_(ParticleTypes.f_123748_,
                        user.m_20185_(), user.m_20227_(1.0), user.m_20189_(),
                        10, 0.4, 0.5, 0.4, 0.0);
            }

        }
    }
}

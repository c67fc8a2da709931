/*
 * Registers a skill node whose mode picks the nearest qualifying living entity around the user and
 * applies one status effect to it, scaled by the caster's soul rank, with a sound and particles at
 * the target. register wraps VenomFangBehavior in a SkillMode inside an ASPECT_ABILITY SkillNode
 * for the caller's registrar. canActivate and activate both require a ServerLevel. activate calls
 * findTarget first and stops if it returns null.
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
import net.minecraft.world.level.Level;

public final class VenomFangAbility {
    private static final double RANGE = 5.0D;

    private VenomFangAbility() {
    }

    public static void register(Consumer<SkillNode> registrar) {
        SkillMode mode = SkillMode.builder("venom_fang", "venom_fang", new VenomFangBehavior())
                .cost(25.0F)
                .cooldown(40)
                .masteryGain(1.0F)
                .build();

        SkillNode node = SkillNode.builder("venom_fang", SkillNodeType.ASPECT_ABILITY)
                .icon(icon("venom_fang"))
                .layout(520, 150)
                .mode(mode)
                .build();

        registrar.accept(node);
    }

    private static ResourceLocation icon(String name) {
        return new ResourceLocation("aspect_twilight", "textures/gui/skills/" + name + ".png");
    }

    private static final class VenomFangBehavior implements SkillBehavior {
        @Override
        public boolean canActivate(LivingEntity user) {
            return user.m_9236_() instanceof ServerLevel;
        }

        @Override
        public void activate(LivingEntity user) {
            // Repeats the canActivate check because activate needs the ServerLevel bound to level
            // for the entity query, sound and particles.
            if (!(user.m_9236_() instanceof ServerLevel level)) return;

            LivingEntity target = findTarget(user, level);
            // With no target the activation ends silently, with no effect, sound or particles.
            if (target == null) return;

            int amplifier = 0;
            if (user instanceof Player player) {
                AspectComponent aspectComponent = player.getCapability(AspectComponentProvider.ASPECT).orElse(null);
                if (aspectComponent != null && aspectComponent.getAspectRank() != null) {
                    AbstractAspectRank.SoulRank rank = aspectComponent.getAspectRank().getSoulRank();
                    // As in ShedScalesAbility, the SoulRank ordinal becomes the amplifier;
                    // non-players stay at 0.
                    amplifier = rank.ordinal();
                }
            }

            target.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 140, amplifier)); // 7s
            level.m_5594_(null, target.m_20183_(), SoundEvents.f_11945_, SoundSource.PLAYERS, 1.0F, 1.1F);
            level.m_8767_(ParticleTypes.f_123753_, target.m_20185_(), target.m_20227_(0.6), target.m_20189_(), 8, 0.25, 0.25, 0.25, 0.03);
        }

        private LivingEntity findTarget(LivingEntity caster, Level level) {
            LivingEntity closest = null;
            // Starting at RANGE squared (25.0) means an entity is kept only if its m_20280_ value
            // is strictly below 25.0. On equal values, the first one found stays.
            double closestDist = RANGE * RANGE;

            for (LivingEntity e : level.m_45976_(LivingEntity.class,
                    caster.m_20191_().m_82400_(RANGE))) {
                // Skips the caster itself and any entity that fails m_6084_, that the caster's
                // m_7307_ accepts, or that fails the caster's m_142582_ check.
                if (e == caster || !e.m_6084_() || caster.m_7307_(e) || !caster.m_142582_(e)) continue;
                double dist = caster.m_20280_(e);
                if (dist < closestDist) {
                    closest = e;
                    closestDist = dist;
                }
            }
            return closest;
        }
    }
}

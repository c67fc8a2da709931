/*
 * Registers the hissing_warning node (cost 15, cooldown 70, layout 520, 330) and supplies a
 * behavior that applies two effects to one target. findTarget returns the qualifying entity with
 * the smallest m_20280_ value below 64, or null. activate gives that entity f_19613_ and f_19597_,
 * each for 100 ticks at amplifier 1. On a ServerLevel it also plays a sound and particles.
 */
package net.melverio.aspect_twilight.skills.content.naga_sovereign;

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
import net.minecraft.world.level.Level;

public final class HissingWarningAbility {
    /**
     * Sets both the argument to m_82400_ for the search region and, squared to 64, the bound in
     * findTarget.
     */
    private static final double RANGE = 8.0D;

    private HissingWarningAbility() {
    }

    public static void register(Consumer<SkillNode> registrar) {
        SkillMode mode = SkillMode.builder("hissing_warning", "hissing_warning", new HissingWarningBehavior())
                .cost(15.0F)
                .cooldown(70)
                .masteryGain(1.0F)
                .build();
        registrar.accept(SkillNode.builder("hissing_warning", SkillNodeType.ASPECT_ABILITY)
                .icon(icon("hissing_warning"))
                .layout(520, 330)
                .mode(mode)
                .build());
    }

    private static ResourceLocation icon(String name) {
        return new ResourceLocation("aspect_twilight", "textures/gui/skills/" + name + ".png");
    }

    private static final class HissingWarningBehavior implements SkillBehavior {
        @Override
        public boolean canActivate(LivingEntity user) {
            return user.m_9236_() instanceof ServerLevel;
        }

        @Override
        public void activate(LivingEntity user) {
            // No ServerLevel guard comes first, so the two effects are applied on any level. Only
            // the sound and particles need a ServerLevel.
            LivingEntity target = findTarget(user, user.m_9236_());
            if (target == null) return;

            target.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 100, 1));
            target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 1));

            if (user.m_9236_() instanceof ServerLevel level) {
                // The sound plays at the caster's m_20183_, while the particles appear at the
                // target.
                level.m_5594_(null, user.m_20183_(),
                        SoundEvents.f_11789_, SoundSource.PLAYERS, 1.0F, 0.9F);
                level.m_8767_(ParticleTypes.f_123762_,
                        target.m_20185_(), target.m_20227_(0.7D), target.m_20189_(),
                        4, 0.2D, 0.2D, 0.2D, 0.01D);
            }
        }

        private LivingEntity findTarget(LivingEntity caster, Level level) {
            LivingEntity closest = null;
            double closestDist = RANGE * RANGE;
            for (LivingEntity e : level.m_45976_(
                    LivingEntity.class, caster.m_20191_().m_82400_(RANGE))) {
                // Skips the caster, the dead, entities for which m_7307_ is true, and entities
                // failing m_142582_.
                if (e == caster || !e.m_6084_() || caster.m_7307_(e) || !caster.m_142582_(e)) continue;
                double dist = caster.m_20280_(e);
                // Candidates at 16 and 25 leave the one at 16; a candidate at exactly 64 is never
                // picked.
                if (dist < closestDist) {
                    closest = e;
                    closestDist = dist;
                }
            }
            return closest;
        }
    }
}

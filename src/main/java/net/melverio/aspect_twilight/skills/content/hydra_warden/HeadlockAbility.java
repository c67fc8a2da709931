package net.melverio.aspect_twilight.skills.content.hydra_warden;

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

/**
 * Registers a skill whose behavior picks the nearest eligible living entity within RANGE and gives
 * it two MobEffectInstances for 100 ticks, adding a sound and particles when the level is a
 * ServerLevel. register wraps a HeadlockBehavior in a SkillMode (cost 40, cooldown 120) and passes
 * a node laid out at 520, 450 to the consumer. findTarget keeps the candidate with the lowest
 * m_20280_ value.
 */
public final class HeadlockAbility {

    private HeadlockAbility() {
    }

    public static void register(Consumer<SkillNode> registrar) {
        SkillMode mode = SkillMode.builder(
                        "headlock",
                        "headlock",
                        new HeadlockBehavior())
                .cost(40.0F)
                .cooldown(120)
                .masteryGain(1.0F)
                .build();

        registrar.accept(SkillNode.builder(
                        "headlock",
                        SkillNodeType.ASPECT_ABILITY)
                .icon(icon("headlock"))
                .layout(520, 450)
                .mode(mode)
                .build());
    }

    private static ResourceLocation icon(String name) {
        return new ResourceLocation("aspect_twilight", "textures/gui/skills/" + name + ".png");
    }

    private static final class HeadlockBehavior implements SkillBehavior {

        private static final double RANGE = 6.0;

        @Override
        public boolean canActivate(LivingEntity user) {
            return user.m_9236_() instanceof ServerLevel;
        }

        @Override
        public void activate(LivingEntity user) {
            // Unlike the other behaviors, this search does not first check for a ServerLevel; it
            // takes whatever m_9236_() returns, so both effects are applied on any level.
            LivingEntity target = findTarget(user, user.m_9236_());
            if (target == null) {
                return;
            }

            // Pin down: slowness + weakness
            target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 3));
            // MobEffectInstance amplifiers count from zero, so 3 and 2 are the fourth and third
            // levels; both last 100 ticks, five seconds at 20 ticks per second.
            target.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 100, 2));

            // Only the sound and particles need the ServerLevel methods, so only they sit behind
            // this check.
            if (user.m_9236_() instanceof ServerLevel level) {
                level.m_5594_(null, target.m_20183_(), SoundEvents.f_12362_, SoundSource.PLAYERS, 1.0F, 0.9F);
                level.m_8767_(ParticleTypes.f_123797_,
                        target.m_20185_(), target.m_20227_(0.7), target.m_20189_(),
                        8, 0.25, 0.25, 0.25, 0.04);
            }
        }

        private LivingEntity findTarget(LivingEntity caster, Level level) {
            LivingEntity closest = null;
            // RANGE squared, 36, is the bound a candidate's m_20280_ value must be below to be
            // chosen.
            double closestDist = RANGE * RANGE;
            for (LivingEntity e : level.m_45976_(LivingEntity.class, caster.m_20191_().m_82400_(RANGE))) {
                // Leaves out the caster, entities failing m_6084_(), and entities for which
                // caster.m_7307_(e) is true.
                if (e == caster || !e.m_6084_() || caster.m_7307_(e)) continue;
                if (!caster.m_142582_(e)) continue;
                double dist = caster.m_20280_(e);
                if (dist < closestDist) {
                    closest = e;
                    closestDist = dist;
                }
            }
            // A null result makes activate return before any effect is applied.
            return closest;
        }
    }
}

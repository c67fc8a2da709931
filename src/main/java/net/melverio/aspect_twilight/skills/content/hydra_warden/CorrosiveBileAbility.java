package net.melverio.aspect_twilight.skills.content.hydra_warden;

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
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * Registers a skill whose behavior finds the nearest eligible living entity within RANGE, hits it
 * once and gives it a timed MobEffectInstance, then plays a sound and particles at it. register
 * wraps a CorrosiveBileBehavior in a SkillMode (cost 30, cooldown 70) and passes a node holding
 * that mode to the consumer. canActivate and activate both require the user's m_9236_() to be a
 * ServerLevel, and activate hands that level to findTarget.
 */
public final class CorrosiveBileAbility {

    private CorrosiveBileAbility() {
    }

    /**
     * Each call builds a new SkillMode and SkillNode and passes the node to registrar once; the
     * mode id, mode name and node id are all "corrosive_bile", and layout places the node at 520,
     * 390.
     */
    public static void register(Consumer<SkillNode> registrar) {
        SkillMode mode = SkillMode.builder(
                        "corrosive_bile",
                        "corrosive_bile",
                        new CorrosiveBileBehavior())
                .cost(30.0F)
                .cooldown(70)
                .masteryGain(1.0F)
                .build();

        registrar.accept(SkillNode.builder(
                        "corrosive_bile",
                        SkillNodeType.ASPECT_ABILITY)
                .icon(icon("corrosive_bile"))
                .layout(520, 390)
                .mode(mode)
                .build());
    }

    /**
     * Builds aspect_twilight:textures/gui/skills/<name>.png, so "corrosive_bile" gives
     * textures/gui/skills/corrosive_bile.png.
     */
    private static ResourceLocation icon(String name) {
        return new ResourceLocation("aspect_twilight", "textures/gui/skills/" + name + ".png");
    }

    private static final class CorrosiveBileBehavior implements SkillBehavior {

        /**
         * Sizes the query box in findTarget, and its square, 64, is the starting bound on a
         * candidate's m_20280_ value.
         */
        private static final double RANGE = 8.0;
        private static final float DAMAGE = 3.0F;

        @Override
        public boolean canActivate(LivingEntity user) {
            return user.m_9236_() instanceof ServerLevel;
        }

        @Override
        public void activate(LivingEntity user) {
            // Checked again here so the pattern variable yields a ServerLevel for the damage
            // source, sound and particles even when activate is reached without canActivate.
            if (!(user.m_9236_() instanceof ServerLevel level)) {
                return;
            }

            LivingEntity target = findTarget(user, level);
            if (target == null) {
                return;
            }

            // Players get the source from m_269075_ and every other user gets it from m_269333_;
            // both come from the level's m_269111_().
            DamageSource source = user instanceof Player p
                    ? level.m_269111_().m_269075_(p)
                    : level.m_269111_().m_269333_(user);

            target.m_6469_(source, DAMAGE);
            // In swamp: stronger poison
            int amplifier = TwilightHelper.isInSwamp(user) ? 2 : 1;
            // Lasts 120 ticks at amplifier 2 when TwilightHelper.isInSwamp is true for the user,
            // not the target, and at amplifier 1 otherwise.
            target.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 120, amplifier));
            level.m_5594_(null, target.m_20183_(), SoundEvents.f_144162_, SoundSource.PLAYERS, 1.0F, 0.8F);
            level.m_8767_(ParticleTypes.f_123753_,
                    target.m_20185_(), target.m_20227_(0.6), target.m_20189_(),
                    8, 0.25, 0.25, 0.25, 0.03);

        }

        private LivingEntity findTarget(LivingEntity caster, Level level) {
            LivingEntity closest = null;
            // Starting at RANGE*RANGE means a candidate is taken only if its m_20280_ value is
            // below 64, and each later one must beat the best so far; on a tie the earlier entity
            // is kept.
            double closestDist = RANGE * RANGE;
            for (LivingEntity e : level.m_45976_(LivingEntity.class, caster.m_20191_().m_82400_(RANGE))) {
                // Skips the caster itself, any entity failing m_6084_(), and any entity for which
                // caster.m_7307_(e) is true.
                if (e == caster || !e.m_6084_() || caster.m_7307_(e)) continue;
                if (!caster.m_142582_(e)) continue;
                double dist = caster.m_20280_(e);
                if (dist < closestDist) {
                    closest = e;
                    closestDist = dist;
                }
            }
            // Null when nothing passes the filters, and activate then returns before any damage,
            // effect, sound or particles.
            return closest;
        }
    }
}

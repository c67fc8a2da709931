/*
 * Registers a skill node whose one mode, when activated in a ServerLevel, picks a single nearby
 * LivingEntity through findTarget and hits it with DAMAGE. After the hit it applies an effect and
 * plays sound and particles at that target. register builds the SkillMode from
 * WardersStrikeBehavior and the cost, cooldown and mastery values, then hands the finished
 * SkillNode to the given registrar. canActivate and activate both test the user's level, so
 * activate does nothing outside a ServerLevel even when called on its own.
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
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * Warder's Strike.
 * Hits the closest visible non-allied entity in range for 5 damage and applies a 60 tick effect.
 */
public final class WardersStrikeAbility {
    /**
     * RANGE is used twice in findTarget: it sizes the search box, and squared to 25.0 it is the
     * bound a candidate's m_20280_ value must fall below.
     */
    private static final double RANGE = 5.0;
    private static final float DAMAGE = 5.0f;

    private WardersStrikeAbility() {}

    public static void register(Consumer<SkillNode> registrar) {
        // The same id appears four times, as both builder arguments, as the node id and as the
        // icon name, so renaming the skill means changing all four strings together.
        SkillMode mode = SkillMode.builder("warders_strike", "warders_strike", new WardersStrikeBehavior())
                .cost(20f).cooldown(60).masteryGain(1f).build();

        registrar.accept(SkillNode.builder("warders_strike", SkillNodeType.ASPECT_ABILITY)
                .icon(icon("warders_strike"))
                .layout(650, 270)
                .mode(mode)
                .build());
    }

    /**
     * Builds aspect_twilight:textures/gui/skills/<name>.png, so warders_strike resolves to
     * textures/gui/skills/warders_strike.png.
     */
    private static ResourceLocation icon(String name) {
        return new ResourceLocation("aspect_twilight", "textures/gui/skills/" + name + ".png");
    }

    private static final class WardersStrikeBehavior implements SkillBehavior {

        @Override
        public boolean canActivate(LivingEntity user) {
            return user.m_9236_() instanceof ServerLevel;
        }

        @Override
        public void activate(LivingEntity user) {
            if (!(user.m_9236_() instanceof ServerLevel level)) return;

            LivingEntity target = findTarget(user, level);
            if (target == null) return;

            // A Player user gets its source from m_269075_ and any other LivingEntity from
            // m_269333_; the source is only built once a target has been found.
            DamageSource source = user instanceof Player p
                    ? level.m_269111_().m_269075_(p)
                    : level.m_269111_().m_269333_(user);
            target.m_6469_(source, DAMAGE);

            // The effect lasts 60 ticks, three seconds at 20 ticks per second, at amplifier 0.
            target.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 60, 0));

            level.m_5594_(null, target.m_20183_(), SoundEvents.f_215778_, SoundSource.PLAYERS, 1f, 1.2f);
            level.m_8767_(ParticleTypes.f_123797_,
                    target.m_20185_(), target.m_20227_(0.6), target.m_20189_(),
                    10, 0.25, 0.25, 0.25, 0.05);
        }

        /**
         * Returns null when no entity passes the checks, which makes activate return early.
         * Because the comparison is strict, a value of exactly 25.0 is excluded, and on equal
         * values the entity listed first by m_45976_ is kept.
         */
        private LivingEntity findTarget(LivingEntity caster, Level level) {
            LivingEntity closest = null;
            double closestDist = RANGE * RANGE;

            for (LivingEntity e : level.m_45976_(LivingEntity.class,
                    caster.m_20191_().m_82400_(RANGE))) {
                if (e == caster || !e.m_6084_()) continue;
                if (caster.m_7307_(e)) continue;
                if (!caster.m_142582_(e)) continue;

                double dist = caster.m_20280_(e);
                if (dist < closestDist) {
                    closestDist = dist;
                    closest = e;
                }
            }
            return closest;
        }
    }
}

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
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * Registers a skill that lands three hits on the nearest eligible living entity within RANGE, with
 * each hit's sound pitch and particle height rising. register builds the SkillMode (cost 30,
 * cooldown 50) and a node at 520, 90. activate checks for a ServerLevel, finds the target, reads a
 * rank bonus from the player's AspectComponent capability, and then runs every strike in one call,
 * resetting f_19802_ between hits.
 */
public final class HydraStrikeAbility {

    private HydraStrikeAbility() {
    }

    public static void register(Consumer<SkillNode> registrar) {
        SkillMode mode = SkillMode.builder(
                        "hydra_strike",
                        "hydra_strike",
                        new HydraStrikeBehavior())
                .cost(30.0F)
                .cooldown(50)
                .masteryGain(1.0F)
                .build();

        registrar.accept(SkillNode.builder(
                        "hydra_strike",
                        SkillNodeType.ASPECT_ABILITY)
                .icon(icon("hydra_strike"))
                .layout(520, 90)
                .mode(mode)
                .build());
    }

    private static ResourceLocation icon(String name) {
        return new ResourceLocation("aspect_twilight", "textures/gui/skills/" + name + ".png");
    }

    private static final class HydraStrikeBehavior implements SkillBehavior {

        private static final double RANGE = 5.0;
        /**
         * Sets the number of passes through the strike loop; each pass applies damage, a sound and
         * particles.
         */
        private static final int STRIKES = 3;
        private static final float DAMAGE_PER_STRIKE = 2.0F;

        @Override
        public boolean canActivate(LivingEntity user) {
            return user.m_9236_() instanceof ServerLevel;
        }

        @Override
        public void activate(LivingEntity user) {
            if (!(user.m_9236_() instanceof ServerLevel level)) {
                return;
            }

            LivingEntity target = findTarget(user, level);
            if (target == null) {
                return;
            }

            // Stays 0 for a user that is not a player, a player without the capability, and a
            // player whose getAspectRank() is null.
            int rankBonus = 0;
            if (user instanceof Player player) {
                AspectComponent aspectComponent = player.getCapability(AspectComponentProvider.ASPECT).orElse(null);
                if (aspectComponent != null && aspectComponent.getAspectRank() != null) {
                    AbstractAspectRank.SoulRank rank = aspectComponent.getAspectRank().getSoulRank();
                    // The bonus is the SoulRank's ordinal, so it follows the declaration order of
                    // that enum, and reordering its constants changes the damage.
                    rankBonus = rank.ordinal();
                }
            }

            // Players get the source from m_269075_ and any other user gets it from m_269333_; the
            // same source is reused for all three hits.
            DamageSource source = user instanceof Player p
                    ? level.m_269111_().m_269075_(p)
                    : level.m_269111_().m_269333_(user);

            // Each hit deals DAMAGE_PER_STRIKE + rankBonus. At ordinal 2 that is 4 per hit and 12
            // over all three, all in the same call.
            for (int i = 0; i < STRIKES; i++) {
                // The immunity that the previous strike started would turn an equal hit away.
                if (i > 0) target.f_19802_ = 0;
                target.m_6469_(source, DAMAGE_PER_STRIKE + rankBonus);
                // Pitch climbs 0.15 per hit, giving 0.8, 0.95 and 1.1 for i = 0, 1 and 2.
                level.m_5594_(null, target.m_20183_(), SoundEvents.f_12357_,
                        SoundSource.PLAYERS, 1.0F, 0.8F + i * 0.15F);
                // The height passed to m_20227_ climbs 0.3 per hit, giving 0.5, 0.8 and 1.1, so
                // each burst appears higher on the target.
                level.m_8767_(ParticleTypes.f_123797_,
                        target.m_20185_(), target.m_20227_(0.5 + i * 0.3), target.m_20189_(),
                        5, 0.2, 0.2, 0.2, 0.04);
            }

        }

        private LivingEntity findTarget(LivingEntity caster, Level level) {
            LivingEntity closest = null;
            // RANGE squared, 25, bounds the m_20280_ value a candidate may have.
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
            // A null result ends activate before any strike.
            return closest;
        }
    }
}

package net.melverio.aspect_twilight.skills.content.phantom_knight;

import java.util.List;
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
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Phantom Knight aspect ability: Spectral Charge.
 *
 * The Knight dashes up to 8 blocks forward, dealing damage to enemies in
 * its path. Deals 5 damage (2.5 hearts) per charge.
 *
 * Cooldown: 80 ticks (4 seconds). Cost: 30 soul energy.
 * Mastery gain: 1.0.
 */
public final class SpectralChargeAbility {

    private static final double MAX_DISTANCE = 8.0;
    /**
     * Candidate distances run 1.0, 1.5, … 8.0, 15 in all. The same step spaces the trail
     * particles.
     */
    private static final double STEP = 0.5;
    private static final double HIT_RADIUS = 1.5;
    private static final float DAMAGE = 5f;

    private SpectralChargeAbility() {}

    public static void register(Consumer<SkillNode> registrar) {
        SkillMode mode = SkillMode.builder("spectral_charge", "spectral_charge", new SpectralChargeBehavior())
                .cost(30f)
                .cooldown(80)
                .masteryGain(1f)
                .build();

        registrar.accept(
                SkillNode.builder("spectral_charge", SkillNodeType.ASPECT_ABILITY)
                        .icon(icon("spectral_charge"))
                        .layout(650, 150)
                        .mode(mode)
                        .build()
        );
    }

    private static ResourceLocation icon(String name) {
        return new ResourceLocation("aspect_twilight", "textures/gui/skills/" + name + ".png");
    }

    private static final class SpectralChargeBehavior implements SkillBehavior {

        @Override
        public boolean canActivate(LivingEntity user) {
            return user.m_9236_() instanceof ServerLevel;
        }

        @Override
        @SuppressWarnings("null")
        public void activate(LivingEntity user) {
            if (!(user.m_9236_() instanceof ServerLevel level)) return;

            Vec3 origin = user.m_20182_();
            Vec3 look = user.m_20154_();

            // Find furthest reachable point before hitting terrain
            Vec3 furthestReachable = origin;
            // Scans from nearest to farthest and stops at the first distance where m_45756_ is
            // false for the user's box shifted there, so the last passing distance before it wins.
            for (double d = 1.0; d <= MAX_DISTANCE; d += STEP) {
                Vec3 dest = origin.m_82549_(look.m_82490_(d));
                AABB destBox = user.m_20191_().m_82383_(dest.m_82546_(origin));
                if (!level.m_45756_(user, destBox)) {
                    break;
                }
                furthestReachable = dest;
            }

            // Stays equal to origin only if the nearest candidate, at 1 block, failed. In that case
            // there is no sound, damage or move.
            if (furthestReachable.equals(origin)) {
                // Nothing to charge into
                return;
            }

            level.m_5594_(null, user.m_20183_(),
                    SoundEvents.f_12500_,
                    SoundSource.PLAYERS, 1.0f, 0.9f);

            // Particle trail along the travel path
            Vec3 path = furthestReachable.m_82546_(origin);
            double length = path.m_82553_();
            // Trail points every 0.5 blocks from the start; a full 8-block charge draws 17 (t = 0
            // to 8).
            for (double t = 0; t <= length; t += STEP) {
                Vec3 point = origin.m_82549_(path.m_82541_().m_82490_(t));
                level.m_8767_(ParticleTypes.f_123797_,
                        point.f_82479_, point.f_82480_ + 0.5, point.f_82481_,
                        2, 0.15, 0.15, 0.15, 0.01);
            }

            // Damage enemies near the travel line
            DamageSource source =
                    user instanceof Player p ? level.m_269111_().m_269075_(p)
                                            : level.m_269111_().m_269333_(user);

            // The box spans the start and end corners, grown by HIT_RADIUS. A diagonal 8-block
            // charge covers about 5.7 by 5.7 blocks plus 1.5 on each side, more than a strip along
            // the line. It excludes the user and entities where m_6084_ is false or user.m_7307_
            // is true.
            List<LivingEntity> targets = level.m_6443_(LivingEntity.class,
                    new AABB(origin, furthestReachable).m_82400_(HIT_RADIUS),
                    e -> e != user && e.m_6084_() && !user.m_7307_(e));
            for (LivingEntity target : targets) {
                // Each target is hit once per charge for 5 (2.5 hearts), before the user moves.
                target.m_6469_(source, DAMAGE);
                level.m_8767_(ParticleTypes.f_123766_,
                        target.m_20185_(), target.m_20227_(0.5), target.m_20189_(), 1, 0, 0, 0, 0);
            }

            // The move comes last, after damage, so the sound above was placed at the start
            // position.
            user.m_6021_(furthestReachable.f_82479_, furthestReachable.f_82480_, furthestReachable.f_82481_);
        }
    }
}

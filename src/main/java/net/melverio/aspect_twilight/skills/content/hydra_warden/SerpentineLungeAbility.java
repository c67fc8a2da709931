package net.melverio.aspect_twilight.skills.content.hydra_warden;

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
 * Registers a dash skill. activate searches along the user's m_20154_() for the furthest spot
 * whose shifted box passes m_45756_, draws a trail, damages every eligible living entity in a box
 * around the path, and only then moves the user there with m_6021_. register builds the mode (cost
 * 25, cooldown 70) and a node at 520, 270. The sound and all damage happen before the move, at the
 * starting position.
 */
public final class SerpentineLungeAbility {

    private SerpentineLungeAbility() {
    }

    public static void register(Consumer<SkillNode> registrar) {
        SkillMode mode = SkillMode.builder(
                        "serpentine_lunge",
                        "serpentine_lunge",
                        new SerpentineLungeBehavior())
                .cost(25.0F)
                .cooldown(70)
                .masteryGain(1.0F)
                .build();

        registrar.accept(SkillNode.builder(
                        "serpentine_lunge",
                        SkillNodeType.ASPECT_ABILITY)
                .icon(icon("serpentine_lunge"))
                .layout(520, 270)
                .mode(mode)
                .build());
    }

    private static ResourceLocation icon(String name) {
        return new ResourceLocation("aspect_twilight", "textures/gui/skills/" + name + ".png");
    }

    private static final class SerpentineLungeBehavior implements SkillBehavior {

        /**
         * The search tries 7.0, 6.5 and so on down to 1.0, thirteen candidates, and stops at the
         * first that passes.
         */
        private static final double MAX_DISTANCE = 7.0;
        private static final double STEP = 0.5;
        /**
         * Passed to m_82400_ on the AABB spanning origin and dest, so entities beside the straight
         * path can also be hit.
         */
        private static final double HIT_RADIUS = 1.5;
        private static final float DAMAGE = 4.0F;

        @Override
        public boolean canActivate(LivingEntity user) {
            return user.m_9236_() instanceof ServerLevel;
        }

        @Override
        public void activate(LivingEntity user) {
            if (!(user.m_9236_() instanceof ServerLevel level)) {
                return;
            }

            Vec3 origin = user.m_20182_();
            Vec3 look = user.m_20154_();

            // Furthest collision-free spot along the look direction
            Vec3 dest = origin;
            // Testing the longest distance first lets the break keep the furthest passing spot.
            for (double distance = MAX_DISTANCE; distance >= 1.0; distance -= STEP) {
                Vec3 candidate = origin.m_82549_(look.m_82490_(distance));
                // The user's current box is shifted by the offset from origin to candidate, so the
                // test covers the space the user would fill there.
                AABB destBox = user.m_20191_().m_82383_(candidate.m_82546_(origin));
                if (level.m_45756_(user, destBox)) {
                    dest = candidate;
                    break;
                }
            }

            // dest still equals origin only when no candidate from 7.0 down to 1.0 passed; then
            // there is no sound, trail, damage or move.
            if (dest.equals(origin)) {
                return;
            }

            // Teleport and damage enemies along path
            level.m_5594_(null, user.m_20183_(), SoundEvents.f_12357_,
                    SoundSource.PLAYERS, 1.0F, 1.1F);

            // Trail particles
            Vec3 path = dest.m_82546_(origin);
            // A dest found at 5.0 gives d = 0, 0.5, up to 5.0, which is eleven trail points along
            // path.
            double travelDistance = path.m_82553_();
            for (double d = 0; d <= travelDistance; d += STEP) {
                Vec3 point = origin.m_82549_(path.m_82541_().m_82490_(d));
                level.m_8767_(ParticleTypes.f_123753_,
                        point.f_82479_, point.f_82480_ + 0.3, point.f_82481_, 2, 0.15, 0.1, 0.15, 0.01);
            }

            // Damage entities along path
            DamageSource source = user instanceof Player p
                    ? level.m_269111_().m_269075_(p)
                    : level.m_269111_().m_269333_(user);

            // The AABB built from origin and dest is used without any line-of-sight check, so
            // every eligible entity in it is hit once.
            List<LivingEntity> targets = level.m_6443_(LivingEntity.class,
                    new AABB(origin, dest).m_82400_(HIT_RADIUS),
                    e -> e != user && e.m_6084_() && !user.m_7307_(e));
            for (LivingEntity target : targets) {
                target.m_6469_(source, DAMAGE);
                level.m_8767_(ParticleTypes.f_123797_,
                        target.m_20185_(), target.m_20227_(0.5), target.m_20189_(), 6, 0.2, 0.2, 0.2, 0.04);
            }

            // Runs after the damage loop, so the sound played at m_20183_() earlier marks the
            // starting spot, not the destination.
            user.m_6021_(dest.f_82479_, dest.f_82480_, dest.f_82481_);
        }
    }
}

/*
 * Registers the spectral_blink node (cost 20, cooldown 60, layout 650, 90) and supplies the
 * behavior that moves the caster along its m_20154_ vector. activate tries distances from 8 down
 * to 1 and shifts the caster's m_20191_ box by each offset. It moves the caster to the first
 * offset where m_45756_ holds, with sound and particles at both ends. If no distance passes, the
 * caster stays put and nothing plays.
 */
package net.melverio.aspect_twilight.skills.content.lich_lord;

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
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public final class SpectralBlinkAbility {
    /**
     * With STEP 0.5 the loop tries 15 distances: 8.0, 7.5, and so on down to 1.0. Because 0.5 is
     * exact in binary, the subtraction lands on 1.0 without drift.
     */
    private static final double MAX_DISTANCE = 8.0D;
    private static final double STEP = 0.5D;

    private SpectralBlinkAbility() {
    }

    public static void register(Consumer<SkillNode> registrar) {
        SkillMode mode = SkillMode.builder("spectral_blink", "spectral_blink", new SpectralBlinkBehavior())
                .cost(20.0F)
                .cooldown(60)
                .masteryGain(1.0F)
                .build();
        registrar.accept(SkillNode.builder("spectral_blink", SkillNodeType.ASPECT_ABILITY)
                .icon(icon("spectral_blink"))
                .layout(650, 90)
                .mode(mode)
                .build());
    }

    private static ResourceLocation icon(String name) {
        return new ResourceLocation("aspect_twilight", "textures/gui/skills/" + name + ".png");
    }

    private static final class SpectralBlinkBehavior implements SkillBehavior {
        @Override
        public boolean canActivate(LivingEntity user) {
            return user.m_9236_() instanceof ServerLevel;
        }

        @Override
        public void activate(LivingEntity user) {
            if (!(user.m_9236_() instanceof ServerLevel level)) return;
            Vec3 origin = user.m_20182_();
            Vec3 look = user.m_20154_();

            // Scan from far to near so we land on the farthest clear spot
            for (double distance = MAX_DISTANCE; distance >= 1.0D; distance -= STEP) {
                Vec3 dest = origin.m_82549_(look.m_82490_(distance));
                // The box is shifted by dest minus origin, which is the same offset applied to the
                // position, so the caster's own box size is what gets tested at the destination.
                AABB destBox = user.m_20191_().m_82383_(dest.m_82546_(origin));
                // A failed test only moves on to the next shorter distance. Nothing is played
                // until a distance passes.
                if (!level.m_45756_(user, destBox)) continue;

                level.m_5594_(null, user.m_20183_(),
                        SoundEvents.f_11852_, SoundSource.PLAYERS, 1.0F, 1.0F);
                // These particles use the origin captured before the loop, so they mark the
                // starting point even though m_6021_ runs next.
                level.m_8767_(ParticleTypes.f_123760_,
                        origin.f_82479_, origin.f_82480_ + 1.0D, origin.f_82481_,
                        12, 0.3D, 0.5D, 0.3D, 0.05D);
                user.m_6021_(dest.f_82479_, dest.f_82480_, dest.f_82481_);
                level.m_8767_(ParticleTypes.f_123760_,
                        dest.f_82479_, dest.f_82480_ + 1.0D, dest.f_82481_,
                        12, 0.3D, 0.5D, 0.3D, 0.05D);
                // Returning after the first success means at most one move and one set of effects
                // per use.
                return;
            }
        }
    }
}

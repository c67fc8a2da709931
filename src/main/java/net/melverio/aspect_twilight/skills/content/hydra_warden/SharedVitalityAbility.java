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

/**
 * Registers a skill that calls m_5634_ on the user with HEAL and applies a 200-tick
 * MobEffectInstance at amplifier 1, with a sound and particles when the user's level is a
 * ServerLevel. register builds the mode (cost 45, cooldown 160) and a node at 520, 510. The
 * behavior acts only on the user, with no other entity looked up, and leaves canActivate to
 * SkillBehavior's default.
 */
public final class SharedVitalityAbility {

    private SharedVitalityAbility() {
    }

    public static void register(Consumer<SkillNode> registrar) {
        SkillMode mode = SkillMode.builder(
                        "shared_vitality",
                        "shared_vitality",
                        new SharedVitalityBehavior())
                .cost(45.0F)
                .cooldown(160)
                .masteryGain(1.0F)
                .build();

        registrar.accept(SkillNode.builder(
                        "shared_vitality",
                        SkillNodeType.ASPECT_ABILITY)
                .icon(icon("shared_vitality"))
                .layout(520, 510)
                .mode(mode)
                .build());
    }

    private static ResourceLocation icon(String name) {
        return new ResourceLocation("aspect_twilight", "textures/gui/skills/" + name + ".png");
    }

    private static final class SharedVitalityBehavior implements SkillBehavior {

        /**
         * A fixed amount, unlike RegrowthAbility, with no rank scaling.
         */
        private static final float HEAL = 6.0F;

        @Override
        public void activate(LivingEntity user) {
            user.m_5634_(HEAL);
            // 200 ticks is ten seconds at 20 ticks per second; amplifier 1 is the effect's second
            // level.
            user.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 200, 1));

            // Only the sound and particles need a ServerLevel; the heal and effect above run on
            // any level.
            if (user.m_9236_() instanceof ServerLevel level) {
                level.m_5594_(null, user.m_20183_(), SoundEvents.f_12513_,
                        SoundSource.PLAYERS, 1.0F, 1.0F);
                level.m_8767_(ParticleTypes.f_123767_,
                        user.m_20185_(), user.m_20227_(1.0), user.m_20189_(),
                        14, 0.4, 0.5, 0.4, 0.05);
            }

        }
    }
}

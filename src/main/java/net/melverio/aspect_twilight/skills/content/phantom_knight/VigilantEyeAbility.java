/*
 * Registers one skill node whose behaviour, on a server level only, plays a sound and spawns
 * particles at the user. It then applies a 200-tick effect to each Mob in a box around the user
 * whose m_6084_ is true and that implements Enemy. register wires VigilantEyeBehavior into a
 * SkillMode and passes the node to the registrar, and icon builds its texture path.
 */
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
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.phys.AABB;

/**
 * Phantom Knight aspect ability: Vigilant Eye.
 *
 * The Knight's gaze sweeps the area, marking all hostile mobs within
 * 16 blocks for 10 seconds. Mechanic only — no damage.
 *
 * Cooldown: 120 ticks (6 seconds). Cost: 15 soul energy.
 * Mastery gain: 1.0.
 */
public final class VigilantEyeAbility {

    /**
     * More than twice the 7.0 used by Challenge and Knight's Vigil. It feeds the m_82400_ call
     * that builds the search box.
     */
    private static final double RADIUS = 16.0;

    private VigilantEyeAbility() {}

    public static void register(Consumer<SkillNode> registrar) {
        // Cost 15, a cooldown of 120 ticks and a mastery gain of 1.
        SkillMode mode = SkillMode.builder("vigilant_eye", "vigilant_eye", new VigilantEyeBehavior())
                .cost(15f)
                .cooldown(120)
                .masteryGain(1f)
                .build();

        registrar.accept(
                SkillNode.builder("vigilant_eye", SkillNodeType.ASPECT_ABILITY)
                        .icon(icon("vigilant_eye"))
                        .layout(650, 330)
                        .mode(mode)
                        .build()
        );
    }

    private static ResourceLocation icon(String name) {
        return new ResourceLocation("aspect_twilight", "textures/gui/skills/" + name + ".png");
    }

    private static final class VigilantEyeBehavior implements SkillBehavior {

        @Override
        public boolean canActivate(LivingEntity user) {
            // activate repeats this same test to bind level, so a direct call off a server level
            // does nothing.
            return user.m_9236_() instanceof ServerLevel;
        }

        @Override
        @SuppressWarnings("null")
        public void activate(LivingEntity user) {
            if (!(user.m_9236_() instanceof ServerLevel level)) return;

            level.m_5594_(null, user.m_20183_(),
                    SoundEvents.f_144231_,
                    SoundSource.PLAYERS, 1.0f, 1.0f);
            // Requests 8 particles at height m_20188_, not at the m_20227_ heights that the other
            // abilities use.
            level.m_8767_(ParticleTypes.f_123809_,
                    user.m_20185_(), user.m_20188_(), user.m_20189_(),
                    8, 0.2, 0.2, 0.2, 0.02);

            AABB searchBox = user.m_20191_().m_82400_(RADIUS);
            // Selection uses the Enemy interface instead of the m_7307_ test used by the other
            // area abilities. Querying Mob.class means a living entity that is not a Mob can never
            // be marked.
            List<Mob> mobs = level.m_6443_(
                    Mob.class,
                    searchBox,
                    e -> e.m_6084_() && e instanceof Enemy);

            for (Mob mob : mobs) {
                // 200 ticks is the 10 seconds of the class description, at amplifier 0 (level I).
                mob.m_7292_(new MobEffectInstance(MobEffects.f_19619_, 200, 0));
            }
        }
    }
}

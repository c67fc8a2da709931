package net.melverio.aspect_twilight.attributes;

import net.melverio.aspect_twilight.helpers.TwilightHelper;
import net.melverio.shadow_slave.attributes.AbstractAttribute;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Enemy;

/**
 * Maze Sense
 *
 * "The hedge maze taught you never to trust a quiet corner - every hostile
 * thing nearby gives itself away before it can ambush you."
 *
 * Active anywhere in the Twilight Forest: nearby hostile mobs glow.
 */
public class MazeSenseAttribute extends AbstractAttribute {

    private static final String ID          = "maze_sense";
    private static final String NAME        = "Maze Sense";
    private static final String DESCRIPTION =
            "The hedge maze taught you never to trust a quiet corner - " +
            "every hostile thing nearby gives itself away before it can " +
            "ambush you.";
    /**
     * The entity's box is grown by this amount, so the search area is a box rather than a sphere.
     * A mob 12 blocks off on both x and z, about 17 blocks diagonally, is still caught.
     */
    private static final double RADIUS = 12.0;

    @Override public String getId()          { return ID; }
    @Override public String getName()        { return NAME; }
    @Override public String getDescription() { return DESCRIPTION; }

    @Override
    public void apply(LivingEntity entity) {
        if (entity.m_9236_().f_46443_) return;
        if (!TwilightHelper.isInTwilightForest(entity)) return;

        // Only living mobs that implement Enemy are matched, so passive and dead mobs never glow.
        for (Mob mob : entity.m_9236_().m_6443_(Mob.class,
                entity.m_20191_().m_82400_(RADIUS),
                e -> e.m_6084_() && e instanceof Enemy)) {
            // glowing refreshed on every living hostile mob in radius each tick
            mob.m_7292_(new MobEffectInstance(MobEffects.f_19619_,
                    20, 0, true, false, false));
        }
    }
}

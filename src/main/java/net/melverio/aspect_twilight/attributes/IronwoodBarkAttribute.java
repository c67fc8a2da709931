package net.melverio.aspect_twilight.attributes;

import net.melverio.aspect_twilight.helpers.TwilightHelper;
import net.melverio.shadow_slave.attributes.AbstractAttribute;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;

/**
 * Ironwood Bark
 *
 * "The Twilight Forest itself toughens what walks through it - your skin
 * hardens like ironwood the moment you cross into its bounds."
 *
 * Active anywhere in the Twilight Forest.
 */
public class IronwoodBarkAttribute extends AbstractAttribute {

    private static final String ID          = "ironwood_bark";
    private static final String NAME        = "Ironwood Bark";
    private static final String DESCRIPTION =
            "The Twilight Forest itself toughens what walks through it - " +
            "your skin hardens like ironwood the moment you cross into its bounds.";

    @Override public String getId()          { return ID; }
    @Override public String getName()        { return NAME; }
    @Override public String getDescription() { return DESCRIPTION; }

    /**
     * Each call re-applies a 5-tick Resistance I, ambient and hidden. Calls must keep coming for
     * the effect to stay. It lapses within a quarter second once the entity leaves the Twilight
     * Forest.
     */
    @Override
    public void apply(LivingEntity entity) {
        if (entity.m_9236_().f_46443_) return;
        // Without this check the effect would apply in every dimension, not only the Twilight
        // Forest.
        if (!TwilightHelper.isInTwilightForest(entity)) return;

        // Resistance I
        entity.m_7292_(new MobEffectInstance(
                MobEffects.f_19606_, 5, 0, true, false, false));
    }
}

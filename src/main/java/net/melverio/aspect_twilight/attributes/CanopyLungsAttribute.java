package net.melverio.aspect_twilight.attributes;

import net.melverio.aspect_twilight.helpers.TwilightHelper;
import net.melverio.shadow_slave.attributes.AbstractAttribute;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;

/**
 * Canopy Lungs
 *
 * "You've spent too long leaping between giant treetops to fear the fall
 * anymore - the canopy carries you as readily as the ground does."
 *
 * Active anywhere in the Twilight Forest: Jump Boost I and a capped fall distance.
 */
public class CanopyLungsAttribute extends AbstractAttribute {

    private static final String ID          = "canopy_lungs";
    private static final String NAME        = "Canopy Lungs";
    private static final String DESCRIPTION =
            "You've spent too long leaping between giant treetops to fear " +
            "the fall anymore - the canopy carries you as readily as the ground does.";

    @Override public String getId()          { return ID; }
    @Override public String getName()        { return NAME; }
    @Override public String getDescription() { return DESCRIPTION; }

    /**
     * Nothing happens outside the Twilight Forest. Inside it, each call re-applies a 5-tick
     * effect. Because the effect is so short, it wears off within a quarter second of leaving.
     */
    @Override
    public void apply(LivingEntity entity) {
        if (entity.m_9236_().f_46443_) return;
        if (!TwilightHelper.isInTwilightForest(entity)) return;

        // Jump Boost (amplifier 0 = Jump Boost I)
        entity.m_7292_(new MobEffectInstance(
                MobEffects.f_19603_, 5, 0, true, false, false));

        // Cap accumulated fall distance at 3 blocks
        if (entity.f_19789_ > 3.0f) {
            // Clamping on every call keeps a long drop from ever counting as more than 3 blocks. A
            // plain fall of 3 blocks or less deals no damage.
            entity.f_19789_ = 3.0f;
        }
    }
}

package net.melverio.aspect_twilight.attributes;

import net.melverio.aspect_twilight.helpers.TwilightHelper;
import net.melverio.shadow_slave.attributes.AbstractAttribute;
import net.minecraft.world.entity.LivingEntity;

/**
 * Frostborn Step
 *
 * "The Glacier never gets a grip on you - its cold simply has nothing
 * left to take."
 *
 * Active inside the Glacier only: freezing is cleared every tick.
 */
public class FrostbornStepAttribute extends AbstractAttribute {

    private static final String ID          = "frostborn_step";
    private static final String NAME        = "Frostborn Step";
    private static final String DESCRIPTION =
            "The Glacier never gets a grip on you - its cold simply has " +
            "nothing left to take.";

    @Override public String getId()          { return ID; }
    @Override public String getName()        { return NAME; }
    @Override public String getDescription() { return DESCRIPTION; }

    /**
     * Freezing is reset only while inside the Glacier. Freezing built up elsewhere is cleared on
     * the first call after entering, and it builds normally again after leaving.
     */
    @Override
    public void apply(LivingEntity entity) {
        if (entity.m_9236_().f_46443_) return;
        if (!TwilightHelper.isInGlacier(entity)) return;

        // Reset frozen ticks
        entity.m_146917_(0);
    }
}

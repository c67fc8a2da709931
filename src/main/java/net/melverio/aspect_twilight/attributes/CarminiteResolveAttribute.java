package net.melverio.aspect_twilight.attributes;

import net.melverio.aspect_twilight.helpers.TwilightHelper;
import net.melverio.shadow_slave.attributes.AbstractAttribute;
import net.melverio.shadow_slave.helpers.BonusHelper;
import net.minecraft.world.entity.LivingEntity;

/**
 * Carminite Resolve
 *
 * "The towers taught you to keep your footing when carminite starts
 * detonating around you."
 *
 * Active anywhere in the Twilight Forest: 30% blast resistance.
 */
public class CarminiteResolveAttribute extends AbstractAttribute {

    private static final String ID          = "carminite_resolve";
    private static final String NAME        = "Carminite Resolve";
    private static final String DESCRIPTION =
            "The towers taught you to keep your footing when carminite " +
            "starts detonating around you.";

    @Override public String getId()          { return ID; }
    @Override public String getName()        { return NAME; }
    @Override public String getDescription() { return DESCRIPTION; }

    /**
     * The blast resistance is added only while the entity is in the Twilight Forest. Outside it,
     * this method returns before adding anything.
     */
    @Override
    public void apply(LivingEntity entity) {
        if (entity.m_9236_().f_46443_) return;
        if (!TwilightHelper.isInTwilightForest(entity)) return;

        // The fixed 0.30 does not depend on depth or location within the forest.
        BonusHelper.addResistance(entity, "blast_resistance", 0.30f);
    }
}

// Working replacement for the shadow_slave host mod's AbstractAttribute: applied to its holder
// every tick.
package net.melverio.shadow_slave.attributes;

import net.minecraft.world.entity.LivingEntity;

public abstract class AbstractAttribute {
    public abstract String getId();

    public abstract String getName();

    public abstract String getDescription();

    public abstract void apply(LivingEntity entity);
}

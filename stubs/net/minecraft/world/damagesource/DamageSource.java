// Stand-in for Minecraft's DamageSource: a hit and the entity behind it.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final Entity entity;

    public DamageSource(Entity entity) {
        this.entity = entity;
    }

    /** The entity behind the hit, or null. */
    public Entity m_7639_() {
        return entity;
    }
}

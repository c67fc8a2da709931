// Stand-in for Minecraft's DamageSource: a hit's kind and the entity behind it.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final String kind;
    private final Entity entity;

    public DamageSource(String kind, Entity entity) {
        this.kind = kind;
        this.entity = entity;
    }

    /** The entity behind the hit, or null. */
    public Entity m_7639_() {
        return entity;
    }

    public String getKind() {
        return kind;
    }
}

// Stand-in for Minecraft's EntityType: an entity kind; its id lives in ForgeRegistries.ENTITY_TYPES.
package net.minecraft.world.entity;

public final class EntityType<T extends Entity> {
}

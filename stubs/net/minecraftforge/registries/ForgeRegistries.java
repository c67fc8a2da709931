// Stand-in for Forge's ForgeRegistries: the item and entity-type registries the host fills.
package net.minecraftforge.registries;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public final class ForgeRegistries {
    /** Answers air for an unknown id. */
    public static final IForgeRegistry<Item> ITEMS = new IForgeRegistry<>(Items.f_41852_);
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = new IForgeRegistry<>(null);

    private ForgeRegistries() {}
}

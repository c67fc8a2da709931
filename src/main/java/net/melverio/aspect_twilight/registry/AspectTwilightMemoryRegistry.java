/*
 * Looks up Twilight Forest armor items by id in the Forge item registry and registers complete
 * sets with MemoryAPI. registerArmorSets drives the flow: six material prefixes go through
 * registerFourPieceSet, and the naga pair is handled inline under the same all-present rule.
 * tfItem is the shared lookup that every id passes through, so callers need only a null check.
 */
package net.melverio.aspect_twilight.registry;

import net.melverio.shadow_slave.api.MemoryAPI;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Registers Twilight Forest armor sets with the memory system.
 */
public final class AspectTwilightMemoryRegistry {

    private AspectTwilightMemoryRegistry() {}

    /** Registers Twilight Forest armor sets whose pieces are all present. */
    public static void registerArmorSets() {
        // Each prefix expands to four ids; for example "steeleaf" gives
        // twilightforest:steeleaf_helmet, steeleaf_chestplate, steeleaf_leggings and
        // steeleaf_boots.
        registerFourPieceSet("steeleaf");
        registerFourPieceSet("ironwood");
        registerFourPieceSet("knightmetal");
        registerFourPieceSet("fiery");
        registerFourPieceSet("arctic");
        registerFourPieceSet("yeti");

        // The naga set has only a chestplate and leggings, so it cannot use registerFourPieceSet;
        // if either is absent nothing is registered.
        Item nagaChestplate = tfItem("naga_chestplate");
        Item nagaLeggings = tfItem("naga_leggings");
        if (nagaChestplate != null && nagaLeggings != null) {
            MemoryAPI.registerArmorSetPieces(nagaChestplate, nagaLeggings);
        }
    }

    private static void registerFourPieceSet(String materialPrefix) {
        Item helmet = tfItem(materialPrefix + "_helmet");
        Item chestplate = tfItem(materialPrefix + "_chestplate");
        Item leggings = tfItem(materialPrefix + "_leggings");
        Item boots = tfItem(materialPrefix + "_boots");
        // One unresolved piece is enough to skip the set, so no partial set reaches MemoryAPI.
        if (helmet == null || chestplate == null || leggings == null || boots == null) return;

        MemoryAPI.registerArmorSetPieces(helmet, chestplate, leggings, boots);
    }

    /** Looks up a Twilight Forest item, returning {@code null} if it is missing or air. */
    private static Item tfItem(String path) {
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation("twilightforest", path));
        return item == null || item == Items.f_41852_ ? null : item;
    }
}

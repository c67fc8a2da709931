/*
 * Builds the expected armor sets by looking up twilightforest item ids and compares them with
 * MemoryAPI's armor sets after TestHost.start. The expected list holds six four-piece sets in a
 * fixed order, followed by the naga chestplate and leggings pair. The helpers are package-visible
 * so that ArmorSetMissingPieceTest can reuse them.
 */
package net.melverio.aspect_twilight.registry;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.melverio.aspect_twilight.TestHost;
import net.melverio.shadow_slave.api.MemoryAPI;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistries;

/** Job 15: every twilightforest armor set whose pieces are all registered becomes a memory set. */
class ArmorSetMemoriesTest {

    /**
     * Keeps the order of the given paths, which matters because the List comparison is
     * order-sensitive.
     */
    static List<Item> pieces(String... paths) {
        List<Item> items = new ArrayList<>();
        for (String path : paths) items.add(ForgeRegistries.ITEMS.getValue(new ResourceLocation("twilightforest", path)));
        return items;
    }

    static List<Item> fourPieces(String set) {
        return pieces(set + "_helmet", set + "_chestplate", set + "_leggings", set + "_boots");
    }

    @Test
    void eachCompleteSetAndTheNagaPairAreRegistered() {
        TestHost.start();

        List<List<Item>> expected = new ArrayList<>();
        for (String set : List.of("steeleaf", "ironwood", "knightmetal", "fiery", "arctic", "yeti")) {
            expected.add(fourPieces(set));
        }
        expected.add(pieces("naga_chestplate", "naga_leggings"));
        // List.copyOf lets equals compare element by element in iteration order. It also throws if
        // any registered set is null.
        assertEquals(expected, List.copyOf(MemoryAPI.getArmorSets()));
    }
}

/*
 * Fills the item registry itself instead of calling TestHost.start. It registers every piece of
 * the six sets except knightmetal_boots, plus only naga_chestplate. It then constructs
 * AspectTwilight, registers HydraSlayerListener and posts AddonRegistrationEvent, and expects only
 * the five complete four-piece sets. Knightmetal and the naga pair drop out because one piece of
 * each is absent.
 */
package net.melverio.aspect_twilight.registry;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.melverio.aspect_twilight.AspectTwilight;
import net.melverio.aspect_twilight.evolution.HydraSlayerListener;
import net.melverio.shadow_slave.api.AddonRegistrationEvent;
import net.melverio.shadow_slave.api.MemoryAPI;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.registries.ForgeRegistries;

/** Job 15's rule, in a fresh JVM whose item registry lacks the knightmetal boots and the naga leggings. */
class ArmorSetMissingPieceTest {

    @Test
    void aSetMissingOnePieceIsSkippedWhileTheOthersAreRegistered() {
        for (String set : List.of("steeleaf", "ironwood", "knightmetal", "fiery", "arctic", "yeti")) {
            for (String slot : List.of("helmet", "chestplate", "leggings", "boots")) {
                // Skips exactly one of the 24 combinations.
                if (!(set + "_" + slot).equals("knightmetal_boots")) register(set + "_" + slot);
            }
        }
        register("naga_chestplate");
        // Items are registered first because the result depends on what the registry holds when
        // AddonRegistrationEvent is posted.
        new AspectTwilight();
        MinecraftForge.EVENT_BUS.register(HydraSlayerListener.class);
        MinecraftForge.EVENT_BUS.post(new AddonRegistrationEvent());

        // fourPieces reads the registry filled above, so it returns the same Item objects that
        // register created.
        assertEquals(List.of(
                ArmorSetMemoriesTest.fourPieces("steeleaf"), ArmorSetMemoriesTest.fourPieces("ironwood"),
                ArmorSetMemoriesTest.fourPieces("fiery"), ArmorSetMemoriesTest.fourPieces("arctic"),
                ArmorSetMemoriesTest.fourPieces("yeti")), List.copyOf(MemoryAPI.getArmorSets()));
    }

    private static void register(String path) {
        // Each Item carries its full namespaced id as its name.
        ForgeRegistries.ITEMS.register(new ResourceLocation("twilightforest", path), new Item("twilightforest:" + path));
    }
}

// Working replacement for the shadow_slave host mod's MemoryAPI: keeps each armor set's pieces.
package net.melverio.shadow_slave.api;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.world.item.Item;

public final class MemoryAPI {
    private static final Set<List<Item>> ARMOR_SETS = new LinkedHashSet<>();

    private MemoryAPI() {}

    public static void registerArmorSetPieces(Item... pieces) {
        ARMOR_SETS.add(List.of(pieces));
    }

    public static Set<List<Item>> getArmorSets() {
        return ARMOR_SETS;
    }
}

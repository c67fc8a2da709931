// Working replacement for the shadow_slave host mod's MemoryHelper: the kinds of memory items.
package net.melverio.shadow_slave.helpers;

public final class MemoryHelper {
    public enum MemoryType {
        WEAPON, TOOL, ARMOR, GARMENT, CHARM
    }

    private MemoryHelper() {}
}

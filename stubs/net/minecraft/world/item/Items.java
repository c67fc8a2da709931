// Stand-in for Minecraft's Items: air, the answer for an unknown item id.
package net.minecraft.world.item;

public final class Items {
    public static final Item f_41852_ = new Item("air");

    private Items() {}
}

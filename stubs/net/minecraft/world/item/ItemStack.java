// Stand-in for Minecraft's ItemStack: the item a memory enchantment sits on.
package net.minecraft.world.item;

public final class ItemStack {
    private final Item item;

    public ItemStack(Item item) {
        this.item = item;
    }
}

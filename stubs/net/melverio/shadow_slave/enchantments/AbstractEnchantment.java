// Working replacement for the shadow_slave host mod's AbstractEnchantment: a memory enchantment that
// the host activates each tick (PASSIVE), on each hit (ON_ATTACK) or on use (ACTIVE).
package net.melverio.shadow_slave.enchantments;

import java.util.Set;

import net.melverio.shadow_slave.helpers.MemoryHelper;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractEnchantment {
    public enum EnchantmentType {
        PASSIVE, ON_ATTACK, ACTIVE
    }

    public abstract String getID();

    public abstract String getName();

    public abstract String getDescription();

    public abstract EnchantmentType getType();

    public abstract Set<MemoryHelper.MemoryType> getApplicableMemoryTypes();

    public abstract boolean canActivate(LivingEntity user, ItemStack memoryItem);

    public abstract void activate(LivingEntity user, ItemStack memoryItem);

    /** Called on each hit; does nothing unless overridden. */
    public void onAttack(LivingEntity attacker, LivingEntity target, ItemStack memoryItem) {
    }

    public float getSoulEssenceCost() {
        return 0.0F;
    }

    public int getCooldownTicks() {
        return 0;
    }
}

/*
 * Passive power with no location or health condition. Each activate call passes the fixed key
 * "knightmetal_resistance" and 0.4 to BonusHelper.addResistance for the user, on armor, garment or
 * charm memories.
 */
package net.melverio.aspect_twilight.enchantments.passive;

import java.util.EnumSet;
import java.util.Set;

import net.melverio.shadow_slave.enchantments.AbstractEnchantment;
import net.melverio.shadow_slave.helpers.BonusHelper;
import net.melverio.shadow_slave.helpers.MemoryHelper;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

/**
 * Knightmetal Ward - Armor/Garment/Charm Application Type
 *
 * Grants the wearer resistance against Knightmetal.
 */
public class KnightmetalWardEnchantment extends AbstractEnchantment {
    private static final String NAME = "[Knightmetal Ward]";
    private static final String ID = "knightmetal_ward";
    private static final EnchantmentType TYPE = EnchantmentType.PASSIVE;

    @Override
    public String getID() { return ID; }

    @Override
    public String getName() { return NAME; }

    @Override
    public String getDescription() {
        return "Wards the wearer specifically against Knightmetal - the same alloy the Final Castle's Knight Phantoms carry.";
    }

    @Override
    public EnchantmentType getType() { return TYPE; }

    @Override
    public Set<MemoryHelper.MemoryType> getApplicableMemoryTypes() {
        return EnumSet.of(MemoryHelper.MemoryType.ARMOR, MemoryHelper.MemoryType.GARMENT, MemoryHelper.MemoryType.CHARM);
    }

    @Override
    public boolean canActivate(LivingEntity user, ItemStack memoryItem) {
        return true;
    }

    @Override
    public void activate(LivingEntity user, ItemStack memoryItem) {
        // canActivate always returns true, so this guard stops nothing now. It keeps activate tied
        // to canActivate if a condition is ever added there.
        if (!canActivate(user, memoryItem)) return;
        // Unlike the glacier-dependent ice ward, this amount never varies: it is 0.4 wherever the
        // user stands.
        BonusHelper.addResistance(user, "knightmetal_resistance", 0.4F);
    }
}

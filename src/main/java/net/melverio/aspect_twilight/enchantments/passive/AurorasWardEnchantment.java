/*
 * Passive power: activate hands BonusHelper.addResistance the key "ice_resistance" with 0.6 when
 * TwilightHelper.isInGlacier holds for the user and 0.3 otherwise. In the glacier case it also
 * calls m_146917_(0) on the user.
 */
package net.melverio.aspect_twilight.enchantments.passive;

import java.util.EnumSet;
import java.util.Set;

import net.melverio.aspect_twilight.helpers.TwilightHelper;
import net.melverio.shadow_slave.enchantments.AbstractEnchantment;
import net.melverio.shadow_slave.helpers.BonusHelper;
import net.melverio.shadow_slave.helpers.MemoryHelper;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

/**
 * Aurora's Ward - Armor/Garment/Charm Application Type
 *
 * Grants the wearer ice resistance. Inside the Glacier the resistance is
 * doubled and the wearer's freezing is cleared.
 */
public class AurorasWardEnchantment extends AbstractEnchantment {
    private static final String NAME = "[Aurora's Ward]";
    private static final String ID = "auroras_ward";
    private static final EnchantmentType TYPE = EnchantmentType.PASSIVE;

    @Override
    public String getID() { return ID; }

    @Override
    public String getName() { return NAME; }

    @Override
    public String getDescription() {
        return "The Aurora Palace's own cold can't take hold of the wearer - "
                + "the closer to the Glacier, the more thoroughly it fails to.";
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
        // canActivate always returns true here, so this guard never stops the call as written. It
        // only matters if that check gains a condition.
        if (!canActivate(user, memoryItem)) return;

        // The glacier test is evaluated once, so the resistance amount and the m_146917_ call
        // always act on the same result.
        boolean inGlacier = TwilightHelper.isInGlacier(user);
        BonusHelper.addResistance(user, "ice_resistance", inGlacier ? 0.6F : 0.3F);

        if (inGlacier) {
            user.m_146917_(0);
        }
    }
}

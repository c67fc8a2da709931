package net.melverio.aspect_twilight.enchantments.passive;

import java.util.EnumSet;
import java.util.Set;

import net.melverio.aspect_twilight.helpers.TwilightHelper;
import net.melverio.shadow_slave.enchantments.AbstractEnchantment;
import net.melverio.shadow_slave.helpers.MemoryHelper;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

/**
 * Hydra's Vigor - Armor/Garment/Charm Application Type
 *
 * As long as the wearer is at or below half their maximum health, they slowly
 * regenerate. Standing in the Twilight Forest itself speeds that regeneration
 * along further.
 */
public class HydrasVigorEnchantment extends AbstractEnchantment {
    private static final String NAME = "[Hydra's Vigor]";
    private static final String ID = "hydras_vigor";
    private static final EnchantmentType TYPE = EnchantmentType.PASSIVE;

    @Override
    public String getID() { return ID; }

    @Override
    public String getName() { return NAME; }

    @Override
    public String getDescription() {
        return "Below half health, the wearer's wounds start knitting themselves shut like a Hydra's - "
                + "faster still while standing in the Twilight Forest itself.";
    }

    @Override
    public EnchantmentType getType() { return TYPE; }

    @Override
    public Set<MemoryHelper.MemoryType> getApplicableMemoryTypes() {
        return EnumSet.of(MemoryHelper.MemoryType.ARMOR, MemoryHelper.MemoryType.GARMENT, MemoryHelper.MemoryType.CHARM);
    }

    @Override
    public boolean canActivate(LivingEntity user, ItemStack memoryItem) {
        // Inclusive threshold: with m_21233_ at 20, activation is allowed at 10 or below, and not
        // at 10.5.
        return user.m_21223_() <= user.m_21233_() * 0.5F;
    }

    @Override
    public void activate(LivingEntity user, ItemStack memoryItem) {
        // Leaves any effect already applied running; nothing is removed when the condition fails.
        if (!canActivate(user, memoryItem) || user.m_21023_(MobEffects.f_19605_)) return;

        // 1 inside the Twilight Forest, otherwise 0.
        int amplifier = TwilightHelper.isInTwilightForest(user) ? 1 : 0;
        // 50 ticks, one level-one healing interval, and renewed only once it has run out, so each
        // one heals; if canActivate turns false, it lapses within 2.5 seconds. The three flags mark
        // it ambient and hide both particles and icon.
        user.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 50, amplifier, true, false, false));
    }
}

/*
 * On-attack power: each onAttack call gives the target a 60-tick MobEffectInstance of
 * MobEffects.f_19614_. The amplifier is 1 when TwilightHelper.isInSwamp holds for the attacker and
 * 0 otherwise, and activate does nothing.
 */
package net.melverio.aspect_twilight.enchantments.on_attack;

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
 * Serpent's Kiss - Weapon Application Type
 *
 * Every hit poisons the target - and the poison is stronger while the
 * attacker stands in a swamp.
 */
public class SerpentsKissEnchantment extends AbstractEnchantment {
    private static final String NAME = "[Serpent's Kiss]";
    private static final String ID = "serpents_kiss";
    private static final EnchantmentType TYPE = EnchantmentType.ON_ATTACK;

    @Override
    public String getID() { return ID; }

    @Override
    public String getName() { return NAME; }

    @Override
    public String getDescription() {
        return "Every strike carries a trace of Naga venom, thickest while standing in the "
                + "same swamp the Naga Courtyard itself claims.";
    }

    @Override
    public EnchantmentType getType() { return TYPE; }

    @Override
    public Set<MemoryHelper.MemoryType> getApplicableMemoryTypes() {
        return EnumSet.of(MemoryHelper.MemoryType.WEAPON);
    }

    @Override
    public boolean canActivate(LivingEntity user, ItemStack memoryItem) {
        return true;
    }

    @Override
    public void activate(LivingEntity user, ItemStack memoryItem) {
        // On Attack enchantments don't use active
    }

    @Override
    public void onAttack(LivingEntity attacker, LivingEntity target, ItemStack memoryItem) {
        // The swamp test looks at the attacker, not the target, so a target outside the swamp
        // still gets amplifier 1 from an attacker standing inside it.
        int amplifier = TwilightHelper.isInSwamp(attacker) ? 1 : 0;
        // Each hit builds a fresh 60-tick instance, whatever the target already carries.
        target.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 60, amplifier));
    }
}

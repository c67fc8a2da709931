/*
 * Active power: in a ServerLevel it sets m_20254_(6) on each qualifying LivingEntity within 3.0
 * blocks of the user, or 6.0 when TwilightHelper.isInFireSwamp holds. It then gives the user one
 * MobEffectInstance and emits particles whose spread follows the same radius.
 */
package net.melverio.aspect_twilight.enchantments.active;

import java.util.EnumSet;
import java.util.Set;

import net.melverio.aspect_twilight.helpers.TwilightHelper;
import net.melverio.shadow_slave.enchantments.AbstractEnchantment;
import net.melverio.shadow_slave.helpers.MemoryHelper;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;

/**
 * Fiery Swamp Heart - Weapon/Tool/Charm Application Type
 *
 * Activating it sets every nearby living creature that isn't allied with the
 * user on fire, and grants the user a short fire resistance.
 *
 * Standing in an actual Fire Swamp Biome doubles the radius.
 */
public class FierySwampHeartEnchantment extends AbstractEnchantment {
    private static final String NAME = "[Fiery Swamp Heart]";
    private static final String ID = "fiery_swamp_heart";
    private static final EnchantmentType TYPE = EnchantmentType.ACTIVE;
    private static final float ESSENCE_COST = 35.0F;
    private static final double BASE_RADIUS = 3.0;

    @Override public String getID() { return ID; }
    @Override public String getName() { return NAME; }

    @Override
    public String getDescription() {
        return "Ignites everything nearby with the same fire that guards the Fire Swamp - "
                + "the flame spreads further while actually standing in it.";
    }

    @Override public EnchantmentType getType() { return TYPE; }
    @Override public float getSoulEssenceCost() { return ESSENCE_COST; }
    @Override public int getCooldownTicks() { return 160; }

    @Override
    public Set<MemoryHelper.MemoryType> getApplicableMemoryTypes() {
        return EnumSet.of(MemoryHelper.MemoryType.WEAPON, MemoryHelper.MemoryType.TOOL, MemoryHelper.MemoryType.CHARM);
    }

    @Override
    public boolean canActivate(LivingEntity user, ItemStack memoryItem) {
        return true;
    }

    @Override
    public void activate(LivingEntity user, ItemStack memoryItem) {
        // The entity query and particle call both need a ServerLevel, so when m_9236_() is
        // anything else nothing happens at all, not even the user's own effect.
        if (!(user.m_9236_() instanceof ServerLevel serverLevel)) return;
        
        double radius = TwilightHelper.isInFireSwamp(user) ? BASE_RADIUS * 2.0 : BASE_RADIUS;
        // A zero-size box at m_20182_() is passed to m_82400_ with the radius, so the search is
        // centred on the user.
        AABB range = new AABB(user.m_20182_(), user.m_20182_()).m_82400_(radius);
        
        // The filter drops the user itself, anything whose m_6084_() is false, and anything for
        // which user.m_7307_(e) is true.
        for (LivingEntity entity : serverLevel.m_6443_(LivingEntity.class, range,
                e -> e != user && e.m_6084_() && !user.m_7307_(e))) {
            entity.m_20254_(6);
        }
        
        // Duration is in ticks: 5 * 20 = 100, amplifier 0. It is applied after the loop, whether
        // or not any entity was caught.
        user.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 5 * 20, 0));
        
        // There are 40 particles one block above m_20186_(). The horizontal spread of radius / 2.0
        // is 1.5 normally and 3.0 in the fire swamp, while the vertical spread stays 0.5.
        serverLevel.m_8767_(ParticleTypes.f_123744_, user.m_20185_(), user.m_20186_() + 1.0, user.m_20189_(),
                40, radius / 2.0, 0.5, radius / 2.0, 0.05);
    }
}

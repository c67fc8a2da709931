// Stand-in for Minecraft's DamageSources: makes the attack sources this mod deals damage with.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    /** A player's attack. */
    public DamageSource m_269075_(Player player) {
        return new DamageSource(player);
    }

    /** A mob's attack. */
    public DamageSource m_269333_(LivingEntity mob) {
        return new DamageSource(mob);
    }
}

// Working replacement for the shadow_slave host mod's InnateAbilityDefinition: an element's innate,
// ticked for its player and told of each strike.
package net.melverio.shadow_slave.aspects.innate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public abstract class InnateAbilityDefinition {
    protected InnateAbilityDefinition(String id, String name) {
    }

    public abstract String getDescription();

    public abstract void tick(Player player);

    /** Called when the player strikes; does nothing unless overridden. */
    public void onAttack(Player player, LivingEntity target) {
    }
}

// Working replacement for the shadow_slave host mod's FlawDefinition: an element's flaw, which the
// host ticks for its player on the server.
package net.melverio.shadow_slave.aspects.flaw;

import net.minecraft.world.entity.player.Player;

public abstract class FlawDefinition {
    protected FlawDefinition(String id, String name) {
    }

    public abstract String getDescription();

    public abstract void tick(Player player);
}

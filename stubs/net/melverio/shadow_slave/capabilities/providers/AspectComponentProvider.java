// Working replacement for the shadow_slave host mod's AspectComponentProvider: the capability under
// which a player's AspectComponent is attached.
package net.melverio.shadow_slave.capabilities.providers;

import net.melverio.shadow_slave.capabilities.components.AspectComponent;
import net.minecraftforge.common.capabilities.Capability;

public final class AspectComponentProvider {
    public static final Capability<AspectComponent> ASPECT = new Capability<>("shadow_slave:aspect");

    private AspectComponentProvider() {}
}

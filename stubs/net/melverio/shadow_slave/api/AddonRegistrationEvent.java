// Working replacement for the shadow_slave host mod's AddonRegistrationEvent: posted once the host's
// registries are ready for addons.
package net.melverio.shadow_slave.api;

import net.minecraftforge.eventbus.api.Event;

public class AddonRegistrationEvent extends Event {
}

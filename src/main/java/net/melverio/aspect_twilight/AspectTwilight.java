/*
 * Mod entry point: the constructor subscribes the instance to the Forge event bus, and when an
 * AddonRegistrationEvent arrives the handler runs the AspectTwilightRegistry steps in a fixed
 * order, then the armor-set memory registration.
 */
package net.melverio.aspect_twilight;

import net.melverio.aspect_twilight.registry.AspectTwilightMemoryRegistry;
import net.melverio.aspect_twilight.registry.AspectTwilightRegistry;
import net.melverio.shadow_slave.api.AddonRegistrationEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod(AspectTwilight.MODID)
public class AspectTwilight {

    public static final String MODID = "aspect_twilight";

    public AspectTwilight() {
        // Register our event handler on the Forge event bus
        MinecraftForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void onShadowSlaveReady(AddonRegistrationEvent event) {
        // The five category registrations run first, dragon evolution after them, and armor sets
        // at the very end, each call finishing before the next starts.
        AspectTwilightRegistry.registerAspects();
        AspectTwilightRegistry.registerAbilities();
        AspectTwilightRegistry.registerBonuses();
        AspectTwilightRegistry.registerAttributes();
        AspectTwilightRegistry.registerEnchantments();

        AspectTwilightRegistry.registerDragonEvolution();

        // Armor set memory shards are registered last.
        AspectTwilightMemoryRegistry.registerArmorSets();
    }
}

/*
 * Holder for the Naga Sovereign element: ELEMENT registers the element with ElementAPI during
 * class initialization, and register() then attaches three flaws, three innate abilities, an
 * ability kit and the standard tiers to it. Flaws and innates are handed over as constructor
 * references, so ElementAPI receives factories and not instances.
 */
package net.melverio.aspect_twilight.aspects.naga_sovereign;

import java.util.List;
import java.util.Map;

import net.melverio.aspect_twilight.registry.AspectTwilightRegistry;
import net.melverio.shadow_slave.api.ElementAPI;
import net.melverio.shadow_slave.aspects.Element;
import net.melverio.shadow_slave.aspects.ability.AspectAbilityKit;
import net.melverio.shadow_slave.registry.AttributeRegistry;

/**
 * Composes all of this element's content into a single grouped setup step.
 */
public final class NagaSovereignAspect {

    /**
     * Created when the class initializes, which happens no later than the first call to
     * register(), so the element exists before the calls below attach content to it.
     */
    public static final Element ELEMENT = ElementAPI.registerElement("naga_sovereign", "Naga Sovereign");

    private NagaSovereignAspect() {
    }

    public static void register() {
        ElementAPI.registerFlaw(ELEMENT, "cold_blood", ColdBloodFlaw::new);
        ElementAPI.registerFlaw(ELEMENT, "gills_bound", GillsBoundFlaw::new);
        ElementAPI.registerFlaw(ELEMENT, "coiled_balance", CoiledBalanceFlaw::new);

        ElementAPI.registerInnateAbility(ELEMENT, "serpents_ichor", SerpentsIchorInnate::new);
        ElementAPI.registerInnateAbility(ELEMENT, "tidal_mending", TidalMendingInnate::new);
        ElementAPI.registerInnateAbility(ELEMENT, "venomous_blood", VenomousBloodInnate::new);

        // Each of the nine ability ids maps to 0, 1 or 2, three per value; Map.of throws on a
        // duplicate key, so a repeated id would fail when this supplier runs.
        ElementAPI.registerAbilityKit(ELEMENT, "naga_sovereign_kit", () -> new AspectAbilityKit(
                "naga_sovereign_kit",
                Map.of(
                        "naga_coil", 0,
                        "swamp_stride", 0,
                        "hissing_warning", 0,
                        "venom_fang", 1,
                        "constrict", 1,
                        "acidic_spray", 1,
                        "shed_scales", 2,
                        "submerge", 2,
                        "venomous_bloom", 2
                )
        ));

        // The same standardTiers helper the other element uses, here given only IRON_LUNGS.
        ElementAPI.registerTiers(ELEMENT,
                AspectTwilightRegistry.standardTiers(List.of(AttributeRegistry.IRON_LUNGS)));
    }
}

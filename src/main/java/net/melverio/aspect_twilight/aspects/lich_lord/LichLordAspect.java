/*
 * Holder for the Lich Lord element: the ELEMENT field registers the element with ElementAPI when
 * the class initializes, and register() then attaches three flaws, three innate abilities, one
 * ability kit and the standard tiers to it. Each flaw and innate is passed as a constructor
 * reference, so ElementAPI receives factories rather than ready-made instances.
 */
package net.melverio.aspect_twilight.aspects.lich_lord;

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
public final class LichLordAspect {

    /**
     * The static initializer runs registerElement when the class is first initialized, which
     * happens no later than the first register() call, so the element already exists before
     * anything is attached to it.
     */
    public static final Element ELEMENT = ElementAPI.registerElement("lich_lord", "Lich Lord");

    private LichLordAspect() {
    }

    public static void register() {
        ElementAPI.registerFlaw(ELEMENT, "withering_husk", WitheringHuskFlaw::new);
        ElementAPI.registerFlaw(ELEMENT, "hollowed_frame", HollowedFrameFlaw::new);
        ElementAPI.registerFlaw(ELEMENT, "sunbound_decay", SunboundDecayFlaw::new);

        ElementAPI.registerInnateAbility(ELEMENT, "deathless_husk", DeathlessHuskInnate::new);
        ElementAPI.registerInnateAbility(ELEMENT, "gravebound", GraveboundInnate::new);
        ElementAPI.registerInnateAbility(ELEMENT, "frozen_will", FrozenWillInnate::new);

        // The map gives each ability id a number 0, 1 or 2, with three ids per number; Map.of
        // rejects duplicate keys, so a repeated id would throw when this supplier runs.
        ElementAPI.registerAbilityKit(ELEMENT, "lich_lord_kit", () -> new AspectAbilityKit(
                "lich_lord_kit",
                Map.of(
                        "spectral_blink", 0,
                        "grasping_shade", 0,
                        "hollow_step", 0,
                        "lich_bolt", 1,
                        "curse_of_ages", 1,
                        "soul_siphon", 1,
                        "ghastly_wail", 2,
                        "undying_will", 2,
                        "necrotic_nova", 2
                )
        ));

        // Tiers come from the shared standardTiers helper, given a list holding only
        // CHILD_OF_SHADOWS.
        ElementAPI.registerTiers(ELEMENT,
                AspectTwilightRegistry.standardTiers(List.of(AttributeRegistry.CHILD_OF_SHADOWS)));
    }
}

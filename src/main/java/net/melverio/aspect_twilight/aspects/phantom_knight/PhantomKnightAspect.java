/*
 * Creates the Phantom Knight element and, through register(), hands the element API factories for
 * its flaws, innate abilities, ability kit and tiers. The element is registered when the class is
 * first initialized, so it already exists when register() uses it.
 */
package net.melverio.aspect_twilight.aspects.phantom_knight;

import java.util.List;
import java.util.Map;

import net.melverio.aspect_twilight.registry.AspectTwilightRegistry;
import net.melverio.shadow_slave.api.ElementAPI;
import net.melverio.shadow_slave.aspects.Element;
import net.melverio.shadow_slave.aspects.ability.AspectAbilityKit;

/**
 * Phantom Knight aspect - registers its flaws, innate abilities,
 * ability kit and tiers.
 */
public final class PhantomKnightAspect {

    /**
     * Registered during static initialization; every registration in register() is keyed by this
     * element.
     */
    public static final Element ELEMENT =
            ElementAPI.registerElement("phantom_knight", "Phantom Knight");

    private PhantomKnightAspect() {}

    public static void register() {
        // Constructor references are passed instead of instances, so the element API decides when
        // to construct each flaw and ability.
        ElementAPI.registerFlaw(ELEMENT, "guard_break", GuardBreakFlaw::new);
        ElementAPI.registerFlaw(ELEMENT, "bound_servitude", BoundServitudeFlaw::new);
        ElementAPI.registerFlaw(ELEMENT, "tarnished_armor", TarnishedArmorFlaw::new);

        ElementAPI.registerInnateAbility(ELEMENT, "spectral_ward", SpectralWardInnate::new);
        ElementAPI.registerInnateAbility(ELEMENT, "steadfast_resolve", SteadfastResolveInnate::new);
        ElementAPI.registerInnateAbility(ELEMENT, "ghostly_reflex", GhostlyReflexInnate::new);

        // The supplier builds a fresh kit on each call; Map.of throws on a duplicate ability id,
        // and the values 0, 1 and 2 are each given to three ids.
        ElementAPI.registerAbilityKit(ELEMENT, "phantom_knight_kit",
                () -> new AspectAbilityKit("phantom_knight_kit", Map.of(
                        "phase_guard", 0,
                        "warders_strike", 0,
                        "vigilant_eye", 0,

                        "spectral_charge", 1,
                        "oathbound_barrier", 1,
                        "challenge", 1,

                        "knights_vigil", 2,
                        "last_stand", 2,
                        "spectral_banner", 2)));

        ElementAPI.registerTiers(ELEMENT, AspectTwilightRegistry.standardTiers(List.of()));
    }
}

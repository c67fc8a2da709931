/*
 * Registers the Snow Queen element and its content with ElementAPI: three flaws, three innate
 * abilities, one ability kit and a tier set. The element itself is created in a static initializer
 * when the class first loads. It therefore exists before register is called, and every
 * registration reuses that one instance.
 */
package net.melverio.aspect_twilight.aspects.snow_queen;

import java.util.List;
import java.util.Map;

import net.melverio.aspect_twilight.registry.AspectTwilightRegistry;
import net.melverio.shadow_slave.api.ElementAPI;
import net.melverio.shadow_slave.aspects.Element;
import net.melverio.shadow_slave.aspects.ability.AspectAbilityKit;

public final class SnowQueenAspect {

    public static final Element ELEMENT = ElementAPI.registerElement(
            "snow_queen", "Snow Queen");

    /**
     * The private constructor leaves the class as a holder for ELEMENT and the static register
     * method only.
     */
    private SnowQueenAspect() {}

    /**
     * Each id passed here is the same string its definition passes to super, for example
     * brittle_frost, so keep the two in step when renaming. Constructor references and the kit
     * lambda defer creating instances to ElementAPI. The kit map assigns nine ability ids, three
     * each at levels 0, 1 and 2, and Map.of throws if a key repeats.
     */
    public static void register() {
        // Flaws
        ElementAPI.registerFlaw(ELEMENT, "brittle_frost",
                BrittleFrostFlaw::new);
        ElementAPI.registerFlaw(ELEMENT, "hollow_beauty",
                HollowBeautyFlaw::new);
        ElementAPI.registerFlaw(ELEMENT, "thin_ice",
                ThinIceFlaw::new);

        // Innate abilities
        ElementAPI.registerInnateAbility(ELEMENT, "auroras_chill",
                AurorasChillInnate::new);
        ElementAPI.registerInnateAbility(ELEMENT, "winter_court",
                WinterCourtInnate::new);
        ElementAPI.registerInnateAbility(ELEMENT, "frozen_heart",
                FrozenHeartInnate::new);

        // Ability kit
        ElementAPI.registerAbilityKit(ELEMENT, "snow_queen_kit", () ->
                new AspectAbilityKit("snow_queen_kit", Map.of(
                        "frost_nova",     0,
                        "icicle_lance",   0,
                        "mirror_step",    0,
                        "winters_embrace",1,
                        "cold_snap",      1,
                        "courtiers_frost",1,
                        "glacial_veil",   2,
                        "eternal_winter", 2,
                        "auroras_grace",  2)));

        // Shared tier scaffold
        ElementAPI.registerTiers(ELEMENT, AspectTwilightRegistry.standardTiers(List.of()));
    }
}

/*
 * Gathers the add-on's content registration into static methods, each handing one kind of content
 * to a shared API: aspects, skills through the SkillAPI::register callback, Dragon evolution
 * paths, damage-type bonuses, and attribute and enchantment factories keyed by namespaced string
 * ids. The methods share no state and none calls another, so any order between them is set by the
 * caller. standardTiers is a helper that builds a rank ladder, and the string constants name some
 * of the bonus keys that registerBonuses maps to damage types.
 */
package net.melverio.aspect_twilight.registry;

import java.util.List;

import net.melverio.aspect_twilight.aspects.lich_lord.LichLordAspect;
import net.melverio.aspect_twilight.aspects.naga_sovereign.NagaSovereignAspect;
import net.melverio.aspect_twilight.aspects.phantom_knight.PhantomKnightAspect;
import net.melverio.aspect_twilight.aspects.snow_queen.SnowQueenAspect;
import net.melverio.aspect_twilight.attributes.CanopyLungsAttribute;
import net.melverio.aspect_twilight.attributes.CarminiteResolveAttribute;
import net.melverio.aspect_twilight.attributes.FrostbornStepAttribute;
import net.melverio.aspect_twilight.attributes.IronwoodBarkAttribute;
import net.melverio.aspect_twilight.attributes.MazeSenseAttribute;
import net.melverio.aspect_twilight.enchantments.active.FierySwampHeartEnchantment;
import net.melverio.aspect_twilight.enchantments.on_attack.SerpentsKissEnchantment;
import net.melverio.aspect_twilight.enchantments.passive.AurorasWardEnchantment;
import net.melverio.aspect_twilight.enchantments.passive.HydrasVigorEnchantment;
import net.melverio.aspect_twilight.enchantments.passive.KnightmetalWardEnchantment;
import net.melverio.aspect_twilight.evolution.KilledHydraCondition;
import net.melverio.aspect_twilight.skills.content.hydra_warden.HydraWardenContent;
import net.melverio.aspect_twilight.skills.content.lich_lord.LichLordContent;
import net.melverio.aspect_twilight.skills.content.naga_sovereign.NagaSovereignContent;
import net.melverio.aspect_twilight.skills.content.phantom_knight.PhantomKnightContent;
import net.melverio.aspect_twilight.skills.content.snow_queen.SnowQueenContent;
import net.melverio.shadow_slave.api.AttributeAPI;
import net.melverio.shadow_slave.api.ElementAPI;
import net.melverio.shadow_slave.api.EnchantmentAPI;
import net.melverio.shadow_slave.api.SkillAPI;
import net.melverio.shadow_slave.aspects.AbstractAspectRank;
import net.melverio.shadow_slave.aspects.AspectRankTier;
import net.melverio.shadow_slave.aspects.Element;
import net.melverio.shadow_slave.aspects.evolution.AspectEvolutionPath;
import net.melverio.shadow_slave.registry.BonusRegistry;
import net.melverio.shadow_slave.registry.DamageTypeRegistry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageTypes;

import twilightforest.init.TFDamageTypes;

/**
 * Central registration entrypoint for all AspectTwilight content.
 */
public class AspectTwilightRegistry {

    /**
     * Bonus keys passed to BonusRegistry; registerBonuses also uses inline literals such as
     * "wither_resistance", "fire_resistance" and "blast_resistance", which have no constant here.
     */
    public static final String POISON_RESISTANCE = "poison_resistance";

    /**
     * ICE_VULNERABILITY and CONCUSSIVE_VULNERABILITY each receive two calls in registerBonuses,
     * one listing vanilla damage types and one listing Twilight Forest types.
     */
    public static final String ICE_VULNERABILITY = "ice_vulnerability";
    public static final String KNIGHTMETAL_VULNERABILITY = "knightmetal_vulnerability";
    public static final String CONCUSSIVE_VULNERABILITY = "concussive_vulnerability";

    /**
     * TFDamageTypes.KNIGHTMETAL ends up under PARRY_RESISTANCE, KNIGHTMETAL_RESISTANCE and
     * KNIGHTMETAL_VULNERABILITY at once.
     */
    public static final String PARRY_RESISTANCE = "parry_resistance";
    public static final String KNIGHTMETAL_RESISTANCE = "knightmetal_resistance";
    public static final String MIND_VULNERABILITY = "mind_vulnerability";
    public static final String SOUL_VULNERABILITY = "soul_vulnerability";

    // -------------------------------------------------------------------------
    // Aspect registration
    // -------------------------------------------------------------------------

    /** Builds the standard seven-tier rank ladder. */
    public static List<AspectRankTier> standardTiers(List<ResourceLocation> sleeperAttributes) {
        // Seven tiers in ascending rank order from Sleeper to God; both numbers rise with rank
        // (100.0 to 1000.0 and 1.00 to 8.00), and their meaning is defined by AspectRankTier. Only
        // the Sleeper tier receives sleeperAttributes; every higher tier gets an empty List.of().
        // The returned list is unmodifiable because it comes from List.of.
        return List.of(
                new AspectRankTier(AbstractAspectRank.SoulRank.Sleeper, 100.0,   1.00, sleeperAttributes),
                new AspectRankTier(AbstractAspectRank.SoulRank.Awakened, 150.0,  1.50, List.of()),
                new AspectRankTier(AbstractAspectRank.SoulRank.Master, 250.0,    3.00, List.of()),
                new AspectRankTier(AbstractAspectRank.SoulRank.Saint, 400.0,     4.00, List.of()),
                new AspectRankTier(AbstractAspectRank.SoulRank.Sovereign, 550.0, 5.00, List.of()),
                new AspectRankTier(AbstractAspectRank.SoulRank.Spirit, 750.0,    6.50, List.of()),
                new AspectRankTier(AbstractAspectRank.SoulRank.God, 1000.0,      8.00, List.of())
        );
    }

    /**
     * Registers all AspectTwilight aspects.
     */
    public static void registerAspects() {
        // Each aspect class performs its own registration; this method only sets the order in
        // which the four are registered.
        NagaSovereignAspect.register();
        LichLordAspect.register();
        PhantomKnightAspect.register();
        SnowQueenAspect.register();
    }

    // -------------------------------------------------------------------------
    // Ability registration
    // -------------------------------------------------------------------------

    /**
     * Registers all AspectTwilight abilities.
     * Per-aspect registration methods are called internally.
     */
    public static void registerAbilities() {
        // Each content class receives SkillAPI::register as a callback and decides which skills to
        // pass through it. Five content classes appear here, one more than the aspects in
        // registerAspects: HydraWardenContent has no counterpart there.
        NagaSovereignContent.register(SkillAPI::register);
        LichLordContent.register(SkillAPI::register);
        HydraWardenContent.register(SkillAPI::register);
        PhantomKnightContent.register(SkillAPI::register);
        SnowQueenContent.register(SkillAPI::register);
    }

    // -------------------------------------------------------------------------
    // Evolution
    // -------------------------------------------------------------------------

    /**
     * Registers AspectTwilight-specific evolution paths for the Dragon element.
     */
    public static void registerDragonEvolution() {
        // Two chained paths for Element.DRAGON, TRANSCENDENT to SUPREME and then SUPREME to
        // SACRED, each with its own KilledHydraCondition as the sole entry of its condition list,
        // so going from TRANSCENDENT to SACRED passes through both paths in turn.
        ElementAPI.registerEvolutionPaths(Element.DRAGON, List.of(
                new AspectEvolutionPath(
                        AbstractAspectRank.AspectRank.TRANSCENDENT,
                        AbstractAspectRank.AspectRank.SUPREME,
                        List.of(new KilledHydraCondition())
                ),
                new AspectEvolutionPath(
                        AbstractAspectRank.AspectRank.SUPREME,
                        AbstractAspectRank.AspectRank.SACRED,
                        List.of(new KilledHydraCondition())
                )
        ));
    }

    // -------------------------------------------------------------------------
    // Bonus/weakness registration
    // -------------------------------------------------------------------------

    /**
     * Registers the damage types covered by each resistance and vulnerability.
     */
    public static void registerBonuses() {
        // The same key is passed to BonusRegistry more than once with different damage types:
        // POISON_RESISTANCE, PARRY_RESISTANCE, ICE_VULNERABILITY, CONCUSSIVE_VULNERABILITY and
        // "wither_resistance" each receive two calls below. Whether a later call adds to or
        // replaces an earlier list is decided by BonusRegistry.
        BonusRegistry.addResistanceType(POISON_RESISTANCE, DamageTypes.f_268515_);

        // CHILLING_BREATH is added to ICE_VULNERABILITY here only; the later Twilight-only call
        // for the same key leaves it out.
        BonusRegistry.addVulnerabilityType(ICE_VULNERABILITY,
                DamageTypes.f_268444_, TFDamageTypes.CHILLING_BREATH);
        BonusRegistry.addVulnerabilityType(KNIGHTMETAL_VULNERABILITY,
                TFDamageTypes.KNIGHTMETAL);
        BonusRegistry.addVulnerabilityType(CONCUSSIVE_VULNERABILITY,
                DamageTypes.f_268565_, DamageTypes.f_268448_);

        BonusRegistry.addResistanceType(PARRY_RESISTANCE,
                DamageTypes.f_268566_, DamageTypes.f_268464_,
                DamageTypes.f_268739_, DamageTypes.f_268714_);

        // MIND and SOUL come from the base mod's DamageTypeRegistry rather than from the vanilla
        // or Twilight Forest damage types.
        BonusRegistry.addVulnerabilityType(MIND_VULNERABILITY, DamageTypeRegistry.MIND);
        BonusRegistry.addVulnerabilityType(SOUL_VULNERABILITY, DamageTypeRegistry.SOUL);

        // FROZEN is listed here and again under "ice_resistance" and ICE_VULNERABILITY, so a
        // single damage type can count toward several keys.
        BonusRegistry.addResistanceType("wither_resistance",
                TFDamageTypes.LICH_BOLT, TFDamageTypes.LICH_BOMB,
                TFDamageTypes.FROZEN, TFDamageTypes.HAUNT);

        BonusRegistry.addResistanceType("wither_resistance",
                TFDamageTypes.LIFEDRAIN, TFDamageTypes.LOST_WORDS);

        BonusRegistry.addResistanceType(KNIGHTMETAL_RESISTANCE,
                TFDamageTypes.KNIGHTMETAL);

        // The fire resistance and fire vulnerability keys list the same four damage types, so
        // editing one call leaves the pair out of step.
        BonusRegistry.addResistanceType("fire_resistance",
                TFDamageTypes.FIERY, TFDamageTypes.FIRE_JET,
                TFDamageTypes.SCORCHED, TFDamageTypes.HYDRA_MORTAR);
        BonusRegistry.addVulnerabilityType("fire_vulnerability",
                TFDamageTypes.FIERY, TFDamageTypes.FIRE_JET,
                TFDamageTypes.SCORCHED, TFDamageTypes.HYDRA_MORTAR);
        // ice_resistance covers CHILLING_BREATH and three types that the next call also adds to
        // ICE_VULNERABILITY.
        BonusRegistry.addResistanceType("ice_resistance",
                TFDamageTypes.CHILLING_BREATH, TFDamageTypes.FROZEN,
                TFDamageTypes.SNOWBALL_FIGHT, TFDamageTypes.SLIDER);
        BonusRegistry.addVulnerabilityType(ICE_VULNERABILITY,
                TFDamageTypes.FROZEN, TFDamageTypes.SNOWBALL_FIGHT,
                TFDamageTypes.SLIDER);
        BonusRegistry.addResistanceType("corruption_resistance",
                TFDamageTypes.GHAST_TEAR, TFDamageTypes.ACID_RAIN);

        BonusRegistry.addResistanceType(POISON_RESISTANCE,
                TFDamageTypes.ANT);

        // Adds KNIGHTMETAL and AXING to the parry key, on top of the four vanilla types registered
        // earlier.
        BonusRegistry.addResistanceType(PARRY_RESISTANCE,
                TFDamageTypes.KNIGHTMETAL, TFDamageTypes.AXING);

        // Eight Twilight Forest types join the two vanilla types already registered for
        // CONCUSSIVE_VULNERABILITY.
        BonusRegistry.addVulnerabilityType(CONCUSSIVE_VULNERABILITY,
                TFDamageTypes.SLAM, TFDamageTypes.THROWN_BLOCK,
                TFDamageTypes.FALLING_ICE, TFDamageTypes.SQUISH,
                TFDamageTypes.CLAMPED, TFDamageTypes.YEETED,
                TFDamageTypes.THROWN_AXE, TFDamageTypes.THROWN_PICKAXE);

        // REACTOR is the only damage type this code registers for "blast_resistance".
        BonusRegistry.addResistanceType("blast_resistance",
                TFDamageTypes.REACTOR);
    }



    // -------------------------------------------------------------------------
    // Attribute registration
    // -------------------------------------------------------------------------

    /**
     * Registers all AspectTwilight attributes with {@link AttributeAPI} by string ID.
     */
    public static void registerAttributes() {
        // Each id is namespaced aspect_twilight and paired with a constructor reference, so every
        // call of the factory yields a new instance; when the factory runs is up to AttributeAPI.
        AttributeAPI.register("aspect_twilight:ironwood_bark",
                IronwoodBarkAttribute::new);
        AttributeAPI.register("aspect_twilight:canopy_lungs",
                CanopyLungsAttribute::new);
        AttributeAPI.register("aspect_twilight:frostborn_step",
                FrostbornStepAttribute::new);
        AttributeAPI.register("aspect_twilight:maze_sense",
                MazeSenseAttribute::new);
        AttributeAPI.register("aspect_twilight:carminite_resolve",
                CarminiteResolveAttribute::new);
    }

    // -------------------------------------------------------------------------
    // Enchantment registration
    // -------------------------------------------------------------------------

    /**
     * Registers all AspectTwilight enchantments with {@link EnchantmentAPI} by string ID.
     */
    public static void registerEnchantments() {
        // Same pattern as registerAttributes: aspect_twilight ids paired with constructor
        // references, with the calling of the factories left to EnchantmentAPI.
        EnchantmentAPI.register("aspect_twilight:knightmetal_ward",
                KnightmetalWardEnchantment::new);
        EnchantmentAPI.register("aspect_twilight:hydras_vigor",
                HydrasVigorEnchantment::new);
        EnchantmentAPI.register("aspect_twilight:auroras_ward",
                AurorasWardEnchantment::new);
        EnchantmentAPI.register("aspect_twilight:serpents_kiss",
                SerpentsKissEnchantment::new);
        EnchantmentAPI.register("aspect_twilight:fiery_swamp_heart",
                FierySwampHeartEnchantment::new);
    }
}

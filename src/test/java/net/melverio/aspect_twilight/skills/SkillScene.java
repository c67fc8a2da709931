package net.melverio.aspect_twilight.skills;

import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;
import java.util.stream.Collectors;

import net.melverio.aspect_twilight.TestHost;
import net.melverio.shadow_slave.api.SkillAPI;
import net.melverio.shadow_slave.aspects.AbstractAspectRank;
import net.melverio.shadow_slave.aspects.AbstractAspectRank.SoulRank;
import net.melverio.shadow_slave.aspects.Element;
import net.melverio.shadow_slave.capabilities.components.AspectComponent;
import net.melverio.shadow_slave.capabilities.providers.AspectComponentProvider;
import net.melverio.shadow_slave.skills.SkillBehavior;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

/**
 * A skill used as the host uses it (the node from SkillAPI by id, then its mode's canActivate and
 * activate) in a fresh server level: a player at the origin facing +z, a passive mob three blocks ahead.
 */
final class SkillScene {
    /** The single-target skills, each with the range of its nearest-target search. */
    static final Map<String, Double> SINGLE_TARGET = Map.ofEntries(
            Map.entry("hissing_warning", 8.0), Map.entry("venom_fang", 5.0), Map.entry("constrict", 8.0),
            Map.entry("grasping_shade", 9.0), Map.entry("curse_of_ages", 9.0), Map.entry("soul_siphon", 7.0),
            Map.entry("hydra_strike", 5.0), Map.entry("corrosive_bile", 8.0), Map.entry("headlock", 6.0),
            Map.entry("warders_strike", 5.0), Map.entry("icicle_lance", 10.0), Map.entry("cold_snap", 8.0),
            Map.entry("courtiers_frost", 8.0));

    final ServerLevel level;
    final ServerPlayer player;
    final Mob mob;

    SkillScene() {
        this(TestHost.OVERWORLD, null);
    }

    SkillScene(ResourceLocation dimension, String twilightBiome) {
        TestHost.start();
        level = TestHost.level(dimension, twilightBiome);
        player = TestHost.player(level);
        mob = TestHost.mob(level, 0, 64, 3);
    }

    static SkillBehavior behavior(String id) {
        return SkillAPI.getNodes().get(id).getModes().get(0).getBehavior();
    }

    /** The host's use: canActivate, which must allow it, then activate. */
    static void use(String id, LivingEntity user) {
        SkillBehavior behavior = behavior(id);
        assertTrue(behavior.canActivate(user), id);
        behavior.activate(user);
    }

    SkillScene use(String id) {
        use(id, player);
        return this;
    }

    /** Attaches the player's AspectComponent with that soul rank, as the host does. */
    void rank(SoulRank rank) {
        player.attachCapability(AspectComponentProvider.ASPECT, new AspectComponent(Element.DRAGON,
                new AbstractAspectRank(rank, AbstractAspectRank.AspectRank.TRANSCENDENT)));
    }

    /** Health the mob lost; any hit must be credited to the player. */
    float mobLost() {
        if (mob.m_21223_() < mob.m_21233_()) assertSame(player, mob.m_21188_());
        return mob.m_21233_() - mob.m_21223_();
    }

    /** The entity's effects in the order applied, each as "name duration amplifier". */
    static String effects(LivingEntity entity) {
        return entity.getActiveEffects().stream()
                .map(e -> e.getEffect().toString().replace("minecraft:", "") + " " + e.getDuration() + " " + e.getAmplifier())
                .collect(Collectors.joining(", "));
    }

    /** Whether anything reached the entity: an effect, a hit, frozen ticks or motion. */
    static boolean touched(LivingEntity entity) {
        return !entity.getActiveEffects().isEmpty() || entity.f_20916_ > 0 || entity.m_146888_() > 0
                || !entity.m_20184_().equals(new Vec3(0, 0, 0));
    }
}

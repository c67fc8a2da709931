/*
 * Loads the mod once through TestHost.start and checks what it registered. The four element ids
 * must match exactly, and each element needs three flaws, three innates, one nine-ability kit
 * whose ids are all skill nodes, and tiers for every SoulRank in order. Every skill node is then
 * checked for its icon location and type, positive layout, positive costs, one mode named after
 * the node, and an icon file on the classpath. The test ends by counting five attribute and five
 * enchantment factories.
 */
package net.melverio.aspect_twilight;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

import net.melverio.shadow_slave.api.AttributeAPI;
import net.melverio.shadow_slave.api.ElementAPI;
import net.melverio.shadow_slave.api.EnchantmentAPI;
import net.melverio.shadow_slave.api.SkillAPI;
import net.melverio.shadow_slave.aspects.AbstractAspectRank.SoulRank;
import net.melverio.shadow_slave.aspects.AspectRankTier;
import net.melverio.shadow_slave.aspects.Element;
import net.melverio.shadow_slave.skills.SkillMode;
import net.melverio.shadow_slave.skills.SkillNode;
import net.melverio.shadow_slave.skills.SkillNodeType;

/** Job 1: the mod loads as its hosts start it and registers all its content. */
class RegistrationTest {

    /**
     * Kit sizes bound the node count: four kits of nine give at most 36 distinct kit abilities, so
     * at least 9 of the 45 nodes belong to no kit.
     */
    @Test
    void addonEventRegistersEveryElementSkillAttributeAndEnchantment() {
        // TestHost.start runs HostExample.start at most once per JVM, so this test shares its
        // registries with the passive tests.
        TestHost.start();

        // Set equality ignores order but fails on any extra or missing element id.
        assertEquals(Set.of("naga_sovereign", "lich_lord", "phantom_knight", "snow_queen"),
                ElementAPI.getElements().keySet());
        for (Element element : ElementAPI.getElements().values()) {
            assertEquals(3, ElementAPI.getFlaws(element).size(), element.id());
            assertEquals(3, ElementAPI.getInnateAbilities(element).size(), element.id());
            assertEquals(1, ElementAPI.getAbilityKits(element).size(), element.id());
            // The kit is reached through the iterator because its id is not checked; the one-kit
            // assertion just above makes this the only kit.
            Set<String> kit = ElementAPI.getAbilityKits(element).values().iterator().next().get().abilities().keySet();
            assertEquals(9, kit.size(), element.id());
            for (String skill : kit) assertNotNull(SkillAPI.getNodes().get(skill), skill);
            List<AspectRankTier> tiers = ElementAPI.getTiers(element);
            // Ranks must match SoulRank.values() one to one and in declaration order, so a
            // missing, repeated or reordered tier fails.
            assertEquals(List.of(SoulRank.values()), tiers.stream().map(AspectRankTier::rank).toList());
        }
        assertEquals(45, SkillAPI.getNodes().size());
        for (SkillNode node : SkillAPI.getNodes().values()) {
            // Compared as the location's string form: a node with id x must give
            // aspect_twilight:textures/gui/skills/x.png.
            assertEquals("aspect_twilight:textures/gui/skills/" + node.getId() + ".png", node.getIcon().toString());
            assertEquals(SkillNodeType.ASPECT_ABILITY, node.getType());
            // Both coordinates must be strictly positive, so a node at zero on either axis fails.
            assertTrue(node.getX() > 0 && node.getY() > 0, node.getId());
            assertEquals(1, node.getModes().size(), node.getId());
            SkillMode mode = node.getModes().get(0);
            assertEquals(node.getId(), mode.getId());
            assertEquals(node.getId(), mode.getName());
            // All three must be strictly above zero, so a free, instant or mastery-less mode
            // fails.
            assertTrue(mode.getCost() > 0 && mode.getCooldown() > 0 && mode.getMasteryGain() > 0, node.getId());
            assertNotNull(mode.getBehavior(), node.getId());
            // The leading slash makes getResource search from the classpath root, so this checks
            // that the png ships under assets, not just that the location string is right.
            assertNotNull(getClass().getResource("/assets/aspect_twilight/textures/gui/skills/" + node.getId() + ".png"),
                    node.getId());
        }
        // Only the counts are checked, not the ids of the attributes and enchantments.
        assertEquals(5, AttributeAPI.getFactories().size());
        assertEquals(5, EnchantmentAPI.getFactories().size());
    }
}

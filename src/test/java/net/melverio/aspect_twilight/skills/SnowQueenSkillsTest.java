/*
 * Checks the Snow Queen skills through SkillScene, asserting damage, frozen ticks and effect lists
 * on the mob or the player. It then compares a glacier scene in the Twilight Forest with the
 * default overworld one. Frozen ticks are read with m_146888_ and set with m_146917_, so some
 * cases start from a set value to show whether a skill adds to it or clears it.
 */
package net.melverio.aspect_twilight.skills;

import static net.melverio.aspect_twilight.skills.SkillScene.effects;
import static net.melverio.aspect_twilight.skills.SkillScene.touched;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

import net.melverio.aspect_twilight.TestHost;
import net.minecraft.world.entity.Mob;

/** Job 11: the Snow Queen skills as the host uses them; the glacier. */
class SnowQueenSkillsTest {

    @Test
    void eachSnowQueenSkillDoesWhatItsCodeSays() {
        SkillScene s = new SkillScene().use("frost_nova");
        assertEquals(140, s.mob.m_146888_());
        assertEquals("slowness 100 2", effects(s.mob));

        s = new SkillScene().use("icicle_lance");
        assertEquals(5, s.mobLost());
        assertEquals(60, s.mob.m_146888_());

        assertEquals("invisibility 60 0, speed 60 1", effects(new SkillScene().use("mirror_step").player));

        s = new SkillScene();
        // Starting from 5 health and 50 frozen ticks, winters_embrace must end at 9 health, a gain
        // of 4, and remove the freeze entirely.
        s.player.setHealth(5);
        s.player.m_146917_(50);
        s.use("winters_embrace");
        assertEquals(9, s.player.m_21223_());
        assertEquals(0, s.player.m_146888_());             // thawed
        assertEquals("regeneration 100 0, resistance 100 0", effects(s.player));

        s = new SkillScene();
        // cold_snap adds 100 frozen ticks: the 60 set here plus 100 gives the 160 checked below.
        s.mob.m_146917_(60);
        s.use("cold_snap");
        assertEquals(4, s.mobLost());
        assertEquals(160, s.mob.m_146888_());              // added to what it had

        assertEquals("slowness 140 3, weakness 140 1", effects(new SkillScene().use("courtiers_frost").mob));

        s = new SkillScene();
        // This second mob at z 9 sits one block past the landing at z 8, so only a burst at the
        // landing can reach it.
        Mob atLanding = TestHost.mob(s.level, 0, 64, 9);
        s.use("glacial_veil");
        assertEquals("(0.00, 64.00, 8.00)", s.player.m_20182_().toString());
        // Both mobs must get identical freeze and slowness, so the two bursts are equal.
        for (Mob caught : new Mob[] {s.mob, atLanding}) {  // one burst where it left, one where it landed
            assertEquals(80, caught.m_146888_());
            assertEquals("slowness 60 1", effects(caught));
        }

        s = new SkillScene().use("eternal_winter");
        assertEquals(4, s.mobLost());
        assertEquals(200, s.mob.m_146888_());
        assertEquals("slowness 140 3", effects(s.mob));

        assertEquals("speed 200 2, resistance 200 0, jump_boost 200 1",
                effects(new SkillScene().use("auroras_grace").player));
    }

    @Test
    void theGlacierWidensEternalWinterAndLengthensItsFreezeAndIcicleLances() {
        // In the glacier, eternal_winter reaches a mob at 12, still deals 4 damage, and doubles
        // the freeze from 200 to 400 ticks.
        SkillScene s = glacier();
        s.mob.setPos(0, 64, 12);                           // past the radius of 9, inside 13.5
        s.use("eternal_winter");
        assertEquals(4, s.mobLost());
        assertEquals(400, s.mob.m_146888_());
        s = new SkillScene();
        s.mob.setPos(0, 64, 12);
        assertFalse(touched(s.use("eternal_winter").mob));

        // The glacier also doubles icicle_lance's freeze, from the overworld's 60 ticks to 120.
        assertEquals(120, glacier().use("icicle_lance").mob.m_146888_());
    }

    private static SkillScene glacier() {
        return new SkillScene(TestHost.TWILIGHT_FOREST, "glacier");
    }
}

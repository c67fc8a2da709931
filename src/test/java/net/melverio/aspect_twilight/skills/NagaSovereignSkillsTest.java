/*
 * Checks the Naga Sovereign skills through SkillScene. For each call, SkillScene builds a fresh
 * level, runs canActivate and then activate on the skill's first mode, and lets the test read
 * effects, health lost and motion. Each assertion pins the exact effect list in the order applied,
 * so a changed duration, amplifier or order fails it. The biome test compares a swamp scene in the
 * Twilight Forest against the default overworld scene.
 */
package net.melverio.aspect_twilight.skills;

import static net.melverio.aspect_twilight.skills.SkillScene.effects;
import static net.melverio.aspect_twilight.skills.SkillScene.touched;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.melverio.aspect_twilight.TestHost;
import net.minecraft.world.entity.Mob;

/** Job 7: the Naga Sovereign skills as the host uses them; the nearest-target search; the swamp. */
class NagaSovereignSkillsTest {

    @Test
    void eachNagaSovereignSkillDoesWhatItsCodeSays() {
        assertEquals("slowness 100 2, weakness 100 1", effects(new SkillScene().use("naga_coil").mob));
        assertEquals("speed 100 1, water_breathing 200 0, dolphins_grace 100 1",
                effects(new SkillScene().use("swamp_stride").player));
        assertEquals("weakness 100 1, slowness 100 1", effects(new SkillScene().use("hissing_warning").mob));
        assertEquals("poison 140 0", effects(new SkillScene().use("venom_fang").mob));

        SkillScene s = new SkillScene().use("constrict");
        assertEquals("slowness 60 3", effects(s.mob));
        // The mob starts at z 3 and must end with a motion of -0.60 along z, toward the player,
        // plus an upward 0.10.
        assertEquals("(0.00, 0.10, -0.60)", s.mob.m_20184_().toString()); // pulled toward the player
        assertTrue(s.mob.f_19864_);

        s = new SkillScene().use("acidic_spray");
        // mobLost also requires the 3 lost health to be credited to the player, and the caster
        // itself must get no effect, hit or motion from its own spray.
        assertEquals(3, s.mobLost());
        assertEquals("poison 100 1", effects(s.mob));
        assertFalse(touched(s.player));

        assertEquals("resistance 200 0, regeneration 200 0", effects(new SkillScene().use("shed_scales").player));
        assertEquals("invisibility 80 0, speed 80 1", effects(new SkillScene().use("submerge").player));
        assertEquals("poison 200 2, slowness 100 2", effects(new SkillScene().use("venomous_bloom").mob));
    }

    @Test
    void singleTargetSkillsTakeTheNearestEntityStrictlyInsideTheirRange() {
        SkillScene.SINGLE_TARGET.forEach((id, range) -> {
            SkillScene s = new SkillScene();
            // The scene's mob is created in the constructor, before the near one. At range - 0.5
            // it is farther than the mob at distance 2, so the search must pick by distance, not
            // by the order the mobs were added.
            s.mob.setPos(0, 64, range - 0.5);              // in range, listed first, but farther
            Mob near = TestHost.mob(s.level, 2, 64, 0);
            s.use(id);
            assertTrue(touched(near), id);
            assertFalse(touched(s.mob), id);

            // The range is exclusive: with venom_fang's 5.0, a mob at 4.95 is hit and one at
            // exactly 5.0 is not.
            for (double distance : new double[] {range - 0.05, range}) {
                s = new SkillScene();
                s.mob.setPos(0, 64, distance);
                s.use(id);
                assertEquals(distance < range, touched(s.mob), id + " at " + distance);
            }
        });
    }

    @Test
    void theSwampRaisesSwampStrideVenomousBloomCorrosiveBileAndUnyieldingForm() {
        // Compared with the overworld values, the swamp raises speed and dolphins_grace by one
        // amplifier each and leaves water_breathing as it was.
        assertEquals("speed 100 2, water_breathing 200 0, dolphins_grace 100 2",
                effects(swamp().use("swamp_stride").player));
        assertEquals("poison 120 2", effects(swamp().use("corrosive_bile").mob));
        assertEquals("resistance 100 2, regeneration 100 2", effects(swamp().use("unyielding_form").player));

        SkillScene s = swamp();
        s.mob.setPos(0, 64, 12);                           // past the radius of 9, inside 13.5
        // In the swamp, venomous_bloom reaches this farther mob and raises poison from amplifier 2
        // to 3, while slowness keeps 100 ticks at amplifier 2.
        assertEquals("poison 200 3, slowness 100 2", effects(s.use("venomous_bloom").mob));
        s = new SkillScene();
        s.mob.setPos(0, 64, 12);
        // The same spot in the default overworld scene gets nothing, so the longer reach comes
        // from the biome alone.
        assertFalse(touched(s.use("venomous_bloom").mob));
    }

    /**
     * Builds the scene in the Twilight Forest dimension with the swamp biome, which TestHost uses
     * to make the level.
     */
    private static SkillScene swamp() {
        return new SkillScene(TestHost.TWILIGHT_FOREST, "swamp");
    }
}

/*
 * Runs the Lich Lord skills and a list of area skills through SkillScene. The first test checks
 * each skill's effects, movement, projectile and healing. The second checks targeting: every skill
 * in SkillScene.SINGLE_TARGET must pass over an ally, a mob behind a solid box and a dead mob to
 * reach the one eligible foe, and must do nothing when no target is eligible, while every AREA
 * skill hits a foe but spares allies and the dead. The third compares a Twilight Forest scene from
 * forest() with the default scene.
 */
package net.melverio.aspect_twilight.skills;

import static net.melverio.aspect_twilight.skills.SkillScene.effects;
import static net.melverio.aspect_twilight.skills.SkillScene.touched;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.melverio.aspect_twilight.TestHost;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.AABB;
import twilightforest.entity.projectile.LichBolt;

/** Job 8: the Lich Lord skills as the host uses them; which entities are skipped; the twilightforest. */
class LichLordSkillsTest {
    /**
     * Each of these ids is run with an ally at the scene mob's spot, a dead mob at (1, 64, 2) and
     * a foe at (-1, 64, 2).
     */
    private static final List<String> AREA = List.of("naga_coil", "acidic_spray", "venomous_bloom", "ghastly_wail",
            "necrotic_nova", "rampant_maw", "thrashing_tail", "serpentine_lunge", "challenge", "knights_vigil",
            "spectral_charge", "frost_nova", "glacial_veil", "eternal_winter");

    @Test
    void eachLichLordSkillDoesWhatItsCodeSays() {
        // The blink leaves the player at z = 8.
        assertEquals("(0.00, 64.00, 8.00)", new SkillScene().use("spectral_blink").player.m_20182_().toString());
        assertEquals("weakness 120 1, slowness 120 1", effects(new SkillScene().use("grasping_shade").mob));
        assertEquals("invisibility 60 0", effects(new SkillScene().use("hollow_step").player));

        SkillScene s = new SkillScene();
        s.player.setRot(90, -30);                          // facing -x, looking up
        s.use("lich_bolt");
        List<LichBolt> bolts = s.level.getEntities().stream()
                .filter(LichBolt.class::isInstance).map(LichBolt.class::cast).toList();
        // Exactly one LichBolt is spawned, and it is owned by the caster.
        assertEquals(1, bolts.size());
        assertSame(s.player, bolts.get(0).getOwner());
        // Yaw 90 and pitch -30 split the speed of 1.6 into 1.6 × cos 30° ≈ 1.39 along -x and 1.6 ×
        // sin 30° = 0.8 upward.
        assertEquals("(-1.39, 0.80, 0.00)", bolts.get(0).m_20184_().toString()); // 1.6 along the aim

        assertEquals("weakness 160 1, mining_fatigue 160 1, slowness 160 1",
                effects(new SkillScene().use("curse_of_ages").mob));

        s = new SkillScene();
        s.player.setHealth(10);
        s.use("soul_siphon");
        assertEquals(4, s.mobLost());
        // soul_siphon takes 4 from the mob and raises the player from 10 to 12; in the forest the
        // player reaches 14.
        assertEquals(12, s.player.m_21223_());

        assertEquals("wither 100 1, weakness 200 1", effects(new SkillScene().use("ghastly_wail").mob));
        assertEquals("absorption 120 1, resistance 100 0", effects(new SkillScene().use("undying_will").player));
        assertEquals("wither 140 2, weakness 240 2", effects(new SkillScene().use("necrotic_nova").mob));
    }

    @Test
    void alliesTheDeadAndHiddenEntitiesAreSkippedAndWithoutATargetNothingHappens() {
        for (String id : SkillScene.SINGLE_TARGET.keySet()) {
            SkillScene s = new SkillScene();
            s.player.setTeam("court");
            s.mob.setTeam("court");                        // an ally three blocks ahead
            // The box spans z from -1.6 to -1.5 and x from -2 to 2, so it lies across the line
            // from hidden at z = -3 toward the entities placed near the origin.
            Mob hidden = TestHost.mob(s.level, 0, 64, -3);
            s.level.addSolid(new AABB(-2, 60, -1.6, 2, 70, -1.5));
            Mob dead = TestHost.mob(s.level, 1, 64, 2);
            dead.setHealth(0);
            Mob foe = TestHost.mob(s.level, 4, 64, 0);     // farther than all three, but the one eligible
            s.use(id);
            assertTrue(touched(foe), id);
            assertFalse(touched(s.mob) || touched(hidden) || touched(dead), id);

            // The second scene has no foe, only the ally, to check that nothing is hit when no
            // target is eligible.
            s = new SkillScene();
            s.player.setHealth(10);
            s.player.setTeam("court");
            s.mob.setTeam("court");
            s.use(id);
            assertFalse(touched(s.mob) || touched(s.player), id);
            assertEquals(10, s.player.m_21223_(), id);     // soul_siphon heals only off a target
        }
        for (String id : AREA) {
            SkillScene s = new SkillScene();
            s.player.setTeam("court");
            s.mob.setTeam("court");
            Mob dead = TestHost.mob(s.level, 1, 64, 2);
            dead.setHealth(0);
            Mob foe = TestHost.mob(s.level, -1, 64, 2);
            s.use(id);
            assertTrue(touched(foe), id);
            assertFalse(touched(s.mob) || touched(dead), id);
            if (!id.equals("knights_vigil")) assertFalse(touched(s.player), id); // the caster is never hit
        }
    }

    @Test
    void theTwilightForestRaisesNecroticNovaSoulSiphonOathboundBarrierAndSpectralBanner() {
        SkillScene s = forest();
        s.mob.setPos(0, 64, 12);                           // past the radius of 9, inside 13.5
        // In the forest the reach is 13.5, which is 1.5 × 9, so the mob at z = 12 is hit, and
        // wither rises to amplifier 3 against 2 in the default scene.
        assertEquals("wither 140 3, weakness 240 2", effects(s.use("necrotic_nova").mob));
        s = new SkillScene();
        s.mob.setPos(0, 64, 12);
        // The default scene has a radius of 9, so the same mob is not touched.
        assertFalse(touched(s.use("necrotic_nova").mob));

        s = forest();
        s.player.setHealth(10);
        assertEquals(14, s.use("soul_siphon").player.m_21223_());
        // Both barrier and banner are checked only in the forest scene.
        assertEquals("resistance 60 4", effects(forest().use("oathbound_barrier").player));
        assertEquals("strength 200 2, resistance 200 0, speed 200 2", effects(forest().use("spectral_banner").player));
    }

    /**
     * A scene in the Twilight Forest with a null biome, unlike the default SkillScene.
     */
    private static SkillScene forest() {
        return new SkillScene(TestHost.TWILIGHT_FOREST, null);
    }
}

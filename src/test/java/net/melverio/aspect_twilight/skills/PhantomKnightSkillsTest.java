/*
 * Checks the Phantom Knight skills, the shared teleport landing rule, and which skills a
 * non-server level permits. Each check uses SkillScene's fresh level: a player at the origin
 * facing +z and a passive mob at z 3. Positions are compared as strings formatted to two decimals,
 * so a landing off by 0.005 or more fails. The last test reads every registered skill node rather
 * than only this set's.
 */
package net.melverio.aspect_twilight.skills;

import static net.melverio.aspect_twilight.skills.SkillScene.effects;
import static net.melverio.aspect_twilight.skills.SkillScene.touched;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import net.melverio.aspect_twilight.TestHost;
import net.melverio.shadow_slave.api.SkillAPI;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

/** Job 10: the Phantom Knight skills as the host uses them; the teleports; the client side. */
class PhantomKnightSkillsTest {

    @Test
    void eachPhantomKnightSkillDoesWhatItsCodeSays() {
        assertEquals("resistance 80 0, fire_resistance 80 0", effects(new SkillScene().use("phase_guard").player));

        SkillScene s = new SkillScene().use("warders_strike");
        assertEquals(5, s.mobLost());
        assertEquals("weakness 60 0", effects(s.mob));

        s = new SkillScene();
        Mob monster = TestHost.monster(s.level, 10, 64, 10);
        Mob dead = TestHost.monster(s.level, -10, 64, 10);
        dead.setHealth(0);
        s.use("vigilant_eye");
        assertEquals("glowing 200 0", effects(monster));
        assertFalse(touched(s.mob) || touched(dead));      // only living hostile mobs are marked

        // With nothing in the way, the charge lands at z 8 and passes the mob at z 3, which loses
        // 5 health credited to the player.
        s = new SkillScene().use("spectral_charge");
        assertEquals("(0.00, 64.00, 8.00)", s.player.m_20182_().toString());
        assertEquals(5, s.mobLost());
        s = new SkillScene();
        // The wall's near face is at z 1.5, and the player stops at z 1.0, half a block short of
        // it.
        s.level.addSolid(new AABB(-2, 60, 1.5, 2, 70, 2)); // a wall before the mob, open beyond it
        s.use("spectral_charge");
        assertEquals("(0.00, 64.00, 1.00)", s.player.m_20182_().toString());
        assertFalse(touched(s.mob));                       // the charge stops at the wall

        assertEquals("resistance 60 3", effects(new SkillScene().use("oathbound_barrier").player));
        assertEquals("weakness 140 1", effects(new SkillScene().use("challenge").mob));

        s = new SkillScene().use("knights_vigil");
        assertEquals("strength 200 1, resistance 200 0", effects(s.player));
        assertEquals("weakness 200 1", effects(s.mob));

        s = new SkillScene();
        // Starting from 5 health, last_stand must end at 11, a gain of 6, before its two effects
        // are checked.
        s.player.setHealth(5);
        s.use("last_stand");
        assertEquals(11, s.player.m_21223_());
        assertEquals("resistance 100 1, absorption 100 1", effects(s.player));

        assertEquals("strength 200 1, resistance 200 0, speed 200 1",
                effects(new SkillScene().use("spectral_banner").player));
    }

    @Test
    void teleportsLandOnTheFarthestClearSpotAlongTheLookAndStayPutWhenAllAreBlocked() {
        // Not all four skills come from this set, but all of them must follow the same landing
        // rule when the player looks along -x.
        for (String id : new String[] {"spectral_blink", "serpentine_lunge", "spectral_charge", "glacial_veil"}) {
            SkillScene s = new SkillScene();
            s.player.setRot(90, 0);                        // facing -x
            // The wall's near face is at x -7. The landing at -6.50 is half a block short of it,
            // the same gap as the charge's stop at z 1.0.
            s.level.addSolid(new AABB(-7, 60, -5, -20, 70, 5));
            s.use(id);
            assertEquals("(-6.50, 64.00, 0.00)", s.player.m_20182_().toString(), id);

            s = new SkillScene();
            s.player.setRot(90, 0);
            s.mob.setPos(-3, 64, 0);
            // Here the wall starts half a block away, so no clear spot remains. The player must
            // stay at the origin, and the mob behind the wall must stay untouched. For
            // glacial_veil this means no burst either, although the Snow Queen test shows its
            // departure burst reaching a mob three blocks away.
            s.level.addSolid(new AABB(-0.5, 60, -5, -20, 70, 5));
            s.use(id);
            assertEquals("(0.00, 64.00, 0.00)", s.player.m_20182_().toString(), id);
            assertFalse(touched(s.mob), id);
        }
    }

    @Test
    void offAServerLevelOnlyTheSelfOnlySkillsCanBeActivated() {
        // Called directly because this test builds no SkillScene, whose constructor otherwise
        // calls it.
        TestHost.start();
        // The true flag makes a plain Level rather than a ServerLevel, as on the client side.
        Player client = new Player(new Level(TestHost.TWILIGHT_FOREST, true));
        // Every registered node is checked, so the expected set must name exactly the skills that
        // allow activation there. Registering any new skill that does so changes this set.
        Set<String> allowed = SkillAPI.getNodes().keySet().stream()
                .filter(id -> SkillScene.behavior(id).canActivate(client)).collect(Collectors.toSet());
        assertEquals(Set.of("shed_scales", "swamp_stride", "submerge", "hollow_step", "undying_will", "regrowth",
                "shared_vitality", "unyielding_form", "phase_guard", "oathbound_barrier", "last_stand",
                "spectral_banner", "mirror_step", "winters_embrace", "auroras_grace"), allowed);
    }
}

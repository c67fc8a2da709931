/*
 * Runs the Hydra Warden skills through SkillScene, which holds a player, a mob and a level.
 * use(id) runs a skill, mobLost gives the health the mob lost, and effects renders effects as
 * "name duration amplifier" strings. The first test checks every skill at the base rank. The
 * second uses master(), which calls rank(SoulRank.Master), to check raised values, and also checks
 * two cases that stay at the base.
 */
package net.melverio.aspect_twilight.skills;

import static net.melverio.aspect_twilight.skills.SkillScene.effects;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.melverio.aspect_twilight.TestHost;
import net.melverio.shadow_slave.aspects.AbstractAspectRank.SoulRank;
import net.melverio.shadow_slave.aspects.Element;
import net.melverio.shadow_slave.capabilities.components.AspectComponent;
import net.melverio.shadow_slave.capabilities.providers.AspectComponentProvider;
import net.minecraft.world.entity.Mob;

/** Job 9: the Hydra Warden skills as the host uses them; the soul rank's scaling. */
class HydraWardenSkillsTest {

    @Test
    void eachHydraWardenSkillDoesWhatItsCodeSays() {
        assertEquals(6, new SkillScene().use("hydra_strike").mobLost()); // three strikes of 2

        SkillScene s = new SkillScene().use("rampant_maw");
        assertEquals(4, s.mobLost());
        // Reads as weakness for 100 ticks at amplifier 1.
        assertEquals("weakness 100 1", effects(s.mob));

        s = new SkillScene();
        s.player.setHealth(5);
        s.use("regrowth");
        // Healed from 5 to 9, a gain of 4, alongside the regeneration effect.
        assertEquals(9, s.player.m_21223_());
        assertEquals("regeneration 100 0", effects(s.player));

        s = new SkillScene().use("serpentine_lunge");
        // The lunge moves the player to z = 7 and costs the mob 4 health.
        assertEquals("(0.00, 64.00, 7.00)", s.player.m_20182_().toString());
        assertEquals(4, s.mobLost());

        s = new SkillScene().use("thrashing_tail");
        assertEquals(3, s.mobLost());
        assertEquals("(0.00, 0.30, 0.80)", s.mob.m_20184_().toString()); // knocked away from the player
        // The f_19864_ flag must also be true after the knockback.
        assertTrue(s.mob.f_19864_);

        s = new SkillScene().use("corrosive_bile");
        assertEquals(3, s.mobLost());
        assertEquals("poison 120 1", effects(s.mob));

        assertEquals("slowness 100 3, weakness 100 2", effects(new SkillScene().use("headlock").mob));

        s = new SkillScene();
        s.player.setHealth(5);
        s.use("shared_vitality");
        // Healed from 5 to 11, a gain of 6, plus absorption at amplifier 1 for 200 ticks.
        assertEquals(11, s.player.m_21223_());
        assertEquals("absorption 200 1", effects(s.player));

        assertEquals("resistance 100 1, regeneration 100 1", effects(new SkillScene().use("unyielding_form").player));
    }

    @Test
    void theSoulRankRaisesAmplifiersHealingAndStrikes() {
        // At base rank shed_scales gives amplifier 0 for both effects, as the unranked case below
        // shows; Master raises both to 2.
        assertEquals("resistance 200 2, regeneration 200 2", effects(master().use("shed_scales").player));
        assertEquals("poison 140 2", effects(master().use("venom_fang").mob));
        assertEquals(12, master().use("hydra_strike").mobLost()); // three strikes of 2 + 2
        assertEquals("resistance 80 2, fire_resistance 80 0", effects(master().use("phase_guard").player));
        // At Master both skills heal 8 from 5, giving 13, so Master counts as two rank steps above
        // the base.
        for (String id : new String[] {"regrowth", "winters_embrace"}) {
            SkillScene s = master();
            s.player.setHealth(5);
            s.use(id);
            assertEquals(13, s.player.m_21223_(), id);    // 4 + 2 per rank step
            assertEquals("regeneration 100 2", effects(s.player).split(", ")[0], id);
        }

        // An aspect with no rank yet, and a ranked user that is no player, stay at the base.
        SkillScene s = new SkillScene();
        // A Dragon aspect whose rank is null.
        s.player.attachCapability(AspectComponentProvider.ASPECT, new AspectComponent(Element.DRAGON, null));
        assertEquals("resistance 200 0, regeneration 200 0", effects(s.use("shed_scales").player));
        s = master();
        Mob user = TestHost.mob(s.level, 0, 64, 4);  // the mob is nearer to it than the player
        user.attachCapability(AspectComponentProvider.ASPECT,
                s.player.getCapability(AspectComponentProvider.ASPECT).orElse(null));
        SkillScene.use("hydra_strike", user);
        assertEquals(14, s.mob.m_21223_());
        // m_21188_ on the mob must return the user itself.
        assertSame(user, s.mob.m_21188_());                // a mob attack, credited to the user
    }

    /**
     * A fresh scene with its rank set to SoulRank.Master before any skill runs.
     */
    private static SkillScene master() {
        SkillScene s = new SkillScene();
        s.rank(SoulRank.Master);
        return s;
    }
}

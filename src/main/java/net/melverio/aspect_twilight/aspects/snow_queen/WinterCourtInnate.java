/*
 * Grants a sound_resistance bonus from tick, sized by whether TwilightHelper reports the player in
 * the Glacier. The class keeps no state, so the amount tracks the player's position at each call.
 */
package net.melverio.aspect_twilight.aspects.snow_queen;

import net.melverio.aspect_twilight.helpers.TwilightHelper;
import net.melverio.shadow_slave.aspects.innate.InnateAbilityDefinition;
import net.melverio.shadow_slave.helpers.BonusHelper;
import net.minecraft.world.entity.player.Player;

/**
 * Snow Queen innate, Winter Court: 60% sound resistance while in
 * the Glacier, 40% anywhere else.
 */
public class WinterCourtInnate extends InnateAbilityDefinition {

    public WinterCourtInnate() {
        super("winter_court", "[Winter Court]");
    }

    @Override
    public String getDescription() {
        return "The Aurora Palace's silence isn't broken by anything - least of all sound, "
                + "and least of all standing in the Glacier the Palace itself rises out of.";
    }

    @Override
    public void tick(Player player) {
        // Returns early when the level's f_46443_ flag is set, so neither the Glacier lookup nor
        // the BonusHelper call happens on that side.
        if (player.m_9236_().f_46443_) return;

        boolean inGlacier = TwilightHelper.isInGlacier(player);
        // 60% in the Glacier, 40% anywhere else
        BonusHelper.addResistance(player, "sound_resistance", inGlacier ? 0.60f : 0.40f);
    }
}

/*
 * Grants the ice_resistance bonus from tick, picking the amount by whether TwilightHelper reports
 * the player in the Glacier. Nothing is stored between calls, so each call recomputes the value
 * from the player's current position.
 */
package net.melverio.aspect_twilight.aspects.snow_queen;

import net.melverio.aspect_twilight.helpers.TwilightHelper;
import net.melverio.shadow_slave.aspects.innate.InnateAbilityDefinition;
import net.melverio.shadow_slave.helpers.BonusHelper;
import net.minecraft.world.entity.player.Player;

/**
 * Snow Queen innate, Aurora's Chill: 90% ice resistance while in the
 * Glacier, 75% anywhere else.
 */
public class AurorasChillInnate extends InnateAbilityDefinition {

    public AurorasChillInnate() {
        super("auroras_chill", "[Aurora's Chill]");
    }

    @Override
    public String getDescription() {
        return "The cold of the Aurora Palace never leaves - and it no longer bites, only obeys, "
                + "obeying most completely of all out on the Glacier itself.";
    }

    @Override
    public void tick(Player player) {
        // Returns before any bonus is applied when the level's f_46443_ flag is set, so the
        // Glacier lookup and the BonusHelper call run only on the other side.
        if (player.m_9236_().f_46443_) return;

        boolean inGlacier = TwilightHelper.isInGlacier(player);

        // 90% in the Glacier, 75% anywhere else
        BonusHelper.addResistance(player, "ice_resistance", inGlacier ? 0.90f : 0.75f);
    }
}

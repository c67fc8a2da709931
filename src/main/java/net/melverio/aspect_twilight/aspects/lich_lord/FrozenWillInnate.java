/*
 * Innate ability that each tick, unless the level's f_46443_ flag is set, adds ice_resistance of
 * 0.70 when m_165925_ of the player's m_20184_ vector is at most 1.0E-3, and 0.40 otherwise.
 */
package net.melverio.aspect_twilight.aspects.lich_lord;

import net.melverio.shadow_slave.aspects.innate.InnateAbilityDefinition;
import net.melverio.shadow_slave.helpers.BonusHelper;
import net.minecraft.world.entity.player.Player;

/**
 * The Lich Lord's innate: ice resistance, stronger while the player is
 * holding still.
 */
public class FrozenWillInnate extends InnateAbilityDefinition {

    public FrozenWillInnate() {
        super("frozen_will", "[Frozen Will]");
    }

    @Override
    public String getDescription() {
        return "The same cold that seals the tower shut no longer touches you - "
                + "least of all when you stand as still as the tower itself.";
    }

    @Override
    public void tick(Player player) {
        if (player.m_9236_().f_46443_) {
            return;
        }
        // The bound is inclusive, so exactly 0.001 still counts as stationary; nothing is
        // remembered between ticks, so a single larger value drops the bonus to 0.40 on that same
        // tick.
        boolean stationary = player.m_20184_().m_165925_() <= 1.0E-3;
        BonusHelper.addResistance(player, "ice_resistance", stationary ? 0.70f : 0.40f);
    }
}

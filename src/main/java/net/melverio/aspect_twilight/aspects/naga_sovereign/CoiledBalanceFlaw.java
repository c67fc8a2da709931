/*
 * Flaw that each tick adds concussive_vulnerability, lowered from 0.40 to 0.15 while m_20070_
 * returns true, and returns early when the level's f_46443_ flag is set.
 */
package net.melverio.aspect_twilight.aspects.naga_sovereign;

import net.melverio.shadow_slave.aspects.flaw.FlawDefinition;
import net.melverio.shadow_slave.helpers.BonusHelper;
import net.minecraft.world.entity.player.Player;

public class CoiledBalanceFlaw extends FlawDefinition {

    public CoiledBalanceFlaw() {
        super("coiled_balance", "[Coiled Balance]");
    }

    @Override
    public String getDescription() {
        return "A body built to coil and strike keeps poor footing on land - a "
                + "solid blow topples it easier than a blade ever could. "
                + "Water is another matter entirely.";
    }

    @Override
    public void tick(Player player) {
        if (player.m_9236_().f_46443_) {
            return;
        }
        // No state is kept, so the value switches on the very tick the result of m_20070_ changes.
        boolean submerged = player.m_20070_();
        BonusHelper.addVulnerability(player, "concussive_vulnerability", submerged ? 0.15f : 0.40f);
    }
}

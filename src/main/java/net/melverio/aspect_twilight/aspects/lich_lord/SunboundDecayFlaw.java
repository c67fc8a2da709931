/*
 * Flaw that each tick adds fire_vulnerability: 0.90 when both the level's m_45527_ check at the
 * player's block position and m_46461_ are true, otherwise 0.50. It returns early when the level's
 * f_46443_ flag is set.
 */
package net.melverio.aspect_twilight.aspects.lich_lord;

import net.melverio.shadow_slave.aspects.flaw.FlawDefinition;
import net.melverio.shadow_slave.helpers.BonusHelper;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;

public class SunboundDecayFlaw extends FlawDefinition {

    public SunboundDecayFlaw() {
        super("sunbound_decay", "[Sunbound Decay]");
    }

    @Override
    public String getDescription() {
        return "Undeath and open flame have never gotten along - whatever's left "
                + "of you burns faster than it should, worst of all standing "
                + "beneath open sunlight.";
    }

    @Override
    public void tick(Player player) {
        if (player.m_9236_().f_46443_) {
            return;
        }
        BlockPos pos = player.m_20183_();
        // Both checks must be true together; && skips m_46461_ entirely when m_45527_ is false,
        // and either one false leaves the lower 0.50.
        boolean sunExposed = player.m_9236_().m_45527_(pos) && player.m_9236_().m_46461_();
        BonusHelper.addVulnerability(player, "fire_vulnerability", sunExposed ? 0.90f : 0.50f);
    }
}

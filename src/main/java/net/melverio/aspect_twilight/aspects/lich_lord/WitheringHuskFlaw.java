/*
 * Flaw that each tick adds knightmetal_vulnerability, 1.0 when the ratio of m_21223_ to m_21233_
 * is under 0.50 and 0.75 otherwise, returning early when the level's f_46443_ flag is set.
 */
package net.melverio.aspect_twilight.aspects.lich_lord;

import net.melverio.shadow_slave.aspects.flaw.FlawDefinition;
import net.melverio.shadow_slave.helpers.BonusHelper;
import net.minecraft.world.entity.player.Player;

public class WitheringHuskFlaw extends FlawDefinition {

    private static final float LOW_HEALTH_THRESHOLD = 0.50f;

    public WitheringHuskFlaw() {
        super("withering_husk", "[Withering Husk]");
    }

    @Override
    public String getDescription() {
        return "A husk held together by will alone - the Lich Lord's frame shatters "
                + "easily under knightmetal, and breaks down further still the "
                + "weaker that will grows.";
    }

    @Override
    public void tick(Player player) {
        if (player.m_9236_().f_46443_) {
            return;
        }
        // Strictly below half: 10 of 20 gives 0.75, 9 of 20 gives 1.0. The value is recomputed
        // every tick with no stored state.
        boolean weakened = player.m_21223_() / player.m_21233_() < LOW_HEALTH_THRESHOLD;
        BonusHelper.addVulnerability(player, "knightmetal_vulnerability", weakened ? 1.0f : 0.75f);
    }
}

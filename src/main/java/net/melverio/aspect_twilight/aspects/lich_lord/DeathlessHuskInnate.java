/*
 * Innate ability that, on each tick where the level's f_46443_ flag is false, adds a
 * wither_resistance bonus through BonusHelper, choosing its size from the ratio of m_21223_ to
 * m_21233_.
 */
package net.melverio.aspect_twilight.aspects.lich_lord;

import net.melverio.shadow_slave.aspects.innate.InnateAbilityDefinition;
import net.melverio.shadow_slave.helpers.BonusHelper;
import net.minecraft.world.entity.player.Player;

/**
 * The Lich Lord's innate: undeath given form - a baseline wither resistance,
 * strengthened further the nearer death draws.
 */
public class DeathlessHuskInnate extends InnateAbilityDefinition {

    private static final float LOW_HEALTH_THRESHOLD = 0.30f;

    public DeathlessHuskInnate() {
        super("deathless_husk", "[Deathless Husk]");
    }

    @Override
    public String getDescription() {
        return "Undeath given form - the Lich Lord's own natural resistance to "
                + "wither deepens further the nearer death draws.";
    }

    @Override
    public void tick(Player player) {
        if (player.m_9236_().f_46443_) {
            return;
        }

        // A ratio below 0.30 selects 0.90, otherwise 0.75; for example 5 of 20 is 0.25 and gives
        // 0.90, while 6 of 20 is exactly 0.30, not below, and gives 0.75.
        boolean nearDeath = player.m_21223_() / player.m_21233_() < LOW_HEALTH_THRESHOLD;
        BonusHelper.addResistance(player, "wither_resistance", nearDeath ? 0.90f : 0.75f);
    }
}

package net.melverio.aspect_twilight.aspects.phantom_knight;

import net.melverio.aspect_twilight.helpers.TwilightHelper;
import net.melverio.shadow_slave.aspects.innate.InnateAbilityDefinition;
import net.melverio.shadow_slave.helpers.BonusHelper;
import net.minecraft.world.entity.player.Player;

/**
 * Innate ability: Steadfast Resolve.
 *
 * A Phantom Knight's spirit-bound mind simply does not give - a passive
 * mind resistance applied every tick, stronger inside the Twilight Forest.
 */
public class SteadfastResolveInnate extends InnateAbilityDefinition {

    public SteadfastResolveInnate() {
        super("steadfast_resolve", "[Steadfast Resolve]");
    }

    @Override
    public String getDescription() {
        return "A mind this disciplined doesn't waver, no matter what's " +
                "trying to get inside it - and it wavers least of all " +
                "standing on the same ground it swore its oath over.";
    }

    @Override
    public void tick(Player player) {
        if (player.m_9236_().f_46443_) return;

        boolean inTwilightForest = TwilightHelper.isInTwilightForest(player);
        // The value is picked afresh every tick, 0.6 inside the Twilight Forest and 0.4 elsewhere,
        // so it follows the player across the boundary within one tick.
        BonusHelper.addResistance(player, "mind_resistance",
                inTwilightForest ? 0.6F : 0.4F);
    }
}

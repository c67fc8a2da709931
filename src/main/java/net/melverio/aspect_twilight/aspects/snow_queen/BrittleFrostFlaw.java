/*
 * Keeps a hit counter in the player's persistent data and turns it into a fire_vulnerability bonus
 * on each tick. A tick counts as a hit when f_20916_ equals f_20917_ and is positive. Each hit
 * bumps the count and pushes the stored expiry 100 ticks past gameTime, and a tick past that
 * expiry with no hit clears the count. The two tag keys hold the only state, shared across calls.
 */
package net.melverio.aspect_twilight.aspects.snow_queen;

import net.melverio.shadow_slave.aspects.flaw.FlawDefinition;
import net.melverio.shadow_slave.helpers.BonusHelper;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;

/**
 * Snow Queen flaw, Brittle Frost: +50% fire vulnerability. Each successive
 * hit taken within a 5s window adds another +20%, up to 3 stacks.
 */
public class BrittleFrostFlaw extends FlawDefinition {

    private static final float BASE_VULNERABILITY  = 0.50f;
    private static final float STACK_VULNERABILITY = 0.20f;
    private static final int   STACK_WINDOW_TICKS  = 100;
    private static final int   MAX_STACKS          = 3;

    private static final String STACKS_TAG = "aspect_twilight:brittle_frost_stacks";
    private static final String EXPIRY_TAG = "aspect_twilight:brittle_frost_expiry";

    public BrittleFrostFlaw() {
        super("brittle_frost", "[Brittle Frost]");
    }

    @Override
    public String getDescription() {
        return "The Aurora Palace's beauty is a frozen one - and frozen things only ever have "
                + "one true enemy, cracking a little further with every blow that lands.";
    }

    @Override
    public void tick(Player player) {
        if (player.m_9236_().f_46443_) return;

        CompoundTag data = player.getPersistentData();
        long gameTime    = player.m_9236_().m_46467_();
        boolean justHit  = player.f_20916_ == player.f_20917_ && player.f_20916_ > 0;
        if (justHit) {
            // A hit at or before the stored expiry continues the chain, and a later hit restarts
            // it at 1. For example, with 2 stacks and expiry 1100, a hit at 1080 gives 3, but a
            // hit at 1200 gives 1.
            int stacks = gameTime <= data.m_128454_(EXPIRY_TAG)
                    ? data.m_128451_(STACKS_TAG) + 1 : 1;
            stacks = Math.min(stacks, MAX_STACKS);
            data.m_128405_(STACKS_TAG, stacks);
            data.m_128356_(EXPIRY_TAG, gameTime + STACK_WINDOW_TICKS);
        } else if (gameTime > data.m_128454_(EXPIRY_TAG)
                && data.m_128451_(STACKS_TAG) > 0) {
            // Zeroes the count only once the window has lapsed with no hit. The greater-than-zero
            // test skips rewriting a count that is already 0.
            data.m_128405_(STACKS_TAG, 0);
        }

        int stacks = data.m_128451_(STACKS_TAG);
        // The bonus is 0.50 plus 0.20 per stack: 0.50 with no stacks, 0.70 after one hit, and at
        // most 1.10 at the cap of 3.
        BonusHelper.addVulnerability(player, "fire_vulnerability",
                BASE_VULNERABILITY + (STACK_VULNERABILITY * stacks));
    }
}

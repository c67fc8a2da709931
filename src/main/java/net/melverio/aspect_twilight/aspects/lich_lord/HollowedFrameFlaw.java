/*
 * Flaw that each tick recomputes a concussive_vulnerability bonus from hit stacks kept in the
 * player's persistent data under two tags, a stack count and an expiry tick. A tick that sees a
 * fresh hit raises the count, capped at three, and pushes the expiry 100 ticks ahead; a tick past
 * the expiry with no hit clears the count. The bonus is 0.40 plus 0.20 per stack.
 */
package net.melverio.aspect_twilight.aspects.lich_lord;

import net.melverio.shadow_slave.aspects.flaw.FlawDefinition;
import net.melverio.shadow_slave.helpers.BonusHelper;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;

/**
 * Concussive vulnerability that stacks on each fresh hit taken within a short
 * window, up to a cap. The stacks reset once the window lapses without
 * further hits.
 */
public class HollowedFrameFlaw extends FlawDefinition {

    private static final float BASE_VULNERABILITY = 0.40f;
    private static final float STACK_VULNERABILITY = 0.20f;
    private static final int STACK_WINDOW_TICKS = 100;
    private static final int MAX_STACKS = 3;

    private static final String STACKS_TAG = "aspect_twilight:hollowed_frame_stacks";
    private static final String EXPIRY_TAG = "aspect_twilight:hollowed_frame_expiry";

    public HollowedFrameFlaw() {
        super("hollowed_frame", "[Hollowed Frame]");
    }

    @Override
    public String getDescription() {
        return "A body held together by will alone doesn't take a solid hit well "
                + "- there's less left to absorb one than there used to be, and "
                + "each successive blow finds even less to work with.";
    }

    @Override
    public void tick(Player player) {
        if (player.m_9236_().f_46443_) {
            return;
        }

        CompoundTag data = player.getPersistentData();
        long now = player.m_9236_().m_46467_();

        // The hurt timer sitting at its full duration means a hit just landed.
        boolean freshHit = player.f_20916_ == player.f_20917_
                && player.f_20916_ > 0;

        if (freshHit) {
            // A hit at or before the stored expiry continues the chain; otherwise the count
            // restarts at 1. Example: hits at ticks 0, 50 and 120 give stacks 1, 2 and 3 (expiries
            // 100, 150, 220), and a fourth hit at 200 would be 4 but is capped at 3.
            int stacks = (now <= data.m_128454_(EXPIRY_TAG))
                    ? data.m_128451_(STACKS_TAG) + 1
                    : 1;
            stacks = Math.min(stacks, MAX_STACKS);
            data.m_128405_(STACKS_TAG, stacks);
            data.m_128356_(EXPIRY_TAG, now + STACK_WINDOW_TICKS);
        } else if (now > data.m_128454_(EXPIRY_TAG) && data.m_128451_(STACKS_TAG) > 0) {
            data.m_128405_(STACKS_TAG, 0);
        }

        int stacks = data.m_128451_(STACKS_TAG);
        // Ranges from 0.40 with no stacks up to about 1.00 at three stacks (0.40 + 3 × 0.20).
        float vulnerability = BASE_VULNERABILITY + (STACK_VULNERABILITY * stacks);
        BonusHelper.addVulnerability(player, "concussive_vulnerability", vulnerability);
    }
}

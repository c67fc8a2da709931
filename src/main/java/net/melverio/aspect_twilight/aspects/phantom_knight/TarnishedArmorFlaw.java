package net.melverio.aspect_twilight.aspects.phantom_knight;

import net.melverio.shadow_slave.aspects.flaw.FlawDefinition;
import net.melverio.shadow_slave.helpers.BonusHelper;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;

/**
 * Flaw: Tarnished Armor.
 *
 * A Phantom Knight's spectral knightmetal has tarnished with use - each blow
 * that lands leaves its mark on the metal and its wearer alike, ramping the
 * knightmetal vulnerability before the next strike can fully take hold.
 */
public class TarnishedArmorFlaw extends FlawDefinition {

    /**
     * At 0.2 per stack, capped at 3, the applied value runs 0.4, 0.6, 0.8, 1.0.
     */
    private static final float BASE_VULNERABILITY = 0.4F;
    /** Extra knightmetal vulnerability per stack. */
    private static final float STACK_VULNERABILITY = 0.2F;

    /** Ticks before the tarnish window expires without another hit. */
    private static final int STACK_WINDOW_TICKS = 100;
    /** Maximum stacks before the vulnerability stops growing. */
    private static final int MAX_STACKS = 3;

    private static final String STACKS_TAG = "aspect_twilight:tarnished_armor_stacks";
    private static final String EXPIRY_TAG = "aspect_twilight:tarnished_armor_expiry";

    public TarnishedArmorFlaw() {
        super("tarnished_armor", "[Tarnished Armor]");
    }

    @Override
    public String getDescription() {
        return "The knightmetal that should have protected this armor's " +
                "wearer has tarnished into the very thing it can no longer " +
                "turn aside - and each blow that lands tarnishes it further " +
                "still.";
    }

    @Override
    public void tick(Player player) {
        if (player.m_9236_().f_46443_) return;

        CompoundTag persistentData = player.getPersistentData();
        long currentTime = player.m_9236_().m_46467_();

        // Every tick on which both fields are equal and positive counts as a fresh blow.
        boolean justHit = player.f_20916_ == player.f_20917_
                && player.f_20916_ > 0;
        if (justHit) {
            // A hit at or before the stored expiry adds to the chain, and a later hit starts over
            // at 1. After a hit at T, one at T+100 stacks and one at T+101 does not.
            int stacks = currentTime <= persistentData.m_128454_(EXPIRY_TAG)
                    ? persistentData.m_128451_(STACKS_TAG) + 1
                    : 1;
            // The cap stops growth, but each hit still moves the expiry 100 ticks ahead, so a
            // steady stream of blows holds 1.0.
            stacks = Math.min(stacks, MAX_STACKS);

            persistentData.m_128405_(STACKS_TAG, stacks);
            persistentData.m_128356_(EXPIRY_TAG, currentTime + STACK_WINDOW_TICKS);
        } else if (currentTime > persistentData.m_128454_(EXPIRY_TAG)
                && persistentData.m_128451_(STACKS_TAG) > 0) {
            // Window expired without another hit: clear the stacks
            persistentData.m_128405_(STACKS_TAG, 0);
        }

        // This is read back after the update, so the tick that registers a hit already applies the
        // raised value.
        int stacks = persistentData.m_128451_(STACKS_TAG);
        BonusHelper.addVulnerability(player, "knightmetal_vulnerability",
                BASE_VULNERABILITY + (STACK_VULNERABILITY * stacks));
    }
}

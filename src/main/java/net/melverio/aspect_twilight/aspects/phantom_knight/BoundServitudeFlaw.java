package net.melverio.aspect_twilight.aspects.phantom_knight;

import net.melverio.aspect_twilight.helpers.TwilightHelper;
import net.melverio.shadow_slave.aspects.flaw.FlawDefinition;
import net.melverio.shadow_slave.helpers.BonusHelper;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;

/**
 * Flaw: Bound Servitude.
 *
 * The oath that keeps a Phantom Knight's spirit bound to its eternal watch
 * is an anchor to the living world - and a focus for anything striking
 * directly at the soul. In the Twilight Forest, where that oath was forged,
 * the base soul vulnerability is higher.
 *
 * Each successive blow that lands before the previous one's window expires
 * tightens the hold further, stacking on top of the base soul vulnerability.
 */
public class BoundServitudeFlaw extends FlawDefinition {

    /** Extra soul vulnerability per stack. */
    private static final float STACK_VULNERABILITY = 0.15F;
    /** Ticks after a hit during which another hit adds a stack. */
    private static final int STACK_WINDOW_TICKS = 80;
    /** Maximum stacks before the vulnerability stops growing. */
    private static final int MAX_STACKS = 2;

    private static final String STACKS_TAG = "aspect_twilight:bound_servitude_stacks";
    private static final String EXPIRY_TAG = "aspect_twilight:bound_servitude_expiry";

    public BoundServitudeFlaw() {
        super("bound_servitude", "[Bound Servitude]");
    }

    @Override
    public String getDescription() {
        return "A spirit bound this tightly to its duty has nowhere left " +
                "to hide from something that reaches for the soul directly - " +
                "least of all within the Twilight Forest, where that oath was " +
                "sworn in the first place. Repeated blows only tighten the " +
                "bond further.";
    }

    @Override
    public void tick(Player player) {
        if (player.m_9236_().f_46443_) return;

        boolean inTwilightForest = TwilightHelper.isInTwilightForest(player);
        // The base is chosen afresh every tick, 0.6 inside the Twilight Forest and 0.4 elsewhere,
        // so it follows the player across the boundary at once.
        float baseSoulVulnerability = inTwilightForest ? 0.6F : 0.4F;

        CompoundTag persistentData = player.getPersistentData();
        long currentTime = player.m_9236_().m_46467_();

        // Every tick on which both fields are equal and positive counts as a fresh blow.
        boolean justHit = player.f_20916_ == player.f_20917_
                && player.f_20916_ > 0;
        if (justHit) {
            // A hit at or before the stored expiry continues the chain, and a later one restarts
            // it at 1. After a hit at T, a hit at T+80 stacks and one at T+81 does not.
            int stacks = currentTime <= persistentData.m_128454_(EXPIRY_TAG)
                    ? persistentData.m_128451_(STACKS_TAG) + 1
                    : 1;
            // The cap stops growth at 2, but each hit still pushes the expiry forward, so steady
            // blows keep the maximum.
            stacks = Math.min(stacks, MAX_STACKS);

            persistentData.m_128405_(STACKS_TAG, stacks);
            persistentData.m_128356_(EXPIRY_TAG, currentTime + STACK_WINDOW_TICKS);
        } else if (currentTime > persistentData.m_128454_(EXPIRY_TAG)
                && persistentData.m_128451_(STACKS_TAG) > 0) {
            persistentData.m_128405_(STACKS_TAG, 0);
        }

        // This is read after the update, so the tick that registers a hit already applies the new
        // count. The result is 0.4, 0.55, 0.7 outside the forest and 0.6, 0.75, 0.9 inside.
        int stacks = persistentData.m_128451_(STACKS_TAG);
        BonusHelper.addVulnerability(player, "soul_vulnerability",
                baseSoulVulnerability + (STACK_VULNERABILITY * stacks));
    }
}

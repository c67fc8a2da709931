package net.melverio.aspect_twilight.aspects.phantom_knight;

import net.melverio.shadow_slave.aspects.flaw.FlawDefinition;
import net.melverio.shadow_slave.helpers.BonusHelper;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;

/**
 * Flaw: Guard Break.
 *
 * A Phantom Knight's spectral ward parries a blade true but is brittle
 * against concussive force - the moment of impact shatters it outright,
 * leaving the body that was always only half-real to take the hit itself.
 * The ward's brittleness compounds: each blow that lands before the
 * previous one's window expires shatters what's left further,
 * ramping the concussive vulnerability.
 */
public class GuardBreakFlaw extends FlawDefinition {

    /**
     * At 0.2 per stack and at most 3 stacks, the applied value runs 0.5, 0.7, 0.9, 1.1.
     */
    private static final float BASE_VULNERABILITY = 0.5F;
    /** Extra concussive vulnerability per stack. */
    private static final float STACK_VULNERABILITY = 0.2F;
    /** Ticks after a hit during which another hit adds a stack. */
    private static final int STACK_WINDOW_TICKS = 100;
    /** Maximum stacks before the vulnerability stops growing. */
    private static final int MAX_STACKS = 3;

    private static final String STACKS_TAG = "aspect_twilight:guard_break_stacks";
    private static final String EXPIRY_TAG = "aspect_twilight:guard_break_expiry";

    public GuardBreakFlaw() {
        super("guard_break", "[Guard Break]");
    }

    @Override
    public String getDescription() {
        return "A spectral ward parries a blade true, but it was never " +
                "built to stand against raw force - a concussive blow " +
                "shatters it outright, and each successive blow shatters " +
                "what's left even further.";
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
            // A hit at or before the stored expiry adds a stack, and otherwise the chain restarts
            // at 1. After a hit at T, hits through T+100 stack.
            int stacks = currentTime <= persistentData.m_128454_(EXPIRY_TAG)
                    ? persistentData.m_128451_(STACKS_TAG) + 1
                    : 1;
            // Growth stops at 3, yet every hit resets the expiry, so sustained blows hold the
            // maximum.
            stacks = Math.min(stacks, MAX_STACKS);

            persistentData.m_128405_(STACKS_TAG, stacks);
            persistentData.m_128356_(EXPIRY_TAG, currentTime + STACK_WINDOW_TICKS);
        } else if (currentTime > persistentData.m_128454_(EXPIRY_TAG)
                && persistentData.m_128451_(STACKS_TAG) > 0) {
            // Stacks fall straight to 0 on the first quiet tick after expiry, not one at a time,
            // and the write is skipped when already 0.
            persistentData.m_128405_(STACKS_TAG, 0);
        }

        // This is read after the update, so a hit raises the value on the same tick.
        int stacks = persistentData.m_128451_(STACKS_TAG);
        BonusHelper.addVulnerability(player, "concussive_vulnerability",
                BASE_VULNERABILITY + (STACK_VULNERABILITY * stacks));
    }
}

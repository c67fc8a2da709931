package net.melverio.aspect_twilight.aspects.naga_sovereign;

import net.melverio.shadow_slave.aspects.flaw.FlawDefinition;
import net.melverio.shadow_slave.helpers.BonusHelper;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;

/**
 * Ice vulnerability that grows the longer the player has been out of water.
 * The counter ticks up while dry and resets to 0 as soon as the player is in
 * water; every full step adds a little more vulnerability, up to a cap.
 */
public class ColdBloodFlaw extends FlawDefinition {

    private static final float BASE_VULNERABILITY = 0.50f;
    /**
     * Only whole steps count toward the bonus. Partial progress adds nothing.
     */
    private static final int TICKS_PER_STEP = 100;
    private static final float VULNERABILITY_PER_STEP = 0.10f;
    private static final float MAX_BONUS_VULNERABILITY = 0.40f;

    private static final String TICKS_AWAY_FROM_WATER_TAG =
            "aspect_twilight:cold_blood_ticks_away";

    public ColdBloodFlaw() {
        super("cold_blood", "[Cold Blood]");
    }

    @Override
    public String getDescription() {
        return "A serpent's blood runs cold - the Naga Sovereign suffers "
                + "doubled harm from ice and frost, and the longer it's been "
                + "since water last touched their skin, the worse it gets.";
    }

    @Override
    public void tick(Player player) {
        if (player.m_9236_().f_46443_) {
            return;
        }

        CompoundTag data = player.getPersistentData();

        // Any single tick in water zeroes the counter, so even brief contact restarts the whole
        // buildup.
        if (player.m_20070_()) {
            data.m_128405_(TICKS_AWAY_FROM_WATER_TAG, 0);
        } else {
            data.m_128405_(TICKS_AWAY_FROM_WATER_TAG,
                    data.m_128451_(TICKS_AWAY_FROM_WATER_TAG) + 1);
        }

        int ticksAway = data.m_128451_(TICKS_AWAY_FROM_WATER_TAG);
        // Integer division truncates before scaling: 250 ticks gives 2 steps, a 0.20 bonus and
        // 0.70 in total. The 0.40 cap is reached at 400 ticks, giving 0.90 in total.
        float bonus = Math.min((ticksAway / TICKS_PER_STEP) * VULNERABILITY_PER_STEP,
                MAX_BONUS_VULNERABILITY);

        BonusHelper.addVulnerability(player, "ice_vulnerability",
                BASE_VULNERABILITY + bonus);
    }
}

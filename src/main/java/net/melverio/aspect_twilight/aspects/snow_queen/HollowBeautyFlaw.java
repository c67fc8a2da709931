/*
 * Applies a mind_vulnerability bonus from tick whose size depends only on whether TwilightHelper
 * reports the player in the Glacier. The class holds no state of its own.
 */
package net.melverio.aspect_twilight.aspects.snow_queen;

import net.melverio.aspect_twilight.helpers.TwilightHelper;
import net.melverio.shadow_slave.aspects.flaw.FlawDefinition;
import net.melverio.shadow_slave.helpers.BonusHelper;
import net.minecraft.world.entity.player.Player;

/**
 * Snow Queen flaw, Hollow Beauty: +60% mind vulnerability while in the
 * Glacier, +40% anywhere else.
 */
public class HollowBeautyFlaw extends FlawDefinition {

    public HollowBeautyFlaw() {
        super("hollow_beauty", "[Hollow Beauty]");
    }

    @Override
    public String getDescription() {
        return "A crown built on beauty alone cracks fast under something that attacks the mind "
                + "instead of the body - worst of all standing in the Glacier itself, where the "
                + "court's own reflection never lets you look away.";
    }

    @Override
    public void tick(Player player) {
        // Skips the work when the level's f_46443_ flag is set, so the bonus is applied only on
        // the other side.
        if (player.m_9236_().f_46443_) return;

        boolean inGlacier = TwilightHelper.isInGlacier(player);
        // The Glacier gives 0.60 and anywhere else gives 0.40. The value is recomputed on every
        // call, so moving in or out switches it on the next call.
        BonusHelper.addVulnerability(player, "mind_vulnerability",
                inGlacier ? 0.60f : 0.40f);
    }
}

/*
 * Applies a concussive_vulnerability bonus from tick, choosing the larger amount when the player's
 * current motion is under a small threshold. No state is kept, so the choice follows the player's
 * motion at each call.
 */
package net.melverio.aspect_twilight.aspects.snow_queen;

import net.melverio.shadow_slave.aspects.flaw.FlawDefinition;
import net.melverio.shadow_slave.helpers.BonusHelper;
import net.minecraft.world.entity.player.Player;

/**
* Snow Queen flaw, Thin Ice: +70% concussive vulnerability while standing
* still (squared horizontal speed at most 0.001), +40% at all other times.
*/
public class ThinIceFlaw extends FlawDefinition {

   public ThinIceFlaw() {
       super("thin_ice", "[Thin Ice]");
   }

   @Override
   public String getDescription() {
       return "Ice this perfect shatters under a solid blow far easier than it ever "
               + "cracks under a blade - and cracks worst of all under sustained "
               + "weight rather than a quick pass-over.";
   }

   @Override
   public void tick(Player player) {
       if (player.m_9236_().f_46443_) return;

       // The bound is inclusive, so a value of exactly 0.001 still counts as still; anything above
       // it falls to 0.40.
       boolean standingStill = player.m_20184_().m_165925_()
               <= 0.001;
       BonusHelper.addVulnerability(player, "concussive_vulnerability",
               standingStill ? 0.70f : 0.40f);
   }
}

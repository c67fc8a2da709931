package net.melverio.aspect_twilight.aspects.phantom_knight;

import net.melverio.aspect_twilight.helpers.TwilightHelper;
import net.melverio.shadow_slave.aspects.innate.InnateAbilityDefinition;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;

/**
 * Innate ability: Ghostly Reflex.
 *
 * A faint spectral shimmer over the Knight's armor - a short, hidden
 * Absorption effect refreshed every tick. Inside the Twilight Forest the
 * shimmer is one amplifier level stronger.
 */
public class GhostlyReflexInnate extends InnateAbilityDefinition {

    public GhostlyReflexInnate() {
        super("ghostly_reflex", "[Ghostly Reflex]");
    }

    @Override
    public String getDescription() {
        return "A faint shimmer of spectral armor sits over the real thing, " +
                "catching what the real thing misses - and it shimmers " +
                "thicker still within the Twilight Forest.";
    }

    @Override
    public void tick(Player player) {
        if (player.m_9236_().f_46443_) return;

        boolean inTwilightForest = TwilightHelper.isInTwilightForest(player);
        // Amplifier 0 is the first level and 1 the second.
        int amplifier = inTwilightForest ? 1 : 0;

        // A 5-tick duration renewed every server tick keeps the effect continuous while this runs,
        // and it lapses within 5 ticks once it stops. The three flags mark it ambient and hide
        // both its particles and its icon.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19617_,
                5, amplifier, true, false, false));
    }
}

/*
 * Innate ability that each tick, unless the level's f_46443_ flag is set, applies two effects to
 * the player for 5 ticks, plus a third only while TwilightHelper.isInSwamp is true. Because the
 * durations are so short, the effects last only while this tick keeps running.
 */
package net.melverio.aspect_twilight.aspects.naga_sovereign;

import net.melverio.aspect_twilight.helpers.TwilightHelper;
import net.melverio.shadow_slave.aspects.innate.InnateAbilityDefinition;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;

/**
 * The Naga Sovereign's innate: water breathing and dolphin's grace kept up
 * continuously, plus regeneration while in a swamp.
 */
public class TidalMendingInnate extends InnateAbilityDefinition {

    public TidalMendingInnate() {
        super("tidal_mending", "[Tidal Mending]");
    }

    @Override
    public String getDescription() {
        return "The swamp never truly leaves you - water no longer feels like "
                + "something to survive, and the Naga Courtyard's own swamp "
                + "mends you a little faster besides.";
    }

    @Override
    public void tick(Player player) {
        if (player.m_9236_().f_46443_) {
            return;
        }

        // The constructor arguments are effect, duration, amplifier, ambient, visible and
        // showIcon; a 5-tick duration refreshed every tick keeps the effect up and lets it run out
        // within 5 ticks once refreshing stops.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19608_, 5, 0, true, false, false));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19593_, 5, 0, true, false, false));

        // Leaving the swamp stops the refresh, and the remaining 5 ticks of this effect then
        // expire on their own.
        if (TwilightHelper.isInSwamp(player)) {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 5, 0, true, false, false));
        }
    }
}

/*
 * Keeps an Absorption effect on the player by adding a fresh five-tick instance from tick, at
 * amplifier 1 in the Glacier and 0 elsewhere. Nothing else keeps it alive, so the effect lapses
 * unless tick runs again before those five ticks end.
 */
package net.melverio.aspect_twilight.aspects.snow_queen;

import net.melverio.aspect_twilight.helpers.TwilightHelper;
import net.melverio.shadow_slave.aspects.innate.InnateAbilityDefinition;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;

/**
 * Snow Queen innate, Frozen Heart: a short, refreshed Absorption effect,
 * one level higher while in the Glacier.
 */
public class FrozenHeartInnate extends InnateAbilityDefinition {

    public FrozenHeartInnate() {
        super("frozen_heart", "[Frozen Heart]");
    }

    @Override
    public String getDescription() {
        return "A heart of ice doesn't break so easily - it just grows a little thicker where "
                + "the crack would have been, thickest of all out on the Glacier itself.";
    }

    @Override
    public void tick(Player player) {
        if (player.m_9236_().f_46443_) return;

        int amplifier = TwilightHelper.isInGlacier(player) ? 1 : 0;
        // Following MobEffectInstance's constructor, the boolean arguments make the instance
        // ambient and hide its particles and icon, so the player sees no sign of the constant
        // refresh.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19617_,
                5, amplifier, true, false, false));
    }
}

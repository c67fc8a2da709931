/*
 * Innate ability whose tick adds a corruption_resistance of 0.20 and then, on the tick a fresh hit
 * registers, has a 30% roll to poison whatever m_21188_ returns. All state lives on the player
 * entity; the only field is the Random used for the roll.
 */
package net.melverio.aspect_twilight.aspects.naga_sovereign;

import java.util.Random;

import net.melverio.shadow_slave.aspects.innate.InnateAbilityDefinition;
import net.melverio.shadow_slave.helpers.BonusHelper;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/**
 * The Naga Sovereign's innate: a baseline corruption resistance, and a small
 * chance on each fresh hit taken to poison the attacker.
 */
public class VenomousBloodInnate extends InnateAbilityDefinition {

    private static final float RETALIATION_CHANCE = 0.30f;
    private static final int POISON_TICKS = 60;

    private final Random random = new Random();

    public VenomousBloodInnate() {
        super("venomous_blood", "[Venomous Blood]");
    }

    @Override
    public String getDescription() {
        return "A body already saturated with venom has no room left for "
                + "corruption to take hold - and whoever draws that blood "
                + "sometimes finds the venom draws back.";
    }

    @Override
    public void tick(Player player) {
        if (player.m_9236_().f_46443_) {
            return;
        }

        // The resistance is added before the hit check, so it applies on every tick and not only
        // on hit ticks.
        BonusHelper.addResistance(player, "corruption_resistance", 0.20f);

        // Same fresh-hit gate Hollowed Frame uses.
        boolean freshHit = player.f_20916_ == player.f_20917_
                && player.f_20916_ > 0;
        // A hit counts once, on the tick when f_20916_ equals f_20917_ and is above zero; the
        // ticks after it fail this gate.
        if (!freshHit) {
            return;
        }
        // Values of nextFloat below 0.30 pass, so about three fresh hits in ten proceed.
        if (random.nextFloat() >= RETALIATION_CHANCE) {
            return;
        }
        // A null result ends the tick without poisoning anyone.
        LivingEntity attacker = player.m_21188_();
        if (attacker == null) {
            return;
        }
        attacker.m_7292_(new MobEffectInstance(MobEffects.f_19614_, POISON_TICKS, 0));
    }
}

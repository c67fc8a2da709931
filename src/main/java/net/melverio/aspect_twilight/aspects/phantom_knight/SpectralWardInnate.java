package net.melverio.aspect_twilight.aspects.phantom_knight;

import net.melverio.shadow_slave.aspects.innate.InnateAbilityDefinition;
import net.melverio.shadow_slave.helpers.BonusHelper;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/**
 * Innate ability: Spectral Ward.
 *
 * Passive parry resistance applied every tick, raised to its recharged
 * value for a short window after the player strikes something.
 */
public class SpectralWardInnate extends InnateAbilityDefinition {

    /** Ticks the ward stays recharged after landing a blow. */
    private static final int RECHARGE_TICKS = 60;
    /** Parry resistance while recharged. */
    private static final float RECHARGED_RESISTANCE = 0.5F;

    private static final String RECHARGE_EXPIRY_TAG = "aspect_twilight:spectral_ward_expiry";

    public SpectralWardInnate() {
        super("spectral_ward", "[Spectral Ward]");
    }

    @Override
    public String getDescription() {
        return "An instinct carried over from a lifetime standing guard - " +
                "blade and blow alike glance off a half-seen ward before " +
                "they land, and the ward recharges brighter whenever you " +
                "strike true.";
    }

    @Override
    public void tick(Player player) {
        if (player.m_9236_().f_46443_) return;

        // The ward is recharged while the current tick is at or before the expiry, so a blow at T
        // holds 0.5 from T through T+60, which is 61 ticks. It then drops back to 0.25.
        boolean rechargedWard = player.m_9236_().m_46467_()
                <= player.getPersistentData().m_128454_(RECHARGE_EXPIRY_TAG);

        BonusHelper.addResistance(player, "parry_resistance",
                rechargedWard ? RECHARGED_RESISTANCE : 0.25F);
    }

    @Override
    public void onAttack(Player attacker, LivingEntity target) {
        // The expiry is written only where f_46443_ is false, the same side tick() reads it on.
        if (attacker.m_9236_().f_46443_) return;

        // Each blow restarts the window from now rather than adding to what is left, so rapid
        // strikes never bank more than 60 ticks.
        attacker.getPersistentData().m_128356_(RECHARGE_EXPIRY_TAG,
                attacker.m_9236_().m_46467_() + RECHARGE_TICKS);
    }
}

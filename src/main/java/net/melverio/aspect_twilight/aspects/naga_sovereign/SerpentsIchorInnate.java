/*
 * Innate ability with two independent effects: tick adds a flat poison_resistance of 0.75, and
 * onAttack has a 25% roll to apply poison to the target. Both methods return early when the
 * level's f_46443_ flag is set.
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
 * The Naga Sovereign's innate: a baseline poison resistance, and a chance to
 * poison whatever the player strikes.
 */
public class SerpentsIchorInnate extends InnateAbilityDefinition {

    private static final float VENOM_TRANSFER_CHANCE = 0.25f;
    private static final int POISON_TICKS = 60;

    /**
     * Each instance holds its own Random, so how many generators exist depends on how many
     * instances the registered factory builds.
     */
    private final Random random = new Random();

    public SerpentsIchorInnate() {
        super("serpents_ichor", "[Serpent's Ichor]");
    }

    @Override
    public String getDescription() {
        return "Venom runs thick in place of blood - the Naga Sovereign shrugs "
                + "off poison and disease, and a strike sometimes leaves that "
                + "same venom behind in whatever it hits.";
    }

    @Override
    public void tick(Player player) {
        if (player.m_9236_().f_46443_) {
            return;
        }
        BonusHelper.addResistance(player, "poison_resistance", 0.75f);
    }

    @Override
    public void onAttack(Player player, LivingEntity target) {
        if (player.m_9236_().f_46443_) {
            return;
        }
        // nextFloat is uniform in [0, 1), so only values below 0.25 continue, about one attack in
        // four.
        if (random.nextFloat() >= VENOM_TRANSFER_CHANCE) {
            return;
        }
        // Applies f_19614_ for 60 ticks at amplifier 0, with no check on the target's current
        // state or existing effects.
        target.m_7292_(new MobEffectInstance(MobEffects.f_19614_, POISON_TICKS, 0));
    }
}

/*
 * Innate ability that keeps a soul_resistance bonus refreshed each tick and lets onAttack raise it
 * for a while. onAttack writes an expiry tick into the player's persistent data under
 * BOOST_EXPIRY_TAG, and tick reads it back to decide whether the boost applies; that tag is the
 * only state the two methods share. Both return early when the level's f_46443_ flag is set.
 */
package net.melverio.aspect_twilight.aspects.lich_lord;

import net.melverio.aspect_twilight.helpers.TwilightHelper;
import net.melverio.shadow_slave.aspects.innate.InnateAbilityDefinition;
import net.melverio.shadow_slave.helpers.BonusHelper;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/**
 * The Lich Lord's innate: a soul_resistance floor that is higher inside the
 * Twilight Forest. Landing a strike briefly raises it to at least the boosted
 * value.
 */
public class GraveboundInnate extends InnateAbilityDefinition {

    /**
     * Length of the boost in ticks after an attack; because tick compares with <=, the boost also
     * holds on the expiry tick itself.
     */
    private static final int STRIKE_BOOST_TICKS = 60;
    private static final float STRIKE_BOOST_RESISTANCE = 0.80f;

    private static final String BOOST_EXPIRY_TAG = "aspect_twilight:gravebound_boost_expiry";

    public GraveboundInnate() {
        super("gravebound", "[Gravebound]");
    }

    @Override
    public String getDescription() {
        return "A soul already halfway to the grave has little left for death to "
                + "take - and within the Twilight Forest itself, the tower that "
                + "hollowed you out still has your back. Landing a blow draws "
                + "briefly on that same grip.";
    }

    @Override
    public void tick(Player player) {
        if (player.m_9236_().f_46443_) {
            return;
        }
        boolean inForest = TwilightHelper.isInTwilightForest(player);
        float baseResistance = inForest ? 0.60f : 0.40f;

        CompoundTag data = player.getPersistentData();
        long now = player.m_9236_().m_46467_();
        // Example: an attack at tick 200 stores 260, so ticks 200 through 260 are boosted and 261
        // onward are not. A later attack overwrites the expiry, extending the window rather than
        // stacking it.
        boolean boosted = now <= data.m_128454_(BOOST_EXPIRY_TAG);
        // Math.max keeps the boost from ever lowering resistance; both base values, 0.60 and 0.40,
        // are below 0.80, so every boosted tick yields 0.80.
        float resistance = boosted ? Math.max(baseResistance, STRIKE_BOOST_RESISTANCE) : baseResistance;
        BonusHelper.addResistance(player, "soul_resistance", resistance);
    }

    @Override
    public void onAttack(Player player, LivingEntity target) {
        if (player.m_9236_().f_46443_) {
            return;
        }
        player.getPersistentData().m_128356_(
                BOOST_EXPIRY_TAG,
                player.m_9236_().m_46467_() + STRIKE_BOOST_TICKS
        );
    }
}

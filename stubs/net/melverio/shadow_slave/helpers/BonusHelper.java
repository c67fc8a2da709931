// Working replacement for the shadow_slave host mod's BonusHelper: resistances and vulnerabilities
// given to an entity add up within one game tick; a later tick starts from nothing.
package net.melverio.shadow_slave.helpers;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.entity.LivingEntity;

public final class BonusHelper {
    private static final class TickBonuses {
        long tick;
        final Map<String, Float> values = new HashMap<>();
    }

    private static final Map<LivingEntity, TickBonuses> BONUSES = new WeakHashMap<>();

    private BonusHelper() {}

    public static void addResistance(LivingEntity entity, String key, float value) {
        add(entity, key, value);
    }

    public static void addVulnerability(LivingEntity entity, String key, float value) {
        add(entity, key, value);
    }

    /** This tick's value under the resistance or vulnerability key, 0 where none was given. */
    public static float get(LivingEntity entity, String key) {
        return current(entity).values.getOrDefault(key, 0.0F);
    }

    private static void add(LivingEntity entity, String key, float value) {
        current(entity).values.merge(key, value, Float::sum);
    }

    private static TickBonuses current(LivingEntity entity) {
        long now = entity.m_9236_().m_46467_();
        TickBonuses bonuses = BONUSES.computeIfAbsent(entity, e -> new TickBonuses());
        if (bonuses.tick != now) {
            bonuses.tick = now;
            bonuses.values.clear();
        }
        return bonuses;
    }
}

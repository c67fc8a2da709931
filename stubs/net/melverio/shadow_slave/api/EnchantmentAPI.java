// Working replacement for the shadow_slave host mod's EnchantmentAPI: keeps each enchantment factory by id.
package net.melverio.shadow_slave.api;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.melverio.shadow_slave.enchantments.AbstractEnchantment;

public final class EnchantmentAPI {
    private static final Map<String, Supplier<AbstractEnchantment>> FACTORIES = new LinkedHashMap<>();

    private EnchantmentAPI() {}

    public static void register(String id, Supplier<AbstractEnchantment> factory) {
        FACTORIES.put(id, factory);
    }

    public static Map<String, Supplier<AbstractEnchantment>> getFactories() {
        return FACTORIES;
    }
}

// Working replacement for the shadow_slave host mod's AttributeAPI: keeps each attribute factory by id.
package net.melverio.shadow_slave.api;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.melverio.shadow_slave.attributes.AbstractAttribute;

public final class AttributeAPI {
    private static final Map<String, Supplier<AbstractAttribute>> FACTORIES = new LinkedHashMap<>();

    private AttributeAPI() {}

    public static void register(String id, Supplier<AbstractAttribute> factory) {
        FACTORIES.put(id, factory);
    }

    public static Map<String, Supplier<AbstractAttribute>> getFactories() {
        return FACTORIES;
    }
}

// Stand-in for Minecraft's CompoundTag: a map whose getters answer 0 or false for a missing key.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Object> values = new HashMap<>();

    /** Puts a boolean. */
    public void m_128379_(String key, boolean value) {
        values.put(key, value);
    }

    /** Gets a boolean. */
    public boolean m_128471_(String key) {
        return values.get(key) instanceof Boolean b && b;
    }

    /** Puts an int. */
    public void m_128405_(String key, int value) {
        values.put(key, value);
    }

    /** Gets an int. */
    public int m_128451_(String key) {
        return values.get(key) instanceof Number n ? n.intValue() : 0;
    }

    /** Puts a long. */
    public void m_128356_(String key, long value) {
        values.put(key, value);
    }

    /** Gets a long. */
    public long m_128454_(String key) {
        return values.get(key) instanceof Number n ? n.longValue() : 0L;
    }

    public boolean isEmpty() {
        return values.isEmpty();
    }
}

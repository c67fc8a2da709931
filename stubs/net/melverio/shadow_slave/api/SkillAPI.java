// Working replacement for the shadow_slave host mod's SkillAPI: keeps each skill node by id.
package net.melverio.shadow_slave.api;

import java.util.LinkedHashMap;
import java.util.Map;

import net.melverio.shadow_slave.skills.SkillNode;

public final class SkillAPI {
    private static final Map<String, SkillNode> NODES = new LinkedHashMap<>();

    private SkillAPI() {}

    public static void register(SkillNode node) {
        NODES.put(node.getId(), node);
    }

    public static Map<String, SkillNode> getNodes() {
        return NODES;
    }
}

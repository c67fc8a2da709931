// Working replacement for the shadow_slave host mod's SkillNodeType: the kinds of skill-tree nodes.
package net.melverio.shadow_slave.skills;

public enum SkillNodeType {
    ASPECT_ABILITY
}

// Working replacement for the shadow_slave host mod's SkillNode: a skill-tree node with its icon,
// panel position and modes.
package net.melverio.shadow_slave.skills;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;

public final class SkillNode {
    private final String id;
    private final SkillNodeType type;
    private final ResourceLocation icon;
    private final int x;
    private final int y;
    private final List<SkillMode> modes;

    private SkillNode(Builder builder) {
        this.id = builder.id;
        this.type = builder.type;
        this.icon = builder.icon;
        this.x = builder.x;
        this.y = builder.y;
        this.modes = List.copyOf(builder.modes);
    }

    public static Builder builder(String id, SkillNodeType type) {
        return new Builder(id, type);
    }

    public String getId() {
        return id;
    }

    public SkillNodeType getType() {
        return type;
    }

    public ResourceLocation getIcon() {
        return icon;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public List<SkillMode> getModes() {
        return modes;
    }

    public static final class Builder {
        private final String id;
        private final SkillNodeType type;
        private final List<SkillMode> modes = new ArrayList<>();
        private ResourceLocation icon;
        private int x;
        private int y;

        private Builder(String id, SkillNodeType type) {
            this.id = id;
            this.type = type;
        }

        public Builder icon(ResourceLocation icon) {
            this.icon = icon;
            return this;
        }

        public Builder layout(int x, int y) {
            this.x = x;
            this.y = y;
            return this;
        }

        public Builder mode(SkillMode mode) {
            modes.add(mode);
            return this;
        }

        public SkillNode build() {
            return new SkillNode(this);
        }
    }
}

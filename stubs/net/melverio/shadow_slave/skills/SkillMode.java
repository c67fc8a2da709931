// Working replacement for the shadow_slave host mod's SkillMode: one way to use a skill, with its
// cost, cooldown, mastery gain and behaviour.
package net.melverio.shadow_slave.skills;

public final class SkillMode {
    private final String id;
    private final String name;
    private final SkillBehavior behavior;
    private final float cost;
    private final int cooldown;
    private final float masteryGain;

    private SkillMode(Builder builder) {
        this.id = builder.id;
        this.name = builder.name;
        this.behavior = builder.behavior;
        this.cost = builder.cost;
        this.cooldown = builder.cooldown;
        this.masteryGain = builder.masteryGain;
    }

    public static Builder builder(String id, String name, SkillBehavior behavior) {
        return new Builder(id, name, behavior);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public SkillBehavior getBehavior() {
        return behavior;
    }

    public float getCost() {
        return cost;
    }

    public int getCooldown() {
        return cooldown;
    }

    public float getMasteryGain() {
        return masteryGain;
    }

    public static final class Builder {
        private final String id;
        private final String name;
        private final SkillBehavior behavior;
        private float cost;
        private int cooldown;
        private float masteryGain;

        private Builder(String id, String name, SkillBehavior behavior) {
            this.id = id;
            this.name = name;
            this.behavior = behavior;
        }

        public Builder cost(float cost) {
            this.cost = cost;
            return this;
        }

        public Builder cooldown(int cooldown) {
            this.cooldown = cooldown;
            return this;
        }

        public Builder masteryGain(float masteryGain) {
            this.masteryGain = masteryGain;
            return this;
        }

        public SkillMode build() {
            return new SkillMode(this);
        }
    }
}

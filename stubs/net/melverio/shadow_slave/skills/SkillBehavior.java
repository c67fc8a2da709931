// Working replacement for the shadow_slave host mod's SkillBehavior: what a skill does when used.
package net.melverio.shadow_slave.skills;

import net.minecraft.world.entity.LivingEntity;

public interface SkillBehavior {
    default boolean canActivate(LivingEntity user) {
        return true;
    }

    void activate(LivingEntity user);
}

// Stand-in for Minecraft's LivingEntity: health, effects and hits as plain state, no AI.
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class LivingEntity extends Entity {
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private float maxHealth = 20.0F;
    private float health = 20.0F;
    private LivingEntity lastHurtByMob;
    private float lastHurt;

    /** Hurt timer: set to f_20917_ by a hit. */
    public int f_20916_;
    /** Hurt timer's full length. */
    public int f_20917_ = 10;

    public LivingEntity(EntityType<?> type, Level level) {
        super(type, level);
    }

    /** Health. */
    public float m_21223_() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.min(health, maxHealth);
    }

    /** Max health. */
    public float m_21233_() {
        return maxHealth;
    }

    public void setMaxHealth(float maxHealth) {
        this.maxHealth = maxHealth;
        health = Math.min(health, maxHealth);
    }

    /** Heals up to the max health; the dead stay dead. */
    public void m_5634_(float amount) {
        if (health > 0) setHealth(health + amount);
    }

    /**
     * A hit: lowers health, records the attacker and restarts the hurt timer. Within the first half
     * of the immunity that a hit starts (f_19802_ above 10), a hit deals only what it exceeds the
     * last one by, and none if it does not. Nothing counts the immunity down here.
     */
    public boolean m_6469_(DamageSource source, float amount) {
        if (!m_6084_()) return false;
        float dealt = amount;
        if (f_19802_ > 10) {
            if (amount <= lastHurt) return false;
            dealt = amount - lastHurt;
        } else {
            f_19802_ = 20;
            f_20916_ = f_20917_;
        }
        lastHurt = amount;
        health = Math.max(0.0F, health - dealt);
        if (source.m_7639_() instanceof LivingEntity attacker) {
            lastHurtByMob = attacker;
        }
        return true;
    }

    /** Alive: with health left. */
    @Override
    public boolean m_6084_() {
        return health > 0;
    }

    /** Last attacker. */
    public LivingEntity m_21188_() {
        return lastHurtByMob;
    }

    /** Who is credited with this entity's death. */
    public LivingEntity m_21232_() {
        return lastHurtByMob;
    }

    /** Adds the effect, replacing one of the same kind. */
    public boolean m_7292_(MobEffectInstance instance) {
        effects.put(instance.getEffect(), instance);
        return true;
    }

    /** Whether an effect of that kind is on. */
    public boolean m_21023_(MobEffect effect) {
        return effects.containsKey(effect);
    }

    /**
     * One tick of the effects, as the host's tick runs them: regeneration heals 1 where the
     * duration left is a multiple of 50 ticks halved per level, then each runs down and ends at 0.
     */
    public void tickEffects() {
        for (Iterator<MobEffectInstance> it = effects.values().iterator(); it.hasNext(); ) {
            MobEffectInstance effect = it.next();
            int interval = 50 >> effect.getAmplifier();
            if (effect.getEffect() == MobEffects.f_19605_ && (interval == 0 || effect.getDuration() % interval == 0)) {
                m_5634_(1.0F);
            }
            if (!effect.tickDown()) it.remove();
        }
    }

    public MobEffectInstance getEffect(MobEffect effect) {
        return effects.get(effect);
    }

    public Collection<MobEffectInstance> getActiveEffects() {
        return effects.values();
    }

    /** Line of sight from eye to eye, unless a solid box lies between. */
    public boolean m_142582_(Entity other) {
        if (other.m_9236_() != m_9236_()) return false;
        Vec3 from = new Vec3(m_20185_(), m_20188_(), m_20189_());
        Vec3 to = new Vec3(other.m_20185_(), other.m_20188_(), other.m_20189_());
        for (AABB solid : m_9236_().getSolids()) {
            if (solid.crossedBy(from, to)) return false;
        }
        return true;
    }
}

// Stand-in for Minecraft's Entity: plain state for this mod's calls (no physics, AI or networking).
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;

public class Entity {
    private final EntityType<?> type;
    private final Level level;
    private final CompoundTag persistentData = new CompoundTag();
    private final Map<Capability<?>, Object> capabilities = new HashMap<>();
    private double x, y, z;
    private float xRot, yRot;
    private float width = 0.6F, height = 1.8F;
    private Vec3 deltaMovement = new Vec3(0, 0, 0);
    private int ticksFrozen;
    private int remainingFireTicks;
    private boolean inWater;
    private String team;

    /** Fall distance. */
    public float f_19789_;
    /** Ticks of immunity left from the last hit. */
    public int f_19802_;
    /** Set when the motion changed and must reach the client. */
    public boolean f_19864_;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    /** The level. */
    public Level m_9236_() {
        return level;
    }

    /** The type. */
    public EntityType<?> m_6095_() {
        return type;
    }

    /** Forge's per-entity data that outlives the session. */
    public CompoundTag getPersistentData() {
        return persistentData;
    }

    /** Forge's capability lookup: what the host attached, else empty. */
    @SuppressWarnings("unchecked")
    public <T> LazyOptional<T> getCapability(Capability<T> capability) {
        T value = (T) capabilities.get(capability);
        return value == null ? LazyOptional.empty() : LazyOptional.of(value);
    }

    public <T> void attachCapability(Capability<T> capability, T value) {
        capabilities.put(capability, value);
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** Teleports to the point. */
    public void m_6021_(double x, double y, double z) {
        setPos(x, y, z);
    }

    /** Position. */
    public Vec3 m_20182_() {
        return new Vec3(x, y, z);
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    /** The height that lies the fraction up the entity. */
    public double m_20227_(double fraction) {
        return y + height * fraction;
    }

    /** Eye height, at 85% of the entity's height. */
    public double m_20188_() {
        return y + height * 0.85;
    }

    /** The block that holds the entity's feet. */
    public BlockPos m_20183_() {
        return BlockPos.m_274446_(m_20182_());
    }

    public void setSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    /** Width. */
    public float m_20205_() {
        return width;
    }

    /** Bounding box, from the position and the size. */
    public AABB m_20191_() {
        return new AABB(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2);
    }

    /** Squared distance to the other entity's position. */
    public double m_20280_(Entity other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    /** Sets the rotation, in degrees: yaw then pitch. */
    public void setRot(float yRot, float xRot) {
        this.yRot = yRot;
        this.xRot = xRot;
    }

    /** Pitch. */
    public float m_146909_() {
        return xRot;
    }

    /** Yaw. */
    public float m_146908_() {
        return yRot;
    }

    /** Unit look direction from the rotation. */
    public Vec3 m_20154_() {
        double pitch = Math.toRadians(xRot);
        double yaw = -Math.toRadians(yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    /** Motion. */
    public Vec3 m_20184_() {
        return deltaMovement;
    }

    /** Sets the motion. */
    public void m_20334_(double x, double y, double z) {
        deltaMovement = new Vec3(x, y, z);
    }

    public int m_146888_() {
        return ticksFrozen;
    }

    /** Sets the frozen ticks. */
    public void m_146917_(int ticks) {
        ticksFrozen = ticks;
    }

    /** Sets the entity on fire for at least that many seconds. */
    public void m_20254_(int seconds) {
        remainingFireTicks = Math.max(remainingFireTicks, seconds * 20);
    }

    public int getRemainingFireTicks() {
        return remainingFireTicks;
    }

    public void setInWater(boolean inWater) {
        this.inWater = inWater;
    }

    /** In water or rain. */
    public boolean m_20070_() {
        return inWater;
    }

    /** Alive. */
    public boolean m_6084_() {
        return true;
    }

    public void setTeam(String team) {
        this.team = team;
    }

    /** Allied: on the same team. */
    public boolean m_7307_(Entity other) {
        return team != null && team.equals(other.team);
    }
}

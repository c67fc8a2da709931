// Stand-in for Minecraft's Level: dimension, biome, time, sky, entities and solid boxes as plain state.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.phys.AABB;

public class Level {
    private final ResourceKey<Level> dimension;
    private final DamageSources damageSources = new DamageSources();
    private final List<Entity> entities = new ArrayList<>();
    private final List<AABB> solids = new ArrayList<>();
    private ResourceKey<Biome> biome;
    private long gameTime;
    private boolean day = true;
    private boolean skyVisible = true;

    /** Client side. */
    public final boolean f_46443_;

    public Level(ResourceLocation dimension, boolean clientSide) {
        this.dimension = new ResourceKey<>(dimension);
        this.f_46443_ = clientSide;
    }

    /** Dimension key. */
    public ResourceKey<Level> m_46472_() {
        return dimension;
    }

    public void setBiome(ResourceLocation biome) {
        this.biome = biome == null ? null : new ResourceKey<>(biome);
    }

    /** The biome at the position: the level's one biome. */
    public Holder<Biome> m_204166_(BlockPos pos) {
        return new Holder<>(biome);
    }

    /** Game time. */
    public long m_46467_() {
        return gameTime;
    }

    public void setGameTime(long gameTime) {
        this.gameTime = gameTime;
    }

    /** Daytime. */
    public boolean m_46461_() {
        return day;
    }

    public void setDay(boolean day) {
        this.day = day;
    }

    /** Sky visible from the position. */
    public boolean m_45527_(BlockPos pos) {
        return skyVisible;
    }

    public void setSkyVisible(boolean skyVisible) {
        this.skyVisible = skyVisible;
    }

    /** Damage sources. */
    public DamageSources m_269111_() {
        return damageSources;
    }

    /** Adds the entity. */
    public boolean m_7967_(Entity entity) {
        entities.add(entity);
        return true;
    }

    public List<Entity> getEntities() {
        return entities;
    }

    public void addSolid(AABB box) {
        solids.add(box);
    }

    public List<AABB> getSolids() {
        return solids;
    }

    /** The entities of the class whose boxes meet the box and that pass the filter. */
    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (type.isInstance(entity) && entity.m_20191_().intersects(box)) {
                T candidate = type.cast(entity);
                if (filter.test(candidate)) found.add(candidate);
            }
        }
        return found;
    }

    /** The entities of the class whose boxes meet the box. */
    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        return m_6443_(type, box, e -> true);
    }

    /** No collision: false where the box meets a solid box. */
    public boolean m_45756_(Entity entity, AABB box) {
        for (AABB solid : solids) {
            if (solid.intersects(box)) return false;
        }
        return true;
    }

    /** Plays a sound: nothing is played here. */
    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }
}

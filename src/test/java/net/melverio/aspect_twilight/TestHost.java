package net.melverio.aspect_twilight;

import net.melverio.aspect_twilight.example.HostExample;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.level.Level;

/** Starts the mod as its hosts do, once per test JVM, and builds worlds for the tests. */
public final class TestHost {
    public static final ResourceLocation TWILIGHT_FOREST = new ResourceLocation("twilightforest", "twilight_forest");
    public static final ResourceLocation OVERWORLD = new ResourceLocation("minecraft", "overworld");

    /** A hostile mob. */
    public static final class Monster extends Mob implements Enemy {
        public Monster(Level level) {
            super(new EntityType<>(), level);
        }
    }

    private static boolean started;

    private TestHost() {}

    public static synchronized void start() {
        if (!started) {
            HostExample.start();
            started = true;
        }
    }

    /** A server level in the dimension, in the twilightforest biome named (or none). */
    public static ServerLevel level(ResourceLocation dimension, String twilightBiome) {
        ServerLevel level = new ServerLevel(dimension);
        if (twilightBiome != null) level.setBiome(new ResourceLocation("twilightforest", twilightBiome));
        return level;
    }

    /** A player at the origin, facing +z, added to the level. */
    public static ServerPlayer player(ServerLevel level) {
        ServerPlayer player = new ServerPlayer(level);
        player.setPos(0, 64, 0);
        level.m_7967_(player);
        return player;
    }

    /** A passive mob at the point, added to the level. */
    public static Mob mob(Level level, double x, double y, double z) {
        return add(new Mob(new EntityType<>(), level), x, y, z);
    }

    /** A hostile mob at the point, added to the level. */
    public static Monster monster(Level level, double x, double y, double z) {
        return add(new Monster(level), x, y, z);
    }

    private static <T extends Mob> T add(T mob, double x, double y, double z) {
        mob.setPos(x, y, z);
        mob.m_9236_().m_7967_(mob);
        return mob;
    }
}

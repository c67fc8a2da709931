// Stand-in for Minecraft's BlockPos: the whole-block position, compared by value.
package net.minecraft.core;

import net.minecraft.world.phys.Vec3;

public record BlockPos(int x, int y, int z) {
    /** The block that contains the point. */
    public static BlockPos m_274446_(Vec3 point) {
        return new BlockPos((int) Math.floor(point.f_82479_), (int) Math.floor(point.f_82480_),
                (int) Math.floor(point.f_82481_));
    }
}

// Stand-in for Minecraft's ServerLevel: a server-side level; particles are not sent anywhere.
package net.minecraft.server.level;

import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public ServerLevel(ResourceLocation dimension) {
        super(dimension, false);
    }

    /** Sends particles: nothing is drawn here; answers how many were sent. */
    public int m_8767_(SimpleParticleType type, double x, double y, double z, int count,
                        double dx, double dy, double dz, double speed) {
        return 0;
    }
}

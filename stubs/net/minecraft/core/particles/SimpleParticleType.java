// Stand-in for Minecraft's SimpleParticleType: a particle kind; nothing is drawn.
package net.minecraft.core.particles;

public final class SimpleParticleType {
}

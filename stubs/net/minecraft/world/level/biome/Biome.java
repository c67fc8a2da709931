// Stand-in for Minecraft's Biome: only named as the type of biome keys.
package net.minecraft.world.level.biome;

public final class Biome {
    private Biome() {}
}

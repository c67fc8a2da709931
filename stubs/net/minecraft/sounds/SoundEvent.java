// Stand-in for Minecraft's SoundEvent: a sound kind; nothing is played.
package net.minecraft.sounds;

public final class SoundEvent {
}

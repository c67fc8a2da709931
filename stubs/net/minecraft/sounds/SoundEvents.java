// Stand-in for Minecraft's SoundEvents: distinct sound kinds; nothing is played.
package net.minecraft.sounds;

/**
 * Each sound is a bare object without the location that every Minecraft SoundEvent carries. So
 * these fields differ only by object identity, and printing one shows no sound name.
 */
public final class SoundEvents {
    public static final SoundEvent f_11677_ = new SoundEvent();
    public static final SoundEvent f_11680_ = new SoundEvent();
    public static final SoundEvent f_11700_ = new SoundEvent();
    public static final SoundEvent f_11789_ = new SoundEvent();
    public static final SoundEvent f_11852_ = new SoundEvent();
    public static final SoundEvent f_11880_ = new SoundEvent();
    public static final SoundEvent f_11883_ = new SoundEvent();
    public static final SoundEvent f_11945_ = new SoundEvent();
    public static final SoundEvent f_11983_ = new SoundEvent();
    public static final SoundEvent f_11987_ = new SoundEvent();
    public static final SoundEvent f_11999_ = new SoundEvent();
    public static final SoundEvent f_12052_ = new SoundEvent();
    public static final SoundEvent f_12098_ = new SoundEvent();
    public static final SoundEvent f_12277_ = new SoundEvent();
    public static final SoundEvent f_12346_ = new SoundEvent();
    public static final SoundEvent f_12357_ = new SoundEvent();
    public static final SoundEvent f_12362_ = new SoundEvent();
    public static final SoundEvent f_12363_ = new SoundEvent();
    public static final SoundEvent f_12388_ = new SoundEvent();
    public static final SoundEvent f_12404_ = new SoundEvent();
    public static final SoundEvent f_12423_ = new SoundEvent();
    public static final SoundEvent f_12500_ = new SoundEvent();
    public static final SoundEvent f_12513_ = new SoundEvent();
    public static final SoundEvent f_12514_ = new SoundEvent();
    public static final SoundEvent f_12553_ = new SoundEvent();
    public static final SoundEvent f_12554_ = new SoundEvent();
    public static final SoundEvent f_12557_ = new SoundEvent();
    public static final SoundEvent f_12558_ = new SoundEvent();
    public static final SoundEvent f_12563_ = new SoundEvent();
    public static final SoundEvent f_12577_ = new SoundEvent();
    public static final SoundEvent f_12644_ = new SoundEvent();
    public static final SoundEvent f_144162_ = new SoundEvent();
    public static final SoundEvent f_144200_ = new SoundEvent();
    public static final SoundEvent f_144202_ = new SoundEvent();
    public static final SoundEvent f_144203_ = new SoundEvent();
    public static final SoundEvent f_144231_ = new SoundEvent();
    public static final SoundEvent f_144243_ = new SoundEvent();
    public static final SoundEvent f_215712_ = new SoundEvent();
    public static final SoundEvent f_215778_ = new SoundEvent();

    private SoundEvents() {}
}

/*
 * Calls each Lich Lord ability class's register with the same registrar, in a fixed order. It
 * holds no state and has a private constructor.
 */
package net.melverio.aspect_twilight.skills.content.lich_lord;

import java.util.function.Consumer;

import net.melverio.shadow_slave.skills.SkillNode;

/**
 * Lich Lord content registry.
 */
public final class LichLordContent {

  private LichLordContent() {}

  public static void register(Consumer<SkillNode> registrar) {
    SpectralBlinkAbility.register(registrar);
    LichBoltAbility.register(registrar);
    GhastlyWailAbility.register(registrar);
    GraspingShadeAbility.register(registrar);
    HollowStepAbility.register(registrar);
    CurseOfAgesAbility.register(registrar);
    SoulSiphonAbility.register(registrar);
    UndyingWillAbility.register(registrar);
    NecroticNovaAbility.register(registrar);
  }
}

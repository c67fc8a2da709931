package net.melverio.aspect_twilight.aspects;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.melverio.aspect_twilight.TestHost;
import net.melverio.shadow_slave.api.ElementAPI;
import net.melverio.shadow_slave.aspects.Element;
import net.melverio.shadow_slave.aspects.flaw.FlawDefinition;
import net.melverio.shadow_slave.aspects.innate.InnateAbilityDefinition;
import net.melverio.shadow_slave.helpers.BonusHelper;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/** The host's side of jobs 3 to 6: one element's flaws and innates, made from its registered factories. */
final class Passives {
    static final float D = 1e-5F;
    private static final List<String> KEYS = List.of("ice_vulnerability", "fire_vulnerability",
            "concussive_vulnerability", "knightmetal_vulnerability", "soul_vulnerability", "mind_vulnerability",
            "poison_resistance", "corruption_resistance", "wither_resistance", "soul_resistance", "ice_resistance",
            "parry_resistance", "mind_resistance", "sound_resistance");

    private final Map<String, FlawDefinition> flaws = new LinkedHashMap<>();
    private final Map<String, InnateAbilityDefinition> innates = new LinkedHashMap<>();

    private Passives(Element element) {
        ElementAPI.getFlaws(element).forEach((id, factory) -> flaws.put(id, factory.get()));
        ElementAPI.getInnateAbilities(element).forEach((id, factory) -> innates.put(id, factory.get()));
    }

    /** Starts the mod and makes the element's three flaws and three innates. */
    static Passives of(String element) {
        TestHost.start();
        Passives passives = new Passives(ElementAPI.getElements().get(element));
        assertEquals(6, passives.flaws.size() + passives.innates.size(), element);
        return passives;
    }

    /** One server tick at the game time: ticks the named flaws and innates, or all six if none is named. */
    void tick(Player player, long time, String... ids) {
        player.m_9236_().setGameTime(time);
        List<String> only = List.of(ids);
        flaws.forEach((id, flaw) -> { if (only.isEmpty() || only.contains(id)) flaw.tick(player); });
        innates.forEach((id, innate) -> { if (only.isEmpty() || only.contains(id)) innate.tick(player); });
    }

    /** The player strikes the target: every innate hears of it. */
    void strike(Player player, LivingEntity target) {
        innates.values().forEach(innate -> innate.onAttack(player, target));
    }

    /** The attacker's hit on the victim, once the last hit's immunity has run out: the hurt timer is fresh. */
    static void hit(LivingEntity victim, LivingEntity attacker) {
        victim.f_19802_ = 0;
        victim.m_6469_(victim.m_9236_().m_269111_().m_269333_(attacker), 1F);
    }

    /** This tick's resistance or vulnerability, as the host reads it. */
    static float bonus(LivingEntity entity, String key) {
        return BonusHelper.get(entity, key);
    }

    /** On a client-side level, fresh hits, strikes and ticks give nothing to anyone. */
    static void assertIdleOnClient(String element) {
        Passives passives = of(element);
        Level level = new Level(TestHost.TWILIGHT_FOREST, true);
        level.setBiome(new ResourceLocation("twilightforest", "glacier"));
        Player player = new Player(level);
        level.m_7967_(player);
        Mob mob = TestHost.mob(level, 1, 64, 0);
        for (int i = 0; i < 100; i++) {
            player.setHealth(20);
            hit(player, mob);
            passives.strike(player, mob);
            passives.tick(player, 1000 + i);
        }
        for (String key : KEYS) assertEquals(0F, bonus(player, key), key);
        assertTrue(player.getActiveEffects().isEmpty(), element);
        assertTrue(mob.getActiveEffects().isEmpty(), element);
        assertTrue(player.getPersistentData().isEmpty(), element);
    }
}

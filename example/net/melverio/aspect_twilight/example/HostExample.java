// Example host: does the part of Forge, twilightforest and the shadow_slave host mod that starts this
// mod, then prints what the mod registered and, given a skill id, uses that one skill.
package net.melverio.aspect_twilight.example;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.melverio.aspect_twilight.AspectTwilight;
import net.melverio.aspect_twilight.evolution.HydraSlayerListener;
import net.melverio.shadow_slave.api.AddonRegistrationEvent;
import net.melverio.shadow_slave.api.AttributeAPI;
import net.melverio.shadow_slave.api.ElementAPI;
import net.melverio.shadow_slave.api.EnchantmentAPI;
import net.melverio.shadow_slave.api.MemoryAPI;
import net.melverio.shadow_slave.api.SkillAPI;
import net.melverio.shadow_slave.aspects.AspectRankTier;
import net.melverio.shadow_slave.aspects.Element;
import net.melverio.shadow_slave.aspects.evolution.AspectEvolutionPath;
import net.melverio.shadow_slave.registry.BonusRegistry;
import net.melverio.shadow_slave.skills.SkillBehavior;
import net.melverio.shadow_slave.skills.SkillNode;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.item.Item;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.registries.ForgeRegistries;

import twilightforest.entity.projectile.LichBolt;

/**
 * Holds only static steps. main runs start, then printRegistered, and runs useSkill only if an id
 * is given. TestHost.start calls the same start, so tests load the mod the same way.
 */
public final class HostExample {
    /**
     * The six set names crossed with the four SLOTS give 24 item paths, such as steeleaf_helmet.
     */
    private static final String[] FOUR_PIECE_SETS = {"steeleaf", "ironwood", "knightmetal", "fiery", "arctic", "yeti"};
    private static final String[] SLOTS = {"helmet", "chestplate", "leggings", "boots"};

    private HostExample() {}

    /**
     * Only the first argument is read, as a skill id; any further arguments are ignored.
     */
    public static void main(String[] args) {
        start();
        printRegistered();
        if (args.length > 0) useSkill(args[0]);
    }

    /** Starts the mod as its hosts do. */
    public static void start() {
        // twilightforest's items, as that mod registers them
        for (String set : FOUR_PIECE_SETS) {
            for (String slot : SLOTS) registerItem(set + "_" + slot);
        }
        // Naga gets only a chestplate and leggings outside the slot loop, which makes 26 items in
        // all.
        registerItem("naga_chestplate");
        registerItem("naga_leggings");

        // Order matters: items go into the registry first, then the mod object is built and the
        // listener class is registered, and the addon event is posted last. Whatever the
        // constructor and the listener put on the bus is therefore in place when the event fires;
        // an event posted earlier reaches only earlier subscribers.
        new AspectTwilight();                                    // Forge constructs the @Mod class
        // Passing the Class rather than an instance hooks up its static handler methods, as
        // Forge's subscriber scan does.
        MinecraftForge.EVENT_BUS.register(HydraSlayerListener.class); // Forge's EventBusSubscriber scan
        MinecraftForge.EVENT_BUS.post(new AddonRegistrationEvent());  // the host mod's addon phase
    }

    private static void registerItem(String path) {
        // The registry key and the string handed to the Item are built from the same path,
        // twilightforest:<path>.
        ForgeRegistries.ITEMS.register(new ResourceLocation("twilightforest", path), new Item("twilightforest:" + path));
    }

    private static void printRegistered() {
        for (Element element : ElementAPI.getElements().values()) {
            System.out.println("Element " + element.id() + " (" + element.name() + ")");
            System.out.println("  flaws:   " + ElementAPI.getFlaws(element).keySet());
            System.out.println("  innates: " + ElementAPI.getInnateAbilities(element).keySet());
            ElementAPI.getAbilityKits(element).forEach((id, kit) ->
                    System.out.println("  kit " + id + ": " + kit.get().abilities()));
            List<String> tiers = new ArrayList<>();
            for (AspectRankTier tier : ElementAPI.getTiers(element)) {
                // A tier prints as rank, essence, a slash and the multiplier, with the attributes
                // appended and no separator.
                tiers.add(tier.rank() + " " + tier.essence() + "/" + tier.multiplier() + tier.attributes());
            }
            System.out.println("  tiers:   " + tiers);
        }
        System.out.println("Skills (" + SkillAPI.getNodes().size() + "): " + SkillAPI.getNodes().keySet());
        System.out.println("Attributes: " + AttributeAPI.getFactories().keySet());
        System.out.println("Enchantments: " + EnchantmentAPI.getFactories().keySet());
        // Resistance and vulnerability tables print under the same Bonus label, so a key present
        // in both appears twice.
        BonusRegistry.getResistanceTypes().forEach((key, types) -> System.out.println("Bonus " + key + ": " + types));
        BonusRegistry.getVulnerabilityTypes().forEach((key, types) -> System.out.println("Bonus " + key + ": " + types));
        // Only Element.DRAGON's evolution paths are printed, with each condition shown through
        // describe().
        for (AspectEvolutionPath path : ElementAPI.getEvolutionPaths(Element.DRAGON)) {
            System.out.println("Dragon evolution " + path.from() + " -> " + path.to() + ": "
                    + path.conditions().stream().map(c -> c.describe()).toList());
        }
        for (List<Item> set : MemoryAPI.getArmorSets()) System.out.println("Armor set " + set);
    }

    /** A hostile mob, as the game's monsters are. */
    private static final class Monster extends Mob implements Enemy {
        /**
         * Each mob gets a fresh EntityType. Implementing Enemy is all that sets this class apart
         * from a plain Mob.
         */
        Monster(ServerLevel level) {
            super(new EntityType<>(), level);
        }
    }

    /**
     * Uses the skill as the host does: a wounded player in the twilightforest, one hostile mob three
     * blocks ahead.
     */
    private static void useSkill(String id) {
        // An unknown id prints a message and returns before any level or entity is built.
        SkillNode node = SkillAPI.getNodes().get(id);
        if (node == null) {
            System.out.println("No skill " + id);
            return;
        }
        // Uses the same dimension id as TestHost.TWILIGHT_FOREST.
        ServerLevel level = new ServerLevel(new ResourceLocation("twilightforest", "twilight_forest"));
        ServerPlayer player = new ServerPlayer(level);
        player.setPos(0.0, 64.0, 0.0);
        player.setHealth(10.0F);
        Mob mob = new Monster(level);
        // The mob's spot is derived from the player after setPos, so the player must be placed
        // first; 3.0 gives the three blocks of the doc comment.
        Vec3 ahead = player.m_20182_().m_82549_(player.m_20154_().m_82490_(3.0));
        mob.setPos(ahead.f_82479_, ahead.f_82480_, ahead.f_82481_);
        // Both entities are added before the snapshot, so only entities the skill spawns count as
        // added below.
        level.m_7967_(player);
        level.m_7967_(mob);
        // List.copyOf takes a fixed copy, so later additions to the level do not show up in it.
        List<Entity> before = List.copyOf(level.getEntities());

        // Only the first mode is used, and get(0) throws if a node has none; RegistrationTest
        // requires exactly one mode per node.
        SkillBehavior behavior = node.getModes().get(0).getBehavior();
        boolean canActivate = behavior.canActivate(player);
        System.out.println("Using " + id + ": canActivate=" + canActivate);
        // activate runs only when canActivate returns true.
        if (canActivate) behavior.activate(player);

        print("player", player);
        print("mob", mob);
        for (Entity entity : level.getEntities()) {
            // contains compares with equals, so both entities already present are skipped, and
            // what remains is what activate added.
            if (!before.contains(entity)) {
                // The ownership note is added only for a LichBolt whose owner is this same player
                // object.
                String owner = entity instanceof LichBolt bolt && bolt.getOwner() == player ? ", owned by the player" : "";
                System.out.println("added " + entity.getClass().getSimpleName() + " at " + entity.m_20182_()
                        + " moving " + entity.m_20184_() + owner);
            }
        }
    }

    /**
     * One format serves both the player and the mob, so their output lines can be compared field
     * by field.
     */
    private static void print(String name, LivingEntity entity) {
        System.out.println(name + ": health " + entity.m_21223_() + "/" + entity.m_21233_()
                + ", effects " + entity.getActiveEffects() + ", frozen ticks " + entity.m_146888_()
                + ", on fire " + entity.getRemainingFireTicks() + ", at " + entity.m_20182_()
                + ", moving " + entity.m_20184_());
    }
}

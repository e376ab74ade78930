/*
 * Drives the mod outside a real game: it loads the mods, raises both trigger chances to 1.0,
 * builds one level with a player and five test groups, ticks it 200 times, and only then prints
 * what it finds. Nothing is read back during the loop, so every line of output shows the world as
 * it stands after the last tick. spawn gives an entity its position and hands it to the level;
 * report prints one living entity's label, equipment, effects and changed attributes.
 */
import cn.lanvovik.zombie_infection_mod_1782878027.config.ModConfig;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.monster.ZombieVillager;
import net.minecraft.world.entity.npc.VillagerData;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Plays the host's part: loads the mod as Forge does, then runs a small world in which a zombie villager of
 * each profession the mod handles stands among zombies, and reports what became of each of them.
 */
public final class ZombieInfectionExample {
    /**
     * Each entry seeds one group, and its index i sets that group's x position in main, so adding
     * a sixth entry places a sixth group 50 blocks further along.
     */
    private static final List<VillagerProfession> PROFESSIONS = List.of(VillagerProfession.f_35594_,
            VillagerProfession.f_35599_, VillagerProfession.f_35586_, VillagerProfession.f_35589_,
            VillagerProfession.f_35596_);

    private ZombieInfectionExample() {
    }

    public static void main(String[] args) {
        ModLoader.loadMods();
        // Every scan casts, so that a short run shows each ability.
        ModConfig.ZVA_TRIGGER_CHANCE.set(1.0);
        ModConfig.CLERIC_TRIGGER_CHANCE.set(1.0);

        ServerLevel level = new ServerLevel();
        ServerPlayer player = new ServerPlayer(level);
        // At z = -100 the player is at least 100 blocks from every group, well outside the
        // config's 8-block default radii, and report skips it.
        player.setPos(0, 0, -100);
        level.m_7967_(player);
        // Villager i stands at x = i * 50, so the groups sit at 0, 50, 100, 150 and 200, each 50
        // blocks from the next.
        for (int i = 0; i < PROFESSIONS.size(); i++) {
            ZombieVillager villager = EntityType.ZOMBIE_VILLAGER.create(level);
            villager.setVillagerData(new VillagerData(PROFESSIONS.get(i)));
            spawn(level, villager, i * 50, 0);
            for (int j = 0; j < 3; j++) {
                Zombie zombie = new Zombie(level);
                // Zombie 0 gets an iron sword in MAINHAND, zombie 1 an iron chestplate looked up
                // in the item registry, and zombie 2 nothing, so each group has three different
                // targets.
                if (j == 0) {
                    zombie.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.IRON_SWORD));
                } else if (j == 1) {
                    zombie.m_8061_(EquipmentSlot.CHEST, new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("iron_chestplate"))));
                }
                // Puts zombie j on a 3-block ring around its villager at j * 2.1 radians; for i =
                // 1 and j = 1 that is about (48.49, 2.59).
                spawn(level, zombie, i * 50 + 3 * Math.cos(j * 2.1), 3 * Math.sin(j * 2.1));
            }
        }
        // At (204, 4) the creeper is about 5.66 blocks from the last villager at (200, 0), so only
        // the fifth group has it in range.
        spawn(level, EntityType.CREEPER.create(level), 4 * 50 + 4, 4);

        for (int tick = 0; tick < 200; tick++) {
            level.tick();
        }

        System.out.println("Zombie Infection: " + ForgeRegistries.MOB_EFFECTS.getValues().size() + " effects registered, "
                + level.m_46467_() + " ticks run");
        for (Entity entity : level.getEntities()) {
            if (entity instanceof LivingEntity living && !(entity instanceof ServerPlayer)) {
                report(living);
            }
        }
    }

    private static void spawn(ServerLevel level, Entity entity, double x, double z) {
        entity.setPos(x, 0, z);
        level.m_7967_(entity);
    }

    private static void report(LivingEntity entity) {
        // Zombie villagers are labelled with their type and profession name, creepers with a fixed
        // word, and everything else with its type's string form.
        String name = entity instanceof ZombieVillager villager
                ? entity.m_6095_() + " (" + villager.m_7141_().m_35571_().name() + ")"
                : entity instanceof Creeper ? "creeper" : entity.m_6095_().toString();
        System.out.println(name + " #" + entity.m_19879_());
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            if (!entity.m_6844_(slot).m_41619_()) {
                System.out.println("  " + slot + ": " + entity.m_6844_(slot));
            }
        }
        for (MobEffectInstance effect : entity.m_21220_()) {
            System.out.println("  effect " + ForgeRegistries.MOB_EFFECTS.getKey(effect.getEffect())
                    + " amplifier " + effect.getAmplifier() + ", " + effect.getDuration() + " ticks left");
        }
        for (AttributeInstance attribute : entity.getAttributes()) {
            // Prints only attributes whose two values differ, shown as the first value followed by
            // the second.
            if (attribute.m_22135_() != attribute.m_22115_()) {
                System.out.printf("  %s %.2f -> %.2f%n", attribute.getAttribute(), attribute.m_22115_(), attribute.m_22135_());
            }
        }
    }
}

/*
 * Checks that a zombie's scale tag on the server reaches its client twin, resizing both its hitbox
 * and its rendered model. A scale of 1, a missing tag or a creeper must leave the twin as it was.
 * Each case spawns server entities, makes copies with matching ids in a fresh ClientLevel, then
 * spawns a ServerPlayer, whose arrival posts StartTracking for each entity already present;
 * assertions read only the copies.
 */
package cn.lanvovik.zombie_infection_mod_1782878027.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.lanvovik.zombie_infection_mod_1782878027.LoadedModTest;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** A zombie's stored scale sent to a tracking player's client, resizing its hitbox and its drawn model. */
class ScaleSyncTest extends LoadedModTest {
    private ClientLevel client;

    @BeforeEach
    void openClientLevel() {
        // A new client level per test, so twins from an earlier test are not found.
        client = new ClientLevel();
        Minecraft.m_91087_().f_91073_ = client;
    }

    /** A server entity, with its scale tag when one is given, and its twin on the client. */
    private <T extends LivingEntity> T twin(EntityType<T> type, Double scale) {
        T server = type.create(level);
        if (scale != null) {
            server.getPersistentData().m_128347_(EntityScaleHandler.TAG_SCALE, scale);
        }
        // Spawned before any player exists, so no StartTracking fires until the test spawns one.
        spawn(server, 0, 0);
        T onClient = type.create(client);
        // The shared numeric id is the only link between the two; each Entity draws its own random
        // UUID.
        onClient.setId(server.m_19879_());
        client.m_7967_(onClient);
        return onClient;
    }

    private static float drawnScale(LivingEntity entity) {
        PoseStack poseStack = new PoseStack();
        float scale = new LivingEntityRenderer().render(entity, poseStack).scaleX();
        // Whatever was pushed while drawing must have been popped, leaving only the starting pose.
        assertTrue(poseStack.clear());
        return scale;
    }

    @Test
    void aTrackedZombieOfScaleTwoIsTwiceAsLargeOnTheClient() {
        Zombie zombie = twin(EntityType.ZOMBIE, 2.0);

        spawn(new ServerPlayer(level), 5, 0);

        assertEquals(2.0, zombie.getPersistentData().m_128459_(EntityScaleHandler.TAG_SCALE));
        // 1.2 and 3.9 are twice vanilla's 0.6 by 1.95 zombie box.
        assertEquals(1.2, zombie.m_20191_().getXsize(), 1e-6);
        assertEquals(3.9, zombie.m_20191_().maxY() - zombie.m_20191_().minY(), 1e-6);
        assertEquals(2.0f, drawnScale(zombie));
    }

    @Test
    void scaleOneNoTagOrAnotherKindOfEntityStaysAsItWas() {
        LivingEntity scaleOne = twin(EntityType.ZOMBIE, 1.0);
        LivingEntity untagged = twin(EntityType.ZOMBIE, null);
        LivingEntity creeper = twin(EntityType.CREEPER, 2.0);
        AABB zombieBox = untagged.m_20191_();
        AABB creeperBox = creeper.m_20191_();

        spawn(new ServerPlayer(level), 5, 0);
        // Even with the tag set on the client and its size recomputed, the creeper must keep its
        // box.
        creeper.getPersistentData().m_128347_(EntityScaleHandler.TAG_SCALE, 2.0);
        creeper.m_6210_();

        assertEquals(zombieBox, scaleOne.m_20191_());
        assertEquals(zombieBox, untagged.m_20191_());
        assertFalse(untagged.getPersistentData().m_128441_(EntityScaleHandler.TAG_SCALE));
        assertEquals(creeperBox, creeper.m_20191_());
        for (LivingEntity entity : new LivingEntity[] {scaleOne, untagged, creeper}) {
            assertEquals(1.0f, drawnScale(entity));
        }
    }
}

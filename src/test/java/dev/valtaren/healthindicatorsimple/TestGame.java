package dev.valtaren.healthindicatorsimple;

import com.mojang.blaze3d.platform.InputConstants;

import dev.architectury.platform.Platform;
import dev.valtaren.healthindicatorsimple.client.config.ConfigPersistence;
import dev.valtaren.healthindicatorsimple.client.config.HealthIndicatorConfig;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.function.Consumer;

import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.SubmitNodeStorage;
import net.minecraft.world.entity.LivingEntity;

/** The stand-in game as the tests drive it: the mod booted through the loader stand-in, then a fresh level per test. */
public final class TestGame {
    /**
     * The same file the mod writes on boot; tests read, overwrite and delete it directly.
     */
    public static final Path CONFIG = Platform.getConfigFolder().resolve("health_indicator_simple.json");
    /**
     * Client entrypoints run once per JVM. Later starts only reload the config instead of
     * registering keys and render types again.
     */
    private static boolean booted;

    private TestGame() {
    }

    /** Default config (the file written anew), a new level holding only the local player, no screen. */
    public static Minecraft start() throws Exception {
        // Deleting first makes load write defaults anew, so each test starts from the default
        // config whatever an earlier test saved.
        Files.deleteIfExists(CONFIG);
        if (booted) {
            ConfigPersistence.load();
        } else {
            FabricLoaderImpl.invokeClientEntrypoints();
            booted = true;
        }
        Minecraft client = Minecraft.getInstance();
        // A new level drops the entities spawned by earlier tests.
        client.level = new ClientLevel(false);
        client.player = new LocalPlayer("Steve");
        client.level.addEntity(client.player);
        // The Minecraft instance is shared between tests, so crosshair target and screen left by a
        // previous test are cleared.
        client.crosshairPickEntity = null;
        client.screen = null;
        return client;
    }

    public static <T extends LivingEntity> T spawn(T entity) {
        // Five blocks out along z keeps the entity inside the default 32-block distance filter.
        entity.setPos(0, 0, 5);
        Minecraft.getInstance().level.addEntity(entity);
        return entity;
    }

    /** What the entity submitted in a new frame. */
    public static SubmitNodeStorage frame(LivingEntity entity) {
        return Minecraft.getInstance().renderFrame().get(entity.getId());
    }

    /** The sprite paths of the frame's icons, in drawing order. */
    public static List<String> sprites(SubmitNodeStorage frame) {
        return frame.quads.stream().filter(quad -> quad.sprite() != null).map(quad -> quad.sprite().getPath()).toList();
    }

    public static long count(SubmitNodeStorage frame, String sprite) {
        return sprites(frame).stream().filter(sprite::equals).count();
    }

    /** Edits the live config as the screen and keys do, and applies it. */
    public static void configure(Consumer<HealthIndicatorConfig> change) {
        change.accept(ConfigPersistence.get());
        ConfigPersistence.applyFromMemory();
    }

    /** Binds the mapping to a key the way the screen does, presses it and runs a client tick. */
    public static void press(KeyMapping mapping, char key) {
        InputConstants.Key bound = InputConstants.Type.KEYSYM.getOrCreate(key);
        mapping.setKey(bound);
        // Rebuilds the key lookup so that click finds the newly bound key.
        KeyMapping.resetMapping();
        KeyMapping.click(bound);
        Minecraft.getInstance().tick();
    }
}

// Stand-in for the Minecraft client (plain: no window, no server). Holds the level, the player, the
// screen and the crosshair target; tick() and renderFrame() run a client tick and a frame as the game does.
package net.minecraft.client;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.architectury.event.events.client.ClientLifecycleEvent;
import dev.architectury.event.events.client.ClientTickEvent;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.SubmitNodeStorage;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.resources.model.AtlasManager;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    /** The game folder: the system property standin.gameDir, else run/. */
    public final File gameDirectory = new File(System.getProperty("standin.gameDir", "run"));
    public final Options options = new Options(gameDirectory);
    public final Font font = new Font();
    public final MultiPlayerGameMode gameMode = new MultiPlayerGameMode();
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
    private final AtlasManager atlasManager = new AtlasManager();
    public ClientLevel level;
    public LocalPlayer player;
    public Screen screen;
    public Entity crosshairPickEntity;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public EntityRenderDispatcher getEntityRenderDispatcher() {
        return entityRenderDispatcher;
    }

    public AtlasManager getAtlasManager() {
        return atlasManager;
    }

    /**
     * Always the player here; the game returns its own camera entity, which differs while
     * spectating another entity.
     */
    public Entity getCameraEntity() {
        return player;
    }

    /**
     * Only stores the screen; the game also removes the old screen and initialises the new one.
     */
    public void setScreen(Screen newScreen) {
        screen = newScreen;
    }

    /** One client tick: the entities tick, then the client tick event fires. */
    public void tick() {
        if (level != null) {
            level.entitiesForRendering().forEach(Entity::tick);
        }
        ClientTickEvent.CLIENT_POST.invoker().tick(this);
    }

    public void stop() {
        ClientLifecycleEvent.CLIENT_STOPPING.invoker().stateChanged(this);
    }

    /** One frame: every living entity is extracted, then submitted; what each submitted, by entity id. */
    public Map<Integer, SubmitNodeStorage> renderFrame() {
        Map<Integer, SubmitNodeStorage> frame = new LinkedHashMap<>();
        CameraRenderState camera = new CameraRenderState();
        for (Entity entity : level.entitiesForRendering()) {
            if (entity instanceof LivingEntity living) {
                LivingEntityRenderer renderer = entityRenderDispatcher.getRenderer(living);
                LivingEntityRenderState state = renderer.createRenderState();
                renderer.extractRenderState(living, state, 1.0F);
                SubmitNodeStorage storage = new SubmitNodeStorage();
                renderer.submit(state, new PoseStack(), storage, camera);
                frame.put(living.getId(), storage);
            }
        }
        return frame;
    }
}

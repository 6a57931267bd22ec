/*
 * Boots the mod through the loader's client entrypoints with no config file present, then checks
 * what start-up leaves behind. It looks for the log line, a freshly written default config, six
 * key mappings in a fixed order under the mod's category, the icon render type, and the access
 * interface on render states.
 */
package dev.valtaren.healthindicatorsimple.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;

import dev.valtaren.healthindicatorsimple.TestGame;
import dev.valtaren.healthindicatorsimple.client.access.LivingEntityRenderStateAccess;
import dev.valtaren.healthindicatorsimple.client.config.HealthIndicatorConfig;
import dev.valtaren.healthindicatorsimple.client.render.IndicatorRenderTypes;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;

import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;

import org.junit.jupiter.api.Test;

class HealthIndicatorSimpleClientTest {
    @Test
    void loaderStartsTheModWithDefaultConfigKeysAndRenderTypes() throws Exception {
        // Deleting the file first makes initialization write a default one, which the read-back
        // below relies on.
        Files.deleteIfExists(TestGame.CONFIG);
        PrintStream stderr = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Standard error is swapped for a buffer so the start-up message can be searched. The
        // finally block restores it even if initialization throws.
        System.setErr(new PrintStream(log, true));
        try {
            FabricLoaderImpl.invokeClientEntrypoints();
        } finally {
            System.setErr(stderr);
        }

        assertTrue(log.toString().contains("Health Indicator Simple client initialized"), log.toString());
        HealthIndicatorConfig written = new Gson().fromJson(Files.readString(TestGame.CONFIG), HealthIndicatorConfig.class);
        assertEquals(40, written.display.hearts.maxVisibleHearts);
        // The mod's translation prefix is stripped from each mapping name, so the list compares
        // bare names in registration order.
        assertEquals(List.of("open_config", "increase_offset", "decrease_offset", "toggle_health", "toggle_armor", "toggle_nametags"),
            Minecraft.getInstance().options.keyMappings.stream()
                .map(mapping -> mapping.getName().replace("key.health_indicator_simple.", "")).toList());
        assertEquals("health_indicator_simple:main", Minecraft.getInstance().options.keyMappings.getFirst().getCategory().id().toString());
        assertNotNull(IndicatorRenderTypes.icons());
        assertInstanceOf(LivingEntityRenderStateAccess.class, new LivingEntityRenderState());
        // A state built directly, never passed through extraction, reports -1 as its entity id.
        assertEquals(-1, ((LivingEntityRenderStateAccess) new LivingEntityRenderState()).healthIndicatorSimple$getEntityId());
    }
}

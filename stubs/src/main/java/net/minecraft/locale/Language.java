// Stand-in for Minecraft's language: en_us.json of every loaded mod, read from the classpath.
package net.minecraft.locale;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.loader.impl.FabricLoaderImpl;

public final class Language {
    private static Language instance;
    private final Map<String, String> entries = new HashMap<>();

    private Language() {
        for (String namespace : FabricLoaderImpl.modIds()) {
            var stream = Language.class.getClassLoader().getResourceAsStream("assets/" + namespace + "/lang/en_us.json");
            if (stream == null) {
                continue;
            }
            try (Reader reader = new InputStreamReader(stream, StandardCharsets.UTF_8)) {
                entries.putAll(new Gson().<Map<String, String>>fromJson(reader, new TypeToken<Map<String, String>>() {}.getType()));
            } catch (IOException exception) {
                throw new IllegalStateException("Unreadable language file of " + namespace, exception);
            }
        }
    }

    /**
     * The table is built once, on the first call, and kept from then on; the game instead swaps in
     * a new instance whenever resources reload.
     */
    public static synchronized Language getInstance() {
        if (instance == null) {
            instance = new Language();
        }
        return instance;
    }

    /** The translation, or the key itself when there is none, as the game shows it. */
    public String getOrDefault(String key) {
        return entries.getOrDefault(key, key);
    }
}

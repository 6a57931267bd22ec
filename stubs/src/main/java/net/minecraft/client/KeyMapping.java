// Stand-in for Minecraft's key mapping: a bound key, a default, clicks counted through the key lookup.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

public class KeyMapping {
    private static final Map<String, KeyMapping> ALL = new LinkedHashMap<>();
    private static final Map<InputConstants.Key, KeyMapping> MAP = new HashMap<>();
    private final String name;
    private final InputConstants.Key defaultKey;
    private final Category category;
    protected InputConstants.Key key;
    private int clickCount;

    public KeyMapping(String name, int keyCode, Category category) {
        this.name = name;
        this.defaultKey = InputConstants.Type.KEYSYM.getOrCreate(keyCode);
        this.category = category;
        this.key = defaultKey;
        ALL.put(name, this);
        MAP.put(key, this);
    }

    /** A key press as the keyboard handler reports it: the mapping bound to the key gets a click. */
    public static void click(InputConstants.Key key) {
        KeyMapping mapping = MAP.get(key);
        if (mapping != null) {
            mapping.clickCount++;
        }
    }

    /** Rebuilds the key lookup from every mapping's bound key. */
    public static void resetMapping() {
        MAP.clear();
        ALL.values().forEach(mapping -> MAP.put(mapping.key, mapping));
    }

    public boolean consumeClick() {
        if (clickCount == 0) {
            return false;
        }
        clickCount--;
        return true;
    }

    public String getName() {
        return name;
    }

    public InputConstants.Key getDefaultKey() {
        return defaultKey;
    }

    public Category getCategory() {
        return category;
    }

    public void setKey(InputConstants.Key newKey) {
        key = newKey;
    }

    public record Category(Identifier id) {
        public static Category register(Identifier id) {
            return new Category(id);
        }
    }
}

// Stand-in for Minecraft's input constants: keyboard keys by GLFW code, named as the game names them.
package com.mojang.blaze3d.platform;

import java.util.Locale;

import net.minecraft.network.chat.Component;

public final class InputConstants {
    public static final int KEY_K = 75;
    public static final Key UNKNOWN = Type.KEYSYM.getOrCreate(-1);

    private InputConstants() {
    }

    public enum Type {
        KEYSYM;

        public Key getOrCreate(int value) {
            return new Key(this, value);
        }
    }

    public record Key(Type type, int value) {
        public int getValue() {
            return value;
        }

        /** "key.keyboard.k" for letters and digits, "key.keyboard.unknown" for -1, else the code. */
        public String getName() {
            // Other codes give their number here; Minecraft names them, as key.keyboard.space.
            String name = value < 0 ? "unknown"
                : Character.isLetterOrDigit(value) ? String.valueOf((char) value).toLowerCase(Locale.ROOT)
                : String.valueOf(value);
            return "key.keyboard." + name;
        }

        public Component getDisplayName() {
            return Component.literal(getName().substring("key.keyboard.".length()).toUpperCase(Locale.ROOT));
        }
    }
}

// Replacement for Architectury's platform: the config folder is the stand-in game's folder + config.
package dev.architectury.platform;

import java.nio.file.Path;

import net.minecraft.client.Minecraft;

public final class Platform {
    private Platform() {
    }

    public static Path getConfigFolder() {
        return Minecraft.getInstance().gameDirectory.toPath().resolve("config");
    }
}

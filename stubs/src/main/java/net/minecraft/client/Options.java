// Stand-in for Minecraft's options: the key mappings, saved as key_<name>:<key> lines in options.txt.
package net.minecraft.client;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class Options {
    public final List<KeyMapping> keyMappings = new ArrayList<>();
    private final File optionsFile;

    /**
     * Minecraft's Options loads options.txt when it is built. This constructor reads nothing, so
     * saved key bindings are never restored.
     */
    public Options(File gameDirectory) {
        optionsFile = new File(gameDirectory, "options.txt");
    }

    public void save() {
        try {
            Files.createDirectories(optionsFile.toPath().getParent());
            Files.write(optionsFile.toPath(), keyMappings.stream()
                .map(mapping -> "key_" + mapping.getName() + ":" + mapping.key.getName()).toList());
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }
}

// Stand-in for Minecraft's atlas manager: one atlas per id, made on first use.
package net.minecraft.client.resources.model;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.resources.Identifier;

public final class AtlasManager {
    private final Map<Identifier, TextureAtlas> atlases = new HashMap<>();

    public TextureAtlas getAtlasOrThrow(Identifier atlasId) {
        // Makes an atlas for any id; the game throws for an unknown one.
        return atlases.computeIfAbsent(atlasId,
            id -> new TextureAtlas(Identifier.fromNamespaceAndPath(id.getNamespace(), "textures/atlas/" + id.getPath() + ".png")));
    }
}

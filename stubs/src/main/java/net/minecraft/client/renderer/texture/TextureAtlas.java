// Stand-in for a texture atlas: each sprite asked for gets the next cell of a 32x32 grid (no pixels).
package net.minecraft.client.renderer.texture;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

public final class TextureAtlas {
    private static final int CELLS = 32;
    private final Identifier location;
    private final Map<Identifier, TextureAtlasSprite> sprites = new LinkedHashMap<>();

    public TextureAtlas(Identifier location) {
        this.location = location;
    }

    /**
     * Unknown names get a new cell; the game gives its missing sprite.
     */
    public TextureAtlasSprite getSprite(Identifier name) {
        return sprites.computeIfAbsent(name, key -> {
            int cell = sprites.size();
            float u = (cell % CELLS) / (float) CELLS;
            float v = (cell / CELLS) / (float) CELLS;
            return new TextureAtlasSprite(location, key, u, u + 1F / CELLS, v, v + 1F / CELLS);
        });
    }

    /** The sprite whose rectangle holds this UV, for reading back what was drawn; null if none. */
    public TextureAtlasSprite spriteAt(float u, float v) {
        for (TextureAtlasSprite sprite : sprites.values()) {
            if (u >= sprite.getU0() && u <= sprite.getU1() && v >= sprite.getV0() && v <= sprite.getV1()) {
                return sprite;
            }
        }
        return null;
    }
}

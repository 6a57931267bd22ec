// Stand-in for a sprite on a texture atlas: its name and UV rectangle.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.Identifier;

public record TextureAtlasSprite(Identifier atlasLocation, Identifier name, float getU0, float getU1, float getV0, float getV1) {
}

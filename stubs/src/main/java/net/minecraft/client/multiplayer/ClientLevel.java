// Stand-in for the client's level: its entities by id and whether the world is hardcore.
package net.minecraft.client.multiplayer;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.entity.Entity;

public class ClientLevel {
    private final Map<Integer, Entity> entities = new LinkedHashMap<>();
    private final ClientLevelData levelData;

    public ClientLevel(boolean hardcore) {
        levelData = new ClientLevelData(hardcore);
    }

    public void addEntity(Entity entity) {
        entities.put(entity.getId(), entity);
    }

    public Entity getEntity(int id) {
        return entities.get(id);
    }

    public Iterable<Entity> entitiesForRendering() {
        return entities.values();
    }

    public ClientLevelData getLevelData() {
        return levelData;
    }

    public record ClientLevelData(boolean isHardcore) {
    }
}

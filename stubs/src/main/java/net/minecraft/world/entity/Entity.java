// Stand-in for Minecraft's entity (plain: a position, a name, freezing, synced data).
package net.minecraft.world.entity;

import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;

public abstract class Entity {
    private static int nextId = 1;
    protected final SynchedEntityData entityData = new SynchedEntityData();
    /**
     * Ids come from a plain static int counter here; the game uses an atomic counter.
     */
    private final int id = nextId++;
    private final EntityType type;
    private double x;
    private double y;
    private double z;
    private Component customName;
    private int ticksFrozen;
    public int tickCount;

    protected Entity(EntityType type) {
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public EntityType getType() {
        return type;
    }

    public SynchedEntityData getEntityData() {
        return entityData;
    }

    /**
     * Only the coordinates are stored; the game also moves the bounding box along with the
     * position.
     */
    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double distanceToSqr(Entity other) {
        return (x - other.x) * (x - other.x) + (y - other.y) * (y - other.y) + (z - other.z) * (z - other.z);
    }

    public float getBbHeight() {
        return type.height();
    }

    public Component getName() {
        return customName != null ? customName : type.getDescription();
    }

    public boolean hasCustomName() {
        return customName != null;
    }

    public void setCustomName(Component name) {
        customName = name;
    }

    public void setTicksFrozen(int ticks) {
        ticksFrozen = ticks;
    }

    public int getTicksRequiredToFreeze() {
        return 140;
    }

    public boolean isFullyFrozen() {
        return ticksFrozen >= getTicksRequiredToFreeze();
    }

    public void tick() {
        tickCount++;
    }
}

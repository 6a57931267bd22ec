/*
 * Lets a render state carry the numeric id of its entity through a setter and a matching getter.
 */
package dev.valtaren.healthindicatorsimple.client.access;

public interface LivingEntityRenderStateAccess {
    void healthIndicatorSimple$setEntityId(int entityId);

    int healthIndicatorSimple$getEntityId();
}

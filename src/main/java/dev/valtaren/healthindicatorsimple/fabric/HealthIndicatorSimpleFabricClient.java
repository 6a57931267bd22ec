/*
 * Fabric's client entrypoint; all client setup is delegated to HealthIndicatorSimpleClient.init,
 * which runs when Fabric initialises the client.
 */
package dev.valtaren.healthindicatorsimple.fabric;

import dev.valtaren.healthindicatorsimple.client.HealthIndicatorSimpleClient;

import net.fabricmc.api.ClientModInitializer;

/** Fabric's client entrypoint, named in fabric.mod.json. */
public final class HealthIndicatorSimpleFabricClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        HealthIndicatorSimpleClient.init();
    }
}

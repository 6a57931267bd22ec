// Replacement for Architectury's client lifecycle event: fired by the stand-in client when it stops.
package dev.architectury.event.events.client;

import dev.architectury.event.Event;

import net.minecraft.client.Minecraft;

public interface ClientLifecycleEvent {
    Event<ClientState> CLIENT_STOPPING = new Event<>(ClientState.class);

    interface ClientState {
        void stateChanged(Minecraft instance);
    }
}

// Stand-in for another player as the client sees it.
package net.minecraft.client.player;

import net.minecraft.world.entity.player.Player;

public class RemotePlayer extends Player {
    public RemotePlayer(String profileName) {
        super(profileName);
    }
}

// Stand-in for the client's game mode: the attack the player makes.
package net.minecraft.client.multiplayer;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class MultiPlayerGameMode {
    /** The real client sends the attack to the server; the stand-in has no server, so nothing follows. */
    public void attack(Player player, Entity target) {
    }
}

/*
 * Mutable record pairing a player's description with a scene object, a status buffer and three
 * state flags.
 */
package net.ZaldeVel.network;

import net.ZaldeVel.model.SceneObject;

public final class PlayerSlot {
   public PlayerDescription playerInfo;
   public SceneObject peer;
   protected PlayerStatusBuffer listener;
   public boolean active;
   public boolean ready = false;
   public boolean paused = false;
}

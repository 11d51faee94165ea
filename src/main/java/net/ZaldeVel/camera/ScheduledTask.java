package net.ZaldeVel.camera;

/**
 * Task run by the game loop each frame until update returns true.
 */
public interface ScheduledTask {

    /**
     * Called once per frame; returning true ends the calls for this task.
     */
    boolean update(long now, long elapsed);
}

package net.ZaldeVel.camera;

/**
 * Base class of periodically updated controllers.
 */
public abstract class TimedTask
{
    /**
     * Empty by default; subclasses override only if they need it.
     */
    public void tick()
    {
    }

    /** Advances the task.
     * @param currentTime current time
     * @param elapsedTime time since the last update */
    public abstract void update(long currentTime, long elapsedTime);

    /**
     * Empty by default, so a subclass that does not override it keeps its state across a reset.
     */
    public void reset()
    {
    }
}

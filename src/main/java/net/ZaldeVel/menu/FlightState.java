/*
 * Lazily creates one shared FlightState on the first getInstance call, with every flag false and
 * every counter zero; from outside the class only the package-visible active flag can be changed,
 * and isActive reports it.
 */
package net.ZaldeVel.menu;

/** Singleton holding shared flags and counters. */
public final class FlightState
{
    private boolean paused, armed;

    boolean active;
    private int mode, index, level, count;

    private String label = "", tag = "";

    private static FlightState instance = null;

    private FlightState()
    {
        active = false;
        paused = false;
        armed = false;
        mode = 0;
        index = 0;
        level = 0;
        count = 0;
    }

    public static FlightState getInstance()
    {
        if(instance == null)
        {
            instance = new FlightState();
        }
        return instance;
    }

    public final boolean isActive()
    {
        return active;
    }
}

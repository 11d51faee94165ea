/*
 * Turns per-frame updates into calls to onInterval once more than one interval of elapsed time has
 * built up, and returns that call's result.
 */
package net.ZaldeVel.camera;

public abstract class IntervalTask implements ScheduledTask {

    private long interval;
    private long accumulated;

    public IntervalTask(long interval) {
        this.interval = interval;
        this.accumulated = 0;
    }

    @Override
    public final boolean update(long now, long elapsed) {
        accumulated += elapsed;
        if (accumulated > interval) {
            accumulated -= interval;
            // After a long stall the leftover time is dropped. With interval 100 and elapsed 350,
            // the task fires once and resets to 0, with no catch-up calls.
            if (accumulated > interval) {
                accumulated = 0;
            }
            return onInterval(now);
        }
        return false;
    }

    public abstract boolean onInterval(long now);
}

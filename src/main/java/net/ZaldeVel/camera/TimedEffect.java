package net.ZaldeVel.camera;

/**
 * One-shot effect that waits the given number of frames, then runs tick; state counts the ticks.
 */
public abstract class TimedEffect extends TimedEffect2 {

    protected int state;

    public TimedEffect(int frames) {
        super(frames, true);
    }

    public abstract boolean tick();

    @Override
    public boolean step(long now) {
        // frames drops before the test. With frames = 3, the first two steps wait and the third
        // runs tick. From then on frames stays at or below 0, so every step ticks again.
        if (--frames > 0) {
            return false;
        }
        state++;
        return tick();
    }
}

/*
 * Base for frame-driven effects that a subclass advances through step. Each constructor can
 * register the new effect with the game loop as a one-shot.
 */
package net.ZaldeVel.camera;

public abstract class TimedEffect2 {

    protected float startValue;
    protected float value;
    protected int frames;

    public abstract boolean step(long now);

    public TimedEffect2(float targetValue, boolean immediate) {
        this.value = targetValue;
        this.startValue = targetValue;
        if (immediate) {
            GameLoop.getInstance().addOneShot(this);
        }
    }

    public TimedEffect2(int frames, boolean immediate) {
        this.frames = frames;
        GameLoop.getInstance().addOneShot(this);
    }
}

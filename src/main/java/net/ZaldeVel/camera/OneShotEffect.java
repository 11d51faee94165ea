/*
 * enable resets value to 0.3, records the flag and queues this effect as a game-loop one-shot.
 */
package net.ZaldeVel.camera;

public abstract class OneShotEffect extends TimedEffect2 {
    protected boolean enabled;

    public OneShotEffect() {
        super( 0, false );
    }

    public final void enable( boolean state ) {
        value = 0.3f;
        enabled = state;
        GameLoop.getInstance().addOneShot( this );
    }
}

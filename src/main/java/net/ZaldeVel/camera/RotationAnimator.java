/*
 * Spins every registered part about its own axis on each update, scaled by the source's Y-axis
 * value; angles accumulate per part, and nothing moves until a source is set.
 */
package net.ZaldeVel.camera;

import com.jme3.math.Quaternion;

import java.util.Vector;

import net.ZaldeVel.physics.rotor.Vector3Source;

/**
 * rotates registered parts around their axes
 */
public final class RotationAnimator extends TimedTask {
    private Vector3Source source = null;
    private Vector parts = new Vector();
    private Quaternion rotation = new Quaternion();

    public final void setSource( Vector3Source source ) {
        this.source = source;
    }

    public final void addPart( RotatingPart part ) {
        // Duplicates are skipped by equality, so a part added twice spins once.
        if ( !parts.contains( part ) ) {
            parts.add( part );
        }
    }

    @Override
    public final void update( long global, long local ) {
        if ( source == null ) {
            return;
        }

        // Example: local 16,666,667 ns, speed 2 and axis value 1 give 0.0167 × 2 × 3 ≈ 0.1 rad per
        // frame; each node must be set and each axis unit length.
        for ( int i = 0; i < parts.size(); ++i ) {
            ( ( RotatingPart )parts.get( i ) ).angle += ( ( float )local / 1e9f ) * ( ( RotatingPart )parts.get( i ) ).speed * source.getAxisY() * 3;
            ( ( RotatingPart )parts.get( i ) ).node.getLocalTransform().setRotation( rotation.fromAngleNormalAxis( ( ( RotatingPart )parts.get( i ) ).angle, ( ( RotatingPart )parts.get( i ) ).axis ) );
        }
    }
}

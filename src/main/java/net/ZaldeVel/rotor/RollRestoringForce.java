/*
 * Produces a force along a fixed axis, and its torque about the body, from the relative velocity
 * at an anchor point. It uses a lift-like term when that velocity is close to the +Y direction and
 * quadratic drag otherwise.
 */
package net.ZaldeVel.rotor;

import net.ZaldeVel.math.GeometryMath;
import net.ZaldeVel.physics.PhysicsBody;

import org.openmali.FastMath;
import org.openmali.vecmath2.Tuple3f;
import org.openmali.vecmath2.Vector3f;

final public class RollRestoringForce {
    private PhysicsBody vessel;
    private Vector3f anchor;
    private float scale;
    private Vector3f axis;
    private Vector3f upAxis;
    private float liftGain;
    private Vector3f relativeVelocity = new Vector3f();
    private Vector3f rotatedPoint = new Vector3f();
    private Vector3f scratchVelocity = new Vector3f();
    private Vector3f scratchPoint = new Vector3f();
    private float dampingFactor;

    public RollRestoringForce(Vector3f inPt, Vector3f inAxis, float scale, PhysicsBody vessel, float lift, float damping) {
        axis = new Vector3f(inAxis);
        axis.normalize();
        this.scale = scale;
        anchor = new Vector3f(inPt);
        upAxis = new Vector3f(0.0f, 1.0f, 0.0f);
        this.vessel = vessel;
        liftGain = 5.7f;
        dampingFactor = damping;
    }

    final public void applyForce(Vector3f force, Vector3f torque, Vector3f localVelocity) {
        force.setZero();
        torque.setZero();
        vessel.inverseRotate(scratchVelocity, localVelocity);
        vessel.copyOffset((Tuple3f) rotatedPoint);
        // The relative velocity is the vessel offset minus the body-frame local velocity, plus
        // angular velocity × anchor for the point's rotation.
        relativeVelocity.sub(rotatedPoint, scratchVelocity);
        vessel.copyAngularVelocity(rotatedPoint);
        GeometryMath.cross(scratchPoint, rotatedPoint, anchor);
        relativeVelocity.add(scratchPoint);
        float cosTheta = upAxis.dot(relativeVelocity);
        float theta = 0.0f;
        float lv;
        // theta is the angle between the relative velocity and +Y. A zero-length velocity leaves
        // theta at 0, avoiding a division by zero, and yields zero force.
        if ((lv = relativeVelocity.length()) > 0.0) { theta = FastMath.acos(cosTheta / lv); }
        float dragMagnitude;
        // Below 0.5236 rad the magnitude grows with speed² times theta and takes the sign of the
        // velocity along axis.
        if (Math.abs(theta) < 0.5235988f) {
            dragMagnitude = 0.5f * liftGain * dampingFactor * lv * lv * theta * scale;
            dragMagnitude *= Math.signum(relativeVelocity.dot(axis));
        } else {
            // Otherwise the magnitude is quadratic in the velocity component along axis and
            // opposes its sign.
            float velocityAxis = axis.dot(relativeVelocity);
            dragMagnitude = 0.5f * dampingFactor * velocityAxis * velocityAxis * scale;
            dragMagnitude *= -Math.signum(velocityAxis);
        }
        float dx = dragMagnitude * axis.getX();
        float dy = dragMagnitude * axis.getY();
        float dz = dragMagnitude * axis.getZ();
        force.addX(dx);
        force.addY(dy);
        force.addZ(dz);
        // The torque is anchor × force, computed after the force is complete.
        GeometryMath.cross(rotatedPoint, anchor, force);
        torque.add(rotatedPoint);
    }
}

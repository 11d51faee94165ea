/*
 * Computes aerodynamic force and torque for one flat wing panel. Each entry method first sets
 * localVelocity to the panel's airflow. That is either the body velocity at center minus wind
 * (optionally rotated about z), or a given flow plus a term perpendicular to the span.
 * computeWingForce then removes the span component and asks the Evaluator for lift, drag and
 * centre-of-pressure coefficients, using a deflection that depends on the flap type. It forms the
 * lift and drag forces and their moment about the origin of center's frame. Several interface
 * methods only log a message. The working vectors are instance fields reused on every call, so
 * calls on one instance must not overlap.
 */
package net.ZaldeVel.aero;

import net.ZaldeVel.math.GeometryMath;
import net.ZaldeVel.nifty.ConsoleLog;
import net.ZaldeVel.physics.PhysicsBody;

import org.openmali.FastMath;
import org.openmali.vecmath2.Vector3f;

public final class HalfRectangularWing implements AeroSurface {

    //Instanzvariablen
    private PhysicsBody body;
    private FlapType wingType;
    private float planformArea;
    private float rotationScale;
    private float dragFactor;
    private float inducedFactor;
    private float airDensity;
    private float negativeGain;
    private float positiveGain;
    private float tipRange;
    float flapEffectiveness;
    private float dampingFactor;
    Vector3f center;
    private Vector3f chordAxis;
    private Vector3f normal;
    private Vector3f lateralOffset;
    private Vector3f rotationSpeed = new Vector3f();
    private float[] flapAngles;
    private float airbrakeAngle;
    private float elevonAngle;
    private Evaluator aerodynamicModel;
    private Vector3f localVelocity = new Vector3f();
    private Vector3f worldForce = new Vector3f();
    private Vector3f tempVector = new Vector3f();
    private Vector3f forceTemp = new Vector3f();
    private Vector3f momentTemp = new Vector3f();
    private Vector3f torqueTemp = new Vector3f();
    private float flapMax;
    private float flapLimit;
    float[] coefficients = new float[3];
    private float sideslipAngle;
    private float deflection;
    float lastLift;
    private float extraScale;

    /**
     * center, chordAxis and spanAxis are stored by reference, so later changes to those vectors
     * move the panel, while flapAngles is copied. lateralOffset equals spanAxis × (1,0,0) = (0, z,
     * -y), which is perpendicular to both the span and the x axis. For example, span (0,1,0) gives
     * (0,0,-1).
     */
    public HalfRectangularWing(PhysicsBody body, Vector3f center, Evaluator polar, Vector3f chordAxis, Vector3f spanAxis, float wingArea, float airbrakeScale, float inducedDrag, float inducedLift,
            float density, float negativeScale, float positiveScale, float rangeFactor, float elevonFactor, float flapMax, float flapLimit, float flapArea, float dampingFactor, float[] flapAngles,
            FlapType flapType, float elevonAngle, float airbrakeAngle, float extraScale) {
        this.body = body;
        this.center = center;
        this.elevonAngle = elevonAngle;
        this.airbrakeAngle = airbrakeAngle;
        this.flapAngles = new float[flapAngles.length];
        for (int i = 0; i < flapAngles.length; i++) {
            this.flapAngles[i] = flapAngles[i];
        }
        this.aerodynamicModel = polar;
        this.chordAxis = chordAxis;
        this.normal = spanAxis;
        GeometryMath.crossProduct(spanAxis, chordAxis);
        this.planformArea = wingArea;
        this.rotationScale = airbrakeScale;
        this.dragFactor = inducedDrag;
        this.inducedFactor = inducedLift;
        this.airDensity = density;
        this.negativeGain = negativeScale;
        this.positiveGain = positiveScale;
        this.tipRange = rangeFactor;
        this.flapEffectiveness = flapArea;
        this.dampingFactor = dampingFactor;
        this.wingType = flapType;
        this.flapMax = flapMax;
        this.flapLimit = flapLimit;
        this.extraScale = extraScale;
        this.lateralOffset = new Vector3f(0.0F, spanAxis.getZ(), -spanAxis.getY());
    }

    @Override
    public final void calcForceTorqueSimple(Vector3f force, Vector3f torque, Vector3f windVelocity, float mgh, int channel, float channelValue, float flow) {
        // The results are added to force and torque, not assigned.
        addForceTorqueSimple(this.momentTemp, this.torqueTemp, windVelocity, mgh, channel, channelValue, flow);
        force.add(this.momentTemp);
        torque.add(this.torqueTemp);
    }
    
    @Override
    public final void calcForceTorque(Vector3f force, Vector3f torque, Vector3f windVelocity, float mgh, float airdensity, int channel, float channelValue, float engine) {
        // This panel does not support this call. It only logs, and force and torque keep their
        // previous contents.
        ConsoleLog.getInstance().append2("Called calcForceTorque in HalfRectangularWing");
    }
    
    @Override
    public final void addForceTorque(Vector3f accumulateForce, Vector3f accumulateTorque, Vector3f windVelocity, float mgh, float airdensity, int channel, float channelValue, float engine,
            float[] flowStates) {
        ConsoleLog.getInstance().append2("Called addForceTorque in HalfRectangularWing");
    }
    
    @Override
    public final void calcPropellerForceTorque(Vector3f force, Vector3f torque, Vector3f af, Vector3f propellerForce, float InRotorAirDensity, float mgh,
            int channel, float air, float background, float background2) {
        ConsoleLog.getInstance().append2("Called calcForceTorquePropllerInfluence in HalfRectangularWing");
    }

    @Override
    public final void addPropellerForceTorque(Vector3f sumForce, Vector3f sumTorque, Vector3f af, Vector3f propellerForce, float InRotorAirDensity,
            float mgh, int channel, float air, float value, float flow) {
        ConsoleLog.getInstance().append2("Called addForceTorquePropllerInfluence in HalfRectangularWing");
    }
    
    @Override
    public final void calcForceTorqueWithPropeller(Vector3f force, Vector3f torque, Vector3f af, Vector3f propellerForce, float aoa, int channel,
            float value, float awv, float liftFactor) {
        // A zero given airflow zeroes both outputs and skips the body query.
        float length = af.length();
        if (length <= 0.0F) {
            force.setZero();
            torque.setZero();
            return;
        }

        // The body velocity at center is read only for its x component, which the fade below uses.
        // localVelocity is overwritten with af afterwards.
        this.body.computeVelocityAt(this.localVelocity, this.center);

        length = 1.0F;
        // The fade uses r = |vx|/tipRange and the factor (r-1)²(1+2r). This is 1 at r = 0, 0.5 at
        // r = 0.5 and 0 at r = 1, and it stays 0 above 1. A tipRange of zero or less disables the
        // fade.
        if (this.tipRange > 0.0F) {
            float ratio = Math.abs(this.localVelocity.getX()) / this.tipRange;
            if (ratio > 1.0F) {
                length = 0.0F;
            } else {
                length = (ratio - 1.0F) * (ratio - 1.0F) * (1.0F + ratio * 2.0F);
            }
        }

        // The flow is af plus lateralOffset scaled by |af|·awv·extraScale.
        this.localVelocity.set(af);
        this.rotationSpeed.set(this.lateralOffset);
        this.rotationSpeed.scale(af.length() * awv * this.extraScale);
        this.localVelocity.add(this.rotationSpeed);
        // The argument order maps aoa to the flap input, value to the elevon input and liftFactor
        // to the airbrake input of computeWingForce. Its return value is not stored in lastLift on
        // this path.
        computeWingForce(force, torque, aoa, channel, value, liftFactor);

        // Damping uses the length of the added term; for example, length 2 with dampingFactor 1
        // gives 0.8, floored at 0.
        float damping = 1.0F - this.rotationSpeed.length() * 0.1F * this.dampingFactor;
        if (damping < 0.0F) {
            damping = 0.0F;
        }

        // x is read after computeWingForce has removed the span component. Negative x selects
        // negativeGain, and force and torque get the same scale.
        if (this.localVelocity.getX() < 0.0F) {
            force.scale(this.negativeGain * damping * length);
            torque.scale(this.negativeGain * damping * length);
        } else {
            force.scale(this.positiveGain * damping * length);
            torque.scale(this.positiveGain * damping * length);
        }
    }

    /**
     * The parameters carry other roles than their names suggest: airdensity is the flap input, mgh
     * the elevon input and value the airbrake input. The density used in the force formulas is the
     * airDensity field.
     */
    private float computeWingForce(Vector3f force, Vector3f torque, float airdensity, int channel, float mgh, float value) {
        // Subtracting the component along normal leaves the flow in the wing plane when normal has
        // unit length.
        float projection = this.localVelocity.dot(this.normal);
        this.localVelocity.subX(projection * this.normal.getX());
        this.localVelocity.subY(projection * this.normal.getY());
        this.localVelocity.subZ(projection * this.normal.getZ());

        float speed = this.localVelocity.length();
        // With no in-plane flow the result is zero force and torque, which avoids normalising a
        // zero vector.
        if (speed <= 0.0F) {
            force.set(0.0F, 0.0F, 0.0F);
            torque.set(0.0F, 0.0F, 0.0F);
            return 0.0F;
        }

        this.worldForce.normalize(this.localVelocity);
        // tempVector = normal × flow direction is the lift direction, perpendicular to both flow
        // and span. sideslipAngle is the in-plane angle of the flow against chordAxis, found with
        // atan2.
        GeometryMath.cross(this.tempVector, this.normal, this.worldForce);
        float alignment = this.worldForce.dot(this.chordAxis);
        this.sideslipAngle = FastMath.atan2(this.tempVector.dot(this.chordAxis), alignment);
        this.deflection = 0.0F;

        // The deflection sums terms by type. AIRBRAKE adds the airbrake term and ELEVON adds the
        // elevon plus flap terms. LANDING_FLAP adds the channel's table angle, FLAPERON adds the
        // table angle plus the flap term, FLAP adds the flap term and NONE adds nothing. The table
        // lookups need channel to be within flapAngles.
        if (this.wingType == FlapType.AIRBRAKE) {
            this.deflection += this.airbrakeAngle * value;
        }

        if (this.wingType == FlapType.ELEVON) {
            this.deflection += mgh * this.elevonAngle;
        }

        if ((this.wingType == FlapType.LANDING_FLAP) || (this.wingType == FlapType.FLAPERON)) {
            this.deflection += this.flapAngles[channel];
        }

        if ((this.wingType == FlapType.FLAP) || (this.wingType == FlapType.FLAPERON) || (this.wingType == FlapType.ELEVON)) {
            this.deflection += airdensity * this.flapEffectiveness;
        }

        float feedback = this.rotationScale * alignment * 83522.0F;
        float liftCoefficient = this.aerodynamicModel.evaluate(this.coefficients, this.sideslipAngle, this.deflection, feedback, speed / 30.0F * this.flapMax,
                speed / 30.0F * this.flapLimit);

        // This affects only the returned value; the forces below still use the coefficients.
        if (speed < 0.4F) {
            liftCoefficient = 0.0F;
        }

        // Induced drag grows with the square of the lift coefficient.
        float inducedDrag = this.inducedFactor * this.coefficients[0] * this.coefficients[0] * this.dragFactor * 0.31830987f;

        // The centre of pressure is center shifted along chordAxis by
        // coefficients[2]·rotationScale, and the torque uses this point as its arm.
        this.forceTemp.scaleAdd(this.coefficients[2] * this.rotationScale, this.chordAxis, this.center);

        // Lift and drag are 0.5·ρ·v²·C·S; for example, ρ 1.2, v 10, C 0.5 and S 0.2 give 6.
        float liftMagnitude = 0.5F * this.airDensity * speed * speed * this.coefficients[0] * this.planformArea;
        float dragMagnitude = 0.5F * this.airDensity * speed * speed * (this.coefficients[1] + inducedDrag) * this.planformArea;

        // Drag points against the flow direction. Lift is added along tempVector, which is scaled
        // in place.
        force.set(this.worldForce);
        force.scale(-dragMagnitude);

        this.tempVector.scale(liftMagnitude);
        force.add(this.tempVector);

        torque.cross(this.forceTemp, force);
        return liftCoefficient;
    }

    /**
     * Works like addForceTorqueSimple, but the body-frame velocity is first rotated by angle about
     * z; the wind is not rotated. The float arguments go to the flap, elevon and airbrake inputs
     * in that order, and the result is stored in lastLift.
     */
    public final void addForceTorqueRotated(Vector3f force, Vector3f torque, Vector3f windVelocity, float flapValue, int channel,
            float elevonValue, float airbrakeValue, float angle) {
        this.body.computeVelocityAt(this.localVelocity, this.center);
        float cos = FastMath.cos(angle);
        float sin = FastMath.sin(angle);
        // rotate the local velocity about the z axis
        float rotatedX = this.localVelocity.getX() * cos - this.localVelocity.getY() * sin;
        // rotatedX is held in a local so the new y still uses the old x. For example, angle π/2
        // turns (1,0) into (0,1).
        this.localVelocity.setY(this.localVelocity.getY() * cos + this.localVelocity.getX() * sin);
        this.localVelocity.setX(rotatedX);
        this.localVelocity.sub(windVelocity);
        this.lastLift = computeWingForce(force, torque, flapValue, channel, elevonValue, airbrakeValue);
    }

    @Override
    public final void addForceTorqueSimple(Vector3f force, Vector3f torque, Vector3f af, float awv, int channel,
            float value, float flow) {
        this.body.computeVelocityAt(this.localVelocity, this.center);
        this.localVelocity.sub(af);
        this.lastLift = computeWingForce(force, torque, awv, channel, value, flow);
    }

    @Override
    public final void addForceTorqueState(Vector3f force, Vector3f torque, Vector3f af, float aoa, float value, int channel,
            float mgh, float engine, float[] flowStates) {
        ConsoleLog.getInstance().append2("call not allowed");
    }

    @Override
    public final float getLift() {
        return this.lastLift;
    }

    @Override
    public final float getDrag() {
        return 0.0F;
    }

    /**
     * rotationScale also sets the centre-of-pressure offset and the Evaluator feedback term.
     */
    @Override
    public final float getChord() {
        return this.rotationScale;
    }

    @Override
    public final float[] getCoefficients() {
        // Returns the internal table itself, so writes by callers change the panel.
        return this.flapAngles;
    }

    @Override
    public final float getMaxDeflection() {
        return this.elevonAngle;
    }

    @Override
    public final float getPosition() {
        return this.center.getX();
    }

    @Override
    public final float getDeflection() {
        return 0.0F;
    }

    @Override
    public final float getFlapAngle() {
        return 0.0F;
    }

    @Override
    public final void setState(float[] state) {
        // Needs at least two entries; it zeroes them and logs.
        state[0] = 0.0F;
        state[1] = 0.0F;
        ConsoleLog.getInstance().append2("invalid call");
    }
}

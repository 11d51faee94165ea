/*
 * Models a rigid body whose position, velocity and rotation matrix advance in fixed steps of
 * timeStep seconds and are copied onto a jME scene node. applyForce updates linear and angular
 * velocity, and integrateRotation then moves the position and the rotation. Both refresh the
 * derived skew matrices and the body-frame velocity held in offset. scanCollisions builds the
 * octree collision shape and bounding radius from the world's attachment and its wheel contacts.
 * attachNode must be called before any method that ends in syncSpatial, and subclasses supply
 * configuration loading, per-tick processing and replay motion.
 */
package net.ZaldeVel.physics;

import com.jme3.math.Quaternion;
import com.jme3.scene.Node;

import java.util.Vector;

import net.ZaldeVel.math.GeometryMath;
import net.ZaldeVel.math.BoundsMath;
import net.ZaldeVel.attachment.Attachment;
import net.ZaldeVel.audio.MusicPlayer2;
import net.ZaldeVel.camera.JointAnimator;
import net.ZaldeVel.camera.PlaybackOverlay;
import net.ZaldeVel.collision.TrackRenderer;
import net.ZaldeVel.config.ConfigReader;
import net.ZaldeVel.geometry.kernel.ConstraintSolver;
import net.ZaldeVel.geometry.kernel.ContactInfo;
import net.ZaldeVel.geometry.kernel.Transformable;
import net.ZaldeVel.geometry.kernel.WheelContact;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.model.SceneObject;
import net.ZaldeVel.network.PlayerStatusBuffer;
import net.ZaldeVel.recorder.FlightReplay;

import com.aldavio.model.loader.ModelLoader;

import org.openmali.FastMath;
import org.openmali.vecmath2.Matrix3f;
import org.openmali.vecmath2.Point3f;
import org.openmali.vecmath2.Tuple3f;
import org.openmali.vecmath2.Vector3f;

/** Base rigid body: integrates motion and keeps the attached scene node in sync. */
public abstract class PhysicsBody {
    protected String name;

    /**
     * Created by the constructor only when the name is non-null, and returned unchanged by
     * getHandle.
     */
    protected ConfigReader handle = null;

    private String label = "";
    /**
     * Seconds per step, used as the Euler step in applyForce and integrateRotation.
     */
    protected float timeStep;
    /**
     * mass, inertia and impulseMatrix are never assigned in this class, so they must be set before
     * applyForce runs; a zero mass makes the divisions there yield infinity or NaN.
     */
    protected float mass;
    protected Matrix3f inertia;
    protected Matrix3f impulseMatrix;

    // ── Translation ─────────────────────────────────────────────────────────────
    protected Vector3f position;
    protected Vector3f velocity;
    /**
     * Force divided by mass from the latest applyForce call, exposed only through
     * copyAccelerationTo.
     */
    private Vector3f acceleration;

    // ── Rotation ────────────────────────────────────────────────────────────────
    protected Matrix3f rotation;
    protected Vector3f angularVelocity;
    /**
     * angularVelocity multiplied by rotation, recomputed by updateSkewMatrices.
     */
    private Vector3f localAngularVelocity;
    /**
     * Cross-product matrix of localAngularVelocity; integrateRotation uses it to advance the
     * rotation.
     */
    private Matrix3f localSkew;
    /**
     * Cross-product matrix of angularVelocity, returned live by getAngularSkew.
     */
    private Matrix3f angularSkew;
    /**
     * Linear velocity expressed in the body frame (the transpose of rotation times velocity),
     * rewritten by updateRotatedVelocity; computeVelocityAt and computeWorldPoint use it as the
     * base velocity.
     */
    protected Vector3f offset = new Vector3f();
    /**
     * Scratch product reused by every integrateRotation call.
     */
    private Matrix3f deltaRotation = new Matrix3f();

    protected float verticalSpeed;
    private boolean inWater;
    private boolean onSlope;

    // ── State flags ─────────────────────────────────────────────────────────────
    private boolean inAir;
    protected boolean enabled;

    /**
     * Scratch vectors are shared between method calls, so a method must not call another method
     * that uses the same scratch while its own value is still needed.
     */
    private Vector3f scratchA = new Vector3f();
    private Vector3f scratchB = new Vector3f();
    private Tuple3f scratchTuple = new Tuple3f();

    // ── Engine integration ───────────────────────────────────────────────────────
    private Node spatialNode;
    /**
     * Spawn point that resetState returns the body to.
     */
    protected Vector3f targetPosition;
    private float headingOffset;
    protected Vector3f desiredVelocity;


    // ── Sub‑systems ──────────────────────────────────────────────────────────────
    private boolean floating;
    /**
     * Lazily created by addPendingForces and passed, possibly still null, to collectGeometry in
     * scanCollisions.
     */
    private Vector pendingForces = null;

    private SceneObject world;
    protected Attachment collisionDetector;

    /**
     * Set only by scanCollisions; it stays null for a body that never took the grounded branch.
     */
    private OctreeNode collisionShape;

    protected float boundingRadius;

    protected FlightReplay pose = null;

    protected PlayerStatusBuffer eventHandler = null;
    protected boolean locked = false;

    private float[] offsets = new float[] {0f, 0f, 0f};

    /**
     * Null until the first scanCollisions call, which then always replaces it with a new list.
     */
    private Vector contacts;
    protected WheelContact controller;

    protected Vector3f tempVectorB = new Vector3f();
    protected Vector3f tempVectorC = new Vector3f();

    protected abstract void loadConfig(ConfigReader handle);
    protected abstract void applyRegion(boolean flag1, int flag2, int shadowKey);
    protected abstract void updateMotion();
    protected abstract boolean processTick(long currentTime, long deltaTime);

    public abstract void advance(long steps);
    public abstract float getHalfHeight();

    public void setAxisTuning(net.ZaldeVel.config2.AxisTuning tuning) {}

    public net.ZaldeVel.config2.AxisTuning getAxisTuning() { return null; }

    protected abstract void setSpeed(float newSpeed);

    /**
     * timeStep arrives in milliseconds and is stored in seconds, so 20 becomes 0.02. The abstract
     * loadConfig runs at the end of this constructor, before any subclass constructor body or
     * field initializer has run.
     */
    public PhysicsBody(String name, int timeStep, SceneObject world,
            boolean floating, boolean inWater, boolean onSlope, boolean inAir) {
        this.name = name;
        this.world = world;
        if (world != null)
            collisionDetector = world.getAttachment();
        this.floating = floating;
        this.inWater = inWater;
        this.onSlope = onSlope;
        this.inAir = inAir;
        position = new Vector3f();
        velocity = new Vector3f();
        acceleration = new Vector3f();
        rotation = new Matrix3f(1, 0, 0, 0, 1, 0, 0, 0, 1);
        targetPosition = new Vector3f();
        desiredVelocity = new Vector3f();
        angularVelocity = new Vector3f();
        angularSkew = new Matrix3f();
        localSkew = new Matrix3f();
        localAngularVelocity = new Vector3f();
        this.timeStep = timeStep/1000f;
        enabled = false;
        handle = null;

        // A null name leaves handle null, and loadConfig is then called with null.
        if (name != null) {
            handle = new ConfigReader(name);
        }
        loadConfig(handle);
    }

    // ---------- Inline utilities ----------
    public final void scanCollisions(JointAnimator rotatable, JointAnimator propulsion) {
        // The list is reset on every call, so a floating, water, air or slope body ends with no
        // contacts while its previous collisionShape and boundingRadius stay as they were.
        contacts = new Vector();
        if (!floating && !inWater && !inAir && !onSlope) {
            // collisionDetector is only set when the constructor received a non-null world, and
            // this branch needs it.
            Vector geometry = collisionDetector.collectGeometry(pendingForces);
            // The six bounds are passed to createOctree in this order. Index 2 is treated as the
            // lower y bound below.
            float[] b = BoundsMath.computeBounds(geometry);
            contacts = new Vector();
            collisionDetector.collectContacts(this, contacts, rotatable, propulsion);
            Tuple3f velocityAtContact = new Tuple3f();
            int i = 0;
            // Lowers the minimum y bound to the lowest wheel bottom: with b[2] = -0.5, a contact
            // at y = -0.2 with radius 0.4 reaches -0.6, so b[2] becomes -0.6.
            while (i < contacts.size()) {
                WheelContact contactPoint = (WheelContact) contacts.get(i);
                float contactHeight = contactPoint.getContactPoint().getY();
                float bottomY = contactHeight - contactPoint.getBoundingRadius();
                if (bottomY < b[2]) {
                    b[2] = contactHeight - contactPoint.getBoundingRadius();
                }
                i++;
            }
            collisionShape = ModelLoader.createOctree(this, geometry, b[0], b[1], b[2], b[3], b[4], b[5]);
            // This must follow createOctree, because it reads the new shape's minimum y.
            setSpeed(collisionShape.getMinY());
            // Each axis takes the larger absolute value of its two bounds, and the radius is the
            // distance to that farthest corner: bounds -2, 3, -0.6, 1, -4, 2 give 3, 1 and 4, so
            // the radius is sqrt(26), about 5.10.
            float xExtent = Math.abs(b[0]);
            if (Math.abs(b[1]) > xExtent) {
                xExtent = Math.abs(b[1]);
            }
            float yExtent = Math.abs(b[2]);
            if (Math.abs(b[3]) > yExtent) {
                yExtent = Math.abs(b[3]);
            }
            float zExtent = Math.abs(b[4]);
            if (Math.abs(b[5]) > zExtent) {
                zExtent = Math.abs(b[5]);
            }
            boundingRadius = FastMath.sqrt(xExtent * xExtent + yExtent * yExtent + zExtent * zExtent);
        }
    }

    protected final void updateSkewMatrices() {
        // Rebuilds both skew matrices so that multiplying one by a vector v gives the cross
        // product of its source vector with v; for example, an angular velocity of (0, 0, 1) maps
        // (1, 0, 0) to (0, 1, 0). This must run after any change to rotation or angularVelocity.
        GeometryMath.multiplyMatrixVector(localAngularVelocity, rotation, angularVelocity);

        localSkew.set(0, 0, 0.0f);
        localSkew.set(0, 1, -localAngularVelocity.getValue(2));
        localSkew.set(0, 2, localAngularVelocity.getValue(1));
        localSkew.set(1, 0, localAngularVelocity.getValue(2));
        localSkew.set(1, 1, 0.0f);
        localSkew.set(1, 2, -localAngularVelocity.getValue(0));
        localSkew.set(2, 0, -localAngularVelocity.getValue(1));
        localSkew.set(2, 1, localAngularVelocity.getValue(0));
        localSkew.set(2, 2, 0.0f);

        angularSkew.set(0, 0, 0.0f);
        angularSkew.set(0, 1, -angularVelocity.getValue(2));
        angularSkew.set(0, 2, angularVelocity.getValue(1));
        angularSkew.set(1, 0, angularVelocity.getValue(2));
        angularSkew.set(1, 1, 0.0f);
        angularSkew.set(1, 2, -angularVelocity.getValue(0));
        angularSkew.set(2, 0, -angularVelocity.getValue(1));
        angularSkew.set(2, 1, angularVelocity.getValue(0));
        angularSkew.set(2, 2, 0.0f);
    }

    public final void computeVelocityAt(Vector3f result, Vector3f point) {
        // Velocity of a point fixed to the body: the body-frame linear velocity plus the cross
        // product of angularVelocity with the point.
        scratchA.cross(angularVelocity, point);
        result.add(offset, scratchA);
    }

    public void computeWorldPoint(Tuple3f worldPoint, Tuple3f localPoint) {
        // Same sum as computeVelocityAt, written out component by component into scratchTuple and
        // then rotated by rotation into worldPoint.
        Tuple3f rotated = scratchTuple;
        rotated.setX(offset.getX() + angularVelocity.getY() * localPoint.getZ() - angularVelocity.getZ() * localPoint.getY());
        rotated.setY(offset.getY() + angularVelocity.getZ() * localPoint.getX() - angularVelocity.getX() * localPoint.getZ());
        rotated.setZ(offset.getZ() + angularVelocity.getX() * localPoint.getY() - angularVelocity.getY() * localPoint.getX());
        rotateVector(worldPoint, scratchTuple);
    }

    protected final void updateRotatedVelocity() {
        // Stores the transpose of rotation times velocity in offset, which expresses the world
        // velocity in the body frame.
        GeometryMath.multiplyTransposeVector(offset, rotation, velocity);
    }

    public void rotateVector(Tuple3f destination, Tuple3f input) {
        // Multiplies rotation by input; destination must be a different object from input, because
        // row r is cleared before the remaining rows have read all of input.
        for (int r = 0; r < 3; r++) {
            destination.setValue(r, 0.0f);
            for (int c = 0; c < 3; c++) {
                destination.addValue(r, rotation.get(r, c) * input.getValue(c));
            }
        }
    }

    public final void multiplyByRotation(Matrix3f result, Matrix3f other) {
        result.mul(rotation, other);
    }

    public final void transformInertia(Matrix3f result, float modifier1, float modifier2, float modifier3) {
        // Builds R times diag(modifier1, modifier2, modifier3) times the transpose of R, which
        // turns a diagonal body-frame tensor into world axes. With an identity rotation the result
        // is just the diagonal of the three modifiers.
        float s00 = rotation.get(0, 0) * modifier1 * rotation.get(0, 0) + rotation.get(0, 1) * modifier2 * rotation.get(0, 1) + rotation.get(0, 2) * modifier3 * rotation.get(0, 2);
        result.m00(s00);
        float s01 = rotation.get(0, 0) * modifier1 * rotation.get(1, 0) + rotation.get(0, 1) * modifier2 * rotation.get(1, 1) + rotation.get(0, 2) * modifier3 * rotation.get(1, 2);
        result.m01(s01);
        float s02 = rotation.get(0, 0) * modifier1 * rotation.get(2, 0) + rotation.get(0, 1) * modifier2 * rotation.get(2, 1) + rotation.get(0, 2) * modifier3 * rotation.get(2, 2);
        result.m02(s02);
        float s10 = rotation.get(1, 0) * modifier1 * rotation.get(0, 0) + rotation.get(1, 1) * modifier2 * rotation.get(0, 1) + rotation.get(1, 2) * modifier3 * rotation.get(0, 2);
        result.m10(s10);
        float s11 = rotation.get(1, 0) * modifier1 * rotation.get(1, 0) + rotation.get(1, 1) * modifier2 * rotation.get(1, 1) + rotation.get(1, 2) * modifier3 * rotation.get(1, 2);
        result.m11(s11);
        float s12 = rotation.get(1, 0) * modifier1 * rotation.get(2, 0) + rotation.get(1, 1) * modifier2 * rotation.get(2, 1) + rotation.get(1, 2) * modifier3 * rotation.get(2, 2);
        result.m12(s12);
        float s20 = rotation.get(2, 0) * modifier1 * rotation.get(0, 0) + rotation.get(2, 1) * modifier2 * rotation.get(0, 1) + rotation.get(2, 2) * modifier3 * rotation.get(0, 2);
        result.m20(s20);
        float s21 = rotation.get(2, 0) * modifier1 * rotation.get(1, 0) + rotation.get(2, 1) * modifier2 * rotation.get(1, 1) + rotation.get(2, 2) * modifier3 * rotation.get(1, 2);
        result.m21(s21);
        float s22 = rotation.get(2, 0) * modifier1 * rotation.get(2, 0) + rotation.get(2, 1) * modifier2 * rotation.get(2, 1) + rotation.get(2, 2) * modifier3 * rotation.get(2, 2);
        result.m22(s22);
    }

    public void localToWorld(Tuple3f destination, Tuple3f localPoint) {
        // Computes position plus rotation times localPoint; the columns of rotation are therefore
        // the body axes in world coordinates.
        for (int i = 0; i < 3; i++) {
            destination.setValue(i, position.getValue(i));
            for (int j = 0; j < 3; j++) {
                destination.addValue(i, rotation.get(i, j) * localPoint.getValue(j));
            }
        }
    }

    public void inverseRotate(Tuple3f result, Tuple3f point) {
        // Multiplies by the transpose of rotation, which undoes rotateVector for an orthonormal
        // rotation; integrateRotation keeps rotation orthonormal.
        result.setX(rotation.get(0, 0) * point.getX() + rotation.get(1, 0) * point.getY() + rotation.get(2, 0) * point.getZ());
        result.setY(rotation.get(0, 1) * point.getX() + rotation.get(1, 1) * point.getY() + rotation.get(2, 1) * point.getZ());
        result.setZ(rotation.get(0, 2) * point.getX() + rotation.get(1, 2) * point.getY() + rotation.get(2, 2) * point.getZ());
    }

    public void worldToLocalPoint(Tuple3f result, Tuple3f point) {
        // Inverse of localToWorld: subtracts the position, then applies the transpose rotation.
        float dx = point.getX() - position.getValue(0);
        float dy = point.getY() - position.getValue(1);
        float dz = point.getZ() - position.getValue(2);
        result.setX(rotation.get(0, 0) * dx + rotation.get(1, 0) * dy + rotation.get(2, 0) * dz);
        result.setY(rotation.get(0, 1) * dx + rotation.get(1, 1) * dy + rotation.get(2, 1) * dz);
        result.setZ(rotation.get(0, 2) * dx + rotation.get(1, 2) * dy + rotation.get(2, 2) * dz);
    }

    public final void attachNode(Node node) {
        spatialNode = node;
    }

    public void resetState() {
        // Puts the body back at targetPosition with identity rotation and all motion zeroed.
        rotation.setIdentity();
        position.set(getTargetPositionRef());
        if (!floating) {
            // Place on the terrain height, then correct by the remaining ground distance
            position.setY(TrackRenderer.getHeight(position.getX(), position.getZ()) - getHalfHeight());
            float groundDist = ConstraintSolver.getInstance().distanceAt(position);
            position.setY(position.getY() - (groundDist + getHalfHeight()) + 0.1f);
            if (Simulator.getInstance().getHud().getSelectedRoute() != null) {
                Simulator.getInstance().getHud().getSelectedRoute().resetProgress();
            }
        }
        velocity.setZero();
        acceleration.setZero();
        angularVelocity.setZero();
        // Refreshes the derived state after zeroing, so the skew matrices and offset also become
        // zero.
        updateSkewMatrices();
        updateRotatedVelocity();
        verticalSpeed = 0;
        // world must be non-null here.
        world.setActive(false);
        MusicPlayer2.getInstance().startIfReady();
    }

    public final void updateHeading() {
        // The heading is the angle of the position around the y axis minus a quarter turn plus
        // headingOffset; a body at x = 1, z = 0 gets atan2 = pi/2, so the heading equals
        // headingOffset.
        float heading = FastMath.atan2(position.getX(), position.getZ());
        // quarter turn at float precision
        heading = (float)(heading + (-1.5707963705062866 + headingOffset));
        GeometryMath.rotateY(rotation, heading);
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
        // The hook runs on every call, even when the value has not changed.
        onEnabledChanged();
    }

    protected void onEnabledChanged() {}

    public final void integrateRotation() {
        // Euler step: position moves by velocity times timeStep before the rotation is advanced.
        position.addX(timeStep * velocity.getX());
        position.addY(timeStep * velocity.getY());
        position.addZ(timeStep * velocity.getZ());

        // Adds timeStep times localSkew times rotation to the rotation; orthonormalize then
        // removes the scale and shear this first-order step introduces.
        deltaRotation.mul(localSkew, rotation);
        deltaRotation.mul(timeStep);
        rotation.add(deltaRotation);
        GeometryMath.orthonormalize(rotation);
        updateSkewMatrices();
        updateRotatedVelocity();
    }

    protected final void applyForce(Tuple3f force, Tuple3f offset) {
        // Linear part: acceleration = force / mass, then velocity += acceleration * timeStep.
        acceleration.setX(force.getX() / mass);
        acceleration.setY(force.getY() / mass);
        acceleration.setZ(force.getZ() / mass);
        velocity.addX(acceleration.getX() * timeStep);
        velocity.addY(acceleration.getY() * timeStep);
        velocity.addZ(acceleration.getZ() * timeStep);
        // The parameter named offset hides the field and is changed in place: the cross product of
        // (inertia times angularVelocity) with angularVelocity is added to the caller's tuple.
        // This matches Euler's rotation equation when impulseMatrix holds the inverse of inertia.
        GeometryMath.multiplyMatrixVector(scratchA, inertia, angularVelocity);
        GeometryMath.cross(scratchB, scratchA, angularVelocity);
        offset.add(scratchB);
        GeometryMath.multiplyMatrixVector(scratchA, impulseMatrix, offset);
        scratchA.mul(timeStep);
        // angularVelocity += impulseMatrix * torque * timeStep, so the skew matrices and the
        // body-frame velocity are refreshed right after.
        angularVelocity.add(scratchA);
        updateSkewMatrices();
        updateRotatedVelocity();
        float verticalForce = force.getY();
        // verticalSpeed receives the body-frame y component of force divided by mass.
        inverseRotate(scratchA, force);
        verticalSpeed = scratchA.getY() / mass;
    }

    // ---------- Main frame update ----------
    public final void postUpdate(boolean flag, int trackTime, int ditherRadius) {
        // The subclass region step runs first. A swimming body that is also in solver contact
        // issues both overlay requests, and the false request comes last.
        applyRegion(flag, trackTime, ditherRadius);
        if (isSwimming()) {
            PlaybackOverlay.getInstance();
            PlaybackOverlay.requestPlayOrRecord(true);
        }
        if (this instanceof Transformable) {
            Transformable t = (Transformable)this;
            ContactInfo data = ConstraintSolver.getInstance().getBodyData(t);
            if (data != null && data.inContact) {
                PlaybackOverlay.getInstance();
                PlaybackOverlay.requestPlayOrRecord(false);
            }
        }
        syncSpatial();
    }

    public void onFrame() {}

    private void syncSpatial() {
        // Writes the rotation into the quaternion object the node returns and sets the node's
        // translation; spatialNode must already be set by attachNode.
        Quaternion quat = spatialNode.getLocalRotation();
        quat.fromRotationMatrix(rotation.get(0, 0), rotation.get(0, 1), rotation.get(0, 2),
                rotation.get(1, 0), rotation.get(1, 1), rotation.get(1, 2),
                rotation.get(2, 0), rotation.get(2, 1), rotation.get(2, 2));
        spatialNode.setLocalTranslation(position.getX(), position.getY(), position.getZ());
    }

    // ---------- Basic getters / setters ----------
    public final Vector3f getPosition2() {
        // Returns the live vector, so changes made by the caller move the body; the copy methods
        // below give detached values.
        return position;
    }

    protected final void setPosition(Tuple3f pos) {
        position.set(pos);
    }

    /**
     * This also teleports the body, and resetState returns it to this point.
     */
    public void setTargetPosition(float x, float y, float z) {
        // position receives the values of targetPosition, so later moves leave targetPosition
        // unchanged.
        targetPosition.set(x, y, z);
        position.set(targetPosition);
    }

    public final void setHeadingOffset(float offset) {
        headingOffset = offset;
    }

    public final void setDesiredVelocity(float x, float y, float z) {
        desiredVelocity.set(x, y, z);
    }

    public final Vector3f getTargetPosition() {
        return targetPosition;
    }

    public final Matrix3f getRotation() {
        // getRotation and getRotationMatrix both return the live matrix; external changes bypass
        // updateSkewMatrices until the next integration or reset.
        return rotation;
    }

    public final void setRotation(Matrix3f mat) {
        rotation.set(mat);
    }

    public final Vector3f getVelocity() {
        return velocity;
    }

    public final Vector3f getAngularVelocity() {
        return angularVelocity;
    }

    public final void copyAngularVelocity(Vector3f target) {
        target.set(angularVelocity);
    }

    public final Matrix3f getAngularSkew() {
        return angularSkew;
    }

    public final Vector3f getOffset() {
        return offset;
    }

    public final void copyOffset(Tuple3f target) {
        target.set(offset);
    }

    public final SceneObject getWorld() {
        return world;
    }

    // ---------- Update methods ----------
    public final void stepReplay(long steps) {
        // setPose must have run first; otherwise pose is null. The replay is advanced before the
        // subclass updates motion from it, and the node is synced last.
        pose.advance(steps);
        updateMotion();
        syncSpatial();
    }

    public final boolean stepWithEvents(long deltaTime, long currentTime) {
        // Returns the subclass tick result after the node has been synced.
        boolean result = processTick(deltaTime, currentTime);
        syncSpatial();
        return result;
    }

    // ---------- Small helpers ----------
    public final void nudgeVertical(int axisIndex, float delta) {
        position.addValue(1, delta);
    }

    public final void setPositionComponent(int index, float value) {
        position.setValue(index, value);
    }

    public final void zeroVelocityComponent(int index, float value) {
        velocity.setValue(index, 0.0f);
    }

    public final void setLabel(String label) { this.label = label; }
    public final String getLabel() { return label; }

    public void onReset() {}

    public boolean isStuck() {
        return false;
    }

    public Vector3f getSurfaceNormal() {
        return null;
    }

    public void onStart() {}
    public void onStop() {}

    public boolean isSwimming() {
        return false;
    }

    public final void copyRotationInto(Matrix3f target) {
        target.set(rotation);
    }

    public final void copyRotationTo(com.jme3.math.Matrix3f target) {
        target.set(0, 0, rotation.get(0,0));
        target.set(0, 1, rotation.get(0,1));
        target.set(0, 2, rotation.get(0,2));
        target.set(1, 0, rotation.get(1,0));
        target.set(1, 1, rotation.get(1,1));
        target.set(1, 2, rotation.get(1,2));
        target.set(2, 0, rotation.get(2,0));
        target.set(2, 1, rotation.get(2,1));
        target.set(2, 2, rotation.get(2,2));
    }

    public final Matrix3f getRotationMatrix() {
        return rotation;
    }

    public void copyPositionTo(Tuple3f target) {
        target.set(position);
    }

    public final void copyPositionToVector(com.jme3.math.Vector3f target) {
        target.setX(position.getX());
        target.setY(position.getY());
        target.setZ(position.getZ());
    }

    // ---------- Axis copy helpers ----------
    public final void copyAxisX(Vector3f target) {
        // Column 0 of rotation: the body's x axis in world coordinates, as localToWorld uses it.
        target.setX(rotation.get(0, 0));
        target.setY(rotation.get(1, 0));
        target.setZ(rotation.get(2, 0));
    }

    public final void copyVelocityTo(Vector3f target) {
        target.set(velocity);
    }

    public final void copyAccelerationTo(Vector3f target) {
        target.set(acceleration);
    }

    // ---------- Pose management ----------
    public final void setPose(FlightReplay pose) {
        // resetState must come first, because it overwrites position with targetPosition and
        // zeroes velocities; the replay's start position and rotation then replace the position
        // and rotation.
        resetState();
        this.pose = pose;
        Point3f startPos = this.pose.getStartPosition();
        Matrix3f startRot = this.pose.getStartRotation();
        position.set(startPos);
        rotation.set(startRot);
        syncSpatial();
    }

    // ---------- Type / event ----------
    public String getTypeName() {
        return "";
    }

    public void setStatusBuffer(PlayerStatusBuffer buffer) {}

    // ---------- More accessors ----------
    public final OctreeNode getCollisionShape() {
        return collisionShape;
    }

    public final boolean getInWater() {
        return inWater;
    }

    public final boolean getOnSlope() {
        return onSlope;
    }

    public float getBoundingRadius() {
        return boundingRadius;
    }

    public final boolean getLocked() {
        return locked;
    }

    public abstract boolean isAlive();

    /** Crashes the body for the given cause; bodies that cannot crash ignore it. */
    public void crash(int cause) { if (this instanceof net.ZaldeVel.geometry.kernel.SolverHost) ((net.ZaldeVel.geometry.kernel.SolverHost) this).setState(cause); }

    public final void copyAxisY(Vector3f target) {
        // Column 1 of rotation: the body's y axis in world coordinates.
        target.setX(rotation.get(0, 1));
        target.setY(rotation.get(1, 1));
        target.setZ(rotation.get(2, 1));
    }

    public Vector3f getTargetPositionRef() {
        return targetPosition;
    }

    public float[] getOffsets() {
        // Returns the array itself, so callers share and can change it.
        return offsets;
    }

    public float getMinHeight() {
        return 0.0f;
    }

    public abstract void restoreState(net.ZaldeVel.recorder.RecordedFrame f);

    public void setBounds(float[] bounds) {}

    /** True for a rotorcraft without a tail rotor, whose tail sound stays silent. */
    public boolean hasNoTail() { return isAlive(); }

    public boolean isVisible() {
        return true;
    }

    public final Vector getContacts() {
        return contacts;
    }

    public final ConfigReader getHandle() {
        return handle;
    }

    public final void addPendingForces(Vector forces) {
        // Lists are appended and never cleared here, so repeated calls keep duplicates, and a null
        // argument fails in addAll.
        if (pendingForces == null) {
            pendingForces = new Vector();
        }
        pendingForces.addAll(forces);
    }

    public final void setController(WheelContact controller) {
        this.controller = controller;
    }

    public final float getTimeStep() {
        return timeStep;
    }

    public float getMass2() {
        return mass;
    }

    public final float getRotationCellYY() {
        // Y component of the body's y axis, 1 when the rotation is identity.
        return rotation.m11();
    }

    public final float getHorizontalSpeed() {
        return FastMath.sqrt(angularVelocity.getX() * angularVelocity.getX() + angularVelocity.getZ() * angularVelocity.getZ());
    }

}

/*
 * Models a box-shaped collision body whose size comes from the collision detector's bounds and
 * whose queries run in the box's local frame. initShape turns those bounds into unpadded half
 * extents, a copy padded by 5%, a bounding sphere, a diagonal inertia tensor and its inverse,
 * corner offsets and a corner-pair edge list. Point queries (contains, penetrationDepth, and
 * intersect followed by sampleAt) compare coordinates directly against these extents. hitTest
 * checks the edges of a seven-point hexahedron against the padded faces, and intersectsCylinder
 * checks a disc against the faces. The tick, motion, tuning and recording overrides do nothing or
 * return fixed values.
 */
package net.ZaldeVel.physics.bodies;

import net.ZaldeVel.config.ConfigReader;
import net.ZaldeVel.config2.AxisTuning;
import net.ZaldeVel.geometry.kernel.RopeShape;
import net.ZaldeVel.model.SceneObject;
import net.ZaldeVel.physics.PhysicsBody;
import net.ZaldeVel.recorder.RecordedFrame;

import org.openmali.FastMath;
import org.openmali.vecmath2.Matrix3f;
import org.openmali.vecmath2.Point3f;
import org.openmali.vecmath2.Tuple3f;
import org.openmali.vecmath2.Vector3f;

/**
 * Keeps two sets of sizes. The unpadded halfExtents give corners, depths and the faces for the
 * disc test. The padded ones give the reject bounds, the inertia, the bounding radius and the face
 * planes for edge tests.
 */
public class BoxBody extends PhysicsBody implements RopeShape {
    /**
     * Each entry is halfExtents times 1.05. For example, half extent 1 gives 1.05. getHalfExtents
     * hands out this array itself, so a caller that writes into it resizes the reject bounds.
     */
    float[] paddedHalfExtents = new float[3];
    /**
     * Half the span of the detector bounds on each axis, with index 0 for x, 1 for y and 2 for z.
     * It stays all zero until initShape runs.
     */
    float[] halfExtents = new float[3];
    /**
     * Twice the padded half extent, for example 2.1 for half extent 1. intersect uses 20% of it as
     * a depth cap, and the plane helpers use it as the allowed span after shifting a coordinate by
     * the padded half extent.
     */
    private float[] fullExtents = new float[3];
    /**
     * Length of the padded half-extent vector, so a sphere of this radius around the box centre
     * encloses the padded box. It is 0 until initShape runs.
     */
    float boundingRadius;
    private float stiffness;
    private float viscosity;
    private float viscosityTangential;
    /**
     * Eight offsets filled by initShape from the unpadded half extents.
     */
    private Vector3f[] vertices;
    private int[] edgeIndices;
    /**
     * These two, together with localDirection, are per-instance working space. intersectsCylinder
     * fills them, and the sweepHit helpers then read them. Two overlapping intersectsCylinder
     * calls on one box would therefore overwrite each other's values.
     */
    private Point3f localCenter;
    private Vector3f localDirection;
    Vector3f scratch;

    /**
     * Only allocates the working vectors and the corner slots. All sizes stay zero until
     * loadConfig and initShape have run.
     */
    public BoxBody(String label, int index, SceneObject owner) {
        super(label, index, owner, true, false, false, false);
        new Vector3f();
        this.vertices = new Vector3f[8];
        new Tuple3f();
        this.localCenter = new Point3f();
        this.localDirection = new Vector3f();
        this.scratch = new Vector3f();
        new Vector3f();
    }

    /**
     * Derives every size-dependent field from the detector bounds and the current mass. It
     * therefore has to run after loadConfig, which sets mass and replaces halfExtents with a
     * zeroed array.
     */
    protected void initShape() {
        // bounds are stored as min/max pairs per axis
        float[] bounds = this.collisionDetector.getBounds();
        // Worked example: x bounds of -1 and 1 give a half extent of (1 - (-1)) / 2 = 1. Reversed
        // min/max values would give a negative extent.
        this.halfExtents[0] = (bounds[1] - bounds[0]) / 2.0F;
        this.halfExtents[1] = (bounds[3] - bounds[2]) / 2.0F;
        this.halfExtents[2] = (bounds[5] - bounds[4]) / 2.0F;

        for(int i = 0; i < 3; ++i) {
            // For half extents (1, 2, 2) this yields padded (1.05, 2.1, 2.1) and full (2.1, 4.2,
            // 4.2).
            this.paddedHalfExtents[i] = this.halfExtents[i] * 1.05F;
            this.fullExtents[i] = 2.0F * this.paddedHalfExtents[i];
        }

        // Continuing the example, the result is sqrt(1.1025 + 4.41 + 4.41) = sqrt(9.9225) = 3.15.
        this.boundingRadius = FastMath.sqrt(this.paddedHalfExtents[0] * this.paddedHalfExtents[0] + this.paddedHalfExtents[1] * this.paddedHalfExtents[1] + this.paddedHalfExtents[2] * this.paddedHalfExtents[2]);
        this.inertia = new Matrix3f();
        this.inertia.setZero();
        // This is the solid-box moment m(a² + b²)/3 about each axis, where a and b are the padded
        // half extents of the other two axes. For mass 1000 and padded (1.05, 2.1, 2.1), the x
        // entry is about 0.3333 × 1000 × 8.82 ≈ 2940.
        this.inertia.set(0, 0, 0.3333F * this.mass * (this.paddedHalfExtents[1] * this.paddedHalfExtents[1] + this.paddedHalfExtents[2] * this.paddedHalfExtents[2]));
        this.inertia.set(1, 1, 0.3333F * this.mass * (this.paddedHalfExtents[0] * this.paddedHalfExtents[0] + this.paddedHalfExtents[2] * this.paddedHalfExtents[2]));
        this.inertia.set(2, 2, 0.3333F * this.mass * (this.paddedHalfExtents[0] * this.paddedHalfExtents[0] + this.paddedHalfExtents[1] * this.paddedHalfExtents[1]));
        this.impulseMatrix = new Matrix3f();
        // Inverting a diagonal tensor inverts each entry. A zero mass or a zero-size axis makes
        // the tensor singular, so the inverse has no finite value.
        this.impulseMatrix.invert(this.inertia);

        for(int i = 0; i < 8; ++i) {
            // Bit 0 of i selects x, bit 1 selects y and bit 2 selects z. Traced: i = 0 gives
            // (-0.5·hx, 0, 0), i = 1 gives (0, 0, 0), i = 2 gives (-0.5·hx, hy, 0) and i = 7 gives
            // (0, hy, hz).
            this.vertices[i] = new Vector3f(0.5F * (float)((i & 1) - 1) * this.halfExtents[0], 0.5F * (float)(i & 2) * this.halfExtents[1], 0.5F * (float)((i & 4) >> 1) * this.halfExtents[2]);
        }

        // pairs of corner indices forming the 12 box edges
        this.edgeIndices = new int[24];
        // The two corners in each pair differ in exactly one bit of the index numbering that
        // getCorners uses. The first four pairs lie on the bit-2-clear face, the next four on the
        // bit-2-set face, and the last four join the two faces.
        this.edgeIndices[0] = 0;
        this.edgeIndices[1] = 1;
        this.edgeIndices[2] = 2;
        this.edgeIndices[3] = 3;
        this.edgeIndices[4] = 0;
        this.edgeIndices[5] = 2;
        this.edgeIndices[6] = 1;
        this.edgeIndices[7] = 3;
        this.edgeIndices[8] = 4;
        this.edgeIndices[9] = 5;
        this.edgeIndices[10] = 6;
        this.edgeIndices[11] = 7;
        this.edgeIndices[12] = 4;
        this.edgeIndices[13] = 6;
        this.edgeIndices[14] = 5;
        this.edgeIndices[15] = 7;
        this.edgeIndices[16] = 0;
        this.edgeIndices[17] = 4;
        this.edgeIndices[18] = 1;
        this.edgeIndices[19] = 5;
        this.edgeIndices[20] = 2;
        this.edgeIndices[21] = 6;
        this.edgeIndices[22] = 3;
        this.edgeIndices[23] = 7;
    }

    @Override
    public void loadConfig(ConfigReader config) {
        // Replaces the unpadded extents with zeros, so after this call halfExtents stays zero
        // until initShape runs again.
        this.halfExtents =  new float[3];
        // Each value falls back to its default when the key is absent: mass 1000, the others 0.5.
        // The keys are case-sensitive strings, with "mass" in lower case and the others
        // capitalised.
        this.mass = config.readFloat("mass", false, 1000.0F);
        this.viscosity = config.readFloat("Viscosity", false, 0.5F);
        this.viscosityTangential = config.readFloat("ViscosityTangential", false, 0.5F);
        this.stiffness = config.readFloat("Stiffness", false, 0.5F);
    }

    @Override
    public final float getHalfHeight() {
        // Returns the unpadded y half extent with its sign flipped. For example, half extent 2
        // gives -2.
        return -this.halfExtents[1];
    }

    /**
     * The tuning value is dropped, and getAxisTuning below always returns null. Callers must
     * therefore handle a null tuning for this body.
     */
    @Override
    public final void setAxisTuning(AxisTuning tuning) {
    }

    @Override
    public final AxisTuning getAxisTuning() {
        return null;
    }

    @Override
    public void applyRegion(boolean flag, int first, int second) {
    }

    @Override
    public final void setSpeed(float speed) {
    }

    @Override
    protected final void updateMotion() {
    }

    /**
     * Reports false on every tick without reading time or delta. The neighbouring motion overrides
     * likewise leave all state unchanged.
     */
    @Override
    protected final boolean processTick(long time, long delta) {
        return false;
    }

    @Override
    public final void advance(long time) {
    }

    /**
     * Padded radius from initShape, so broad-phase tests based on it cover the 5% margin.
     */
    @Override
    public final float getBoundingRadius() {
        return this.boundingRadius;
    }

    @Override
    public final void copyPositionTo(Tuple3f target) {
        // Writes the current position into the caller's tuple. target must not be null.
        target.set(this.position);
    }

    @Override
    public final void getCorners(Vector3f[] corners) {
        // Fills the caller's array in place. It needs at least eight non-null vectors, and the
        // index i carries the same bit numbering as edgeIndices.
        for(int i = 0; i < 8; ++i) {
            // The sign on each axis is 2·bit - 1. For example, i = 5 (binary 101) gives offsets
            // (+hx, -hy, +hz). These corners use the unpadded extents, not the padded ones.
            float offsetX = this.halfExtents[0] * (float)(2 * (i & 1) - 1);
            float offsetY = this.halfExtents[1] * (float)(2 * ((i & 2) >> 1) - 1);
            float offsetZ = this.halfExtents[2] * (float)(2 * ((i & 4) >> 2) - 1);
            // Each world coordinate is the position plus the matching row of the rotation matrix
            // multiplied by the offset. In other words, the corner is rotation × offset +
            // position.
            corners[i].setX(this.position.getX() + offsetX * this.rotation.get(0, 0) + offsetY * this.rotation.get(0, 1) + offsetZ * this.rotation.get(0, 2));
            corners[i].setY(this.position.getY() + offsetX * this.rotation.get(1, 0) + offsetY * this.rotation.get(1, 1) + offsetZ * this.rotation.get(1, 2));
            corners[i].setZ(this.position.getZ() + offsetX * this.rotation.get(2, 0) + offsetY * this.rotation.get(2, 1) + offsetZ * this.rotation.get(2, 2));
        }

    }

    @Override
    public final int[] getEdgeIndices() {
        return this.edgeIndices;
    }

    /**
     * Expects a point already in the box's local frame. On each axis it measures the gap to the
     * unpadded face on the point's side and returns 0 as soon as any gap is ≤ 0. Otherwise it
     * returns the smallest gap and writes its signed unit axis into normal. Example: half (1, 2,
     * 3) and point (0.5, -1.8, 0) give gaps 0.5, 0.2 and 3, so the result is 0.2 with normal (0,
     * -1, 0).
     */
    @Override
    public final float penetrationDepth(Tuple3f point, Tuple3f normal) {
        float depth;
        float gap;
        int axis;
        float axisSign;
        // A coordinate of exactly 0 takes the negative-side branch, so a point on a mid-plane
        // reports a normal pointing in the minus direction.
        if (point.getX() > 0.0F) {
            if ((gap = this.halfExtents[0] - point.getX()) <= 0.0F) {
                return 0.0F;
            }

            axisSign = 1.0F;
            axis = 0;
            depth = gap;
        } else {
            if ((gap = this.halfExtents[0] + point.getX()) <= 0.0F) {
                return 0.0F;
            }

            axisSign = -1.0F;
            axis = 0;
            depth = gap;
        }

        if (point.getY() > 0.0F ) {
            if ((gap = this.halfExtents[1] - point.getY()) <= 0.0F) {
                return 0.0F;
            }

            // The comparison is strict, so when two gaps are equal the earlier axis wins, in the
            // order x, y, z.
            if (gap < depth) {
                depth = gap;
                axisSign = 1.0F;
                axis = 1;
            }
        } else {
            if ((gap = this.halfExtents[1] + point.getY()) <= 0.0F) {
                return 0.0F;
            }

            if (gap < depth) {
                depth = gap;
                axisSign = -1.0F;
                axis = 1;
            }
        }

        if (point.getZ() > 0.0F ) {
            if ((gap = this.halfExtents[2] - point.getZ()) <= 0.0F) {
                return 0.0F;
            }

            if (gap < depth) {
                depth = gap;
                axisSign = 1.0F;
                axis = 2;
            }
        } else {
            if ((gap = this.halfExtents[2] + point.getZ()) <= 0.0F) {
                return 0.0F;
            }

            if (gap < depth) {
                depth = gap;
                axisSign = -1.0F;
                axis = 2;
            }
        }

        // normal is written only on this path. An early return of 0 leaves the caller's normal
        // exactly as it was.
        normal.setZero();
        normal.setValue(axis, axisSign);
        return depth;
    }

    /**
     * Takes a local point and fills per-axis depths and signs, measured against the unpadded
     * faces. It rejects the point when it lies beyond the padded box. A false result can still
     * leave entries for earlier axes already written.
     */
    @Override
    public final boolean intersect(Tuple3f point, float[] depths, int[] signs) {
        if (point.getX() > 0.0F ) {
            if (point.getX() > this.paddedHalfExtents[0]) {
                return false;
            }

            // A point in the 5% padding band passes the padded reject test but gets a negative
            // depth here. The clamp further down turns that depth into 0.
            depths[0] = this.halfExtents[0] - point.getX();
            signs[0] = 1;
        } else {
            if (point.getX() < -this.paddedHalfExtents[0]) {
                return false;
            }

            depths[0] = point.getX() + this.halfExtents[0];
            signs[0] = -1;
        }

        if (point.getY() > 0.0F ) {
            if (point.getY() > this.paddedHalfExtents[1]) {
                return false;
            }

            depths[1] = this.halfExtents[1] - point.getY();
            signs[1] = 1;
        } else {
            if (point.getY() < -this.paddedHalfExtents[1]) {
                return false;
            }

            depths[1] = point.getY() + this.halfExtents[1];
            signs[1] = -1;
        }

        if (point.getZ() > 0.0F ) {
            if (point.getZ() > this.paddedHalfExtents[2]) {
                return false;
            }

            depths[2] = this.halfExtents[2] - point.getZ();
            signs[2] = 1;
        } else {
            if (point.getZ() < -this.paddedHalfExtents[2]) {
                return false;
            }

            depths[2] = point.getZ() + this.halfExtents[2];
            signs[2] = -1;
        }

        // Depths deeper than 20% of the full padded span are discarded as not near that face.
        // Example: with half 1 the cap is 0.2 × 2.1 = 0.42, so x = 0.9 keeps 0.1 while x = 0.3 has
        // its 0.7 set to 0.
        if (depths[0] > this.fullExtents[0] * 0.2F) {
            depths[0] = 0.0F;
        }

        if (depths[1] > this.fullExtents[1] * 0.2F) {
            depths[1] = 0.0F;
        }

        if (depths[2] > this.fullExtents[2] * 0.2F) {
            depths[2] = 0.0F;
        }

        // Negative values can come only from the padding band, because the 20% cap above affects
        // positive values only.
        if (depths[0] < 0.0F ) {
            depths[0] = 0.0F;
        }

        if (depths[1] < 0.0F ) {
            depths[1] = 0.0F;
        }

        if (depths[2] < 0.0F ) {
            depths[2] = 0.0F;
        }

        // True when at least one axis keeps a positive depth after capping and clamping. If all
        // three are zero, the point counts as no contact even though it lies inside the padded
        // box.
        return !(depths[0] + depths[1] + depths[2] <= 0.0F);
    }

    /**
     * Combines the arrays filled by intersect into one vector and normalises it into out,
     * returning the original length. Example: depths (0.1, 0, 0.2) with signs (1, -1, -1) give
     * length ≈ 0.2236 and out ≈ (0.447, 0, -0.894). A zero vector returns 0 and leaves out
     * unnormalised.
     */
    @Override
    public final float sampleAt(float[] depths, int[] signs, Vector3f out) {
        out.setX(depths[0] * (float)signs[0]);
        out.setY(depths[1] * (float)signs[1]);
        out.setZ(depths[2] * (float)signs[2]);
        float length;
        if ((length = out.length()) <= 0.0F) {
            return 0.0F;
        }
        out.mul(1.0F / length);
        return length;
    }

    /**
     * Strict inside test against the padded box in local coordinates. A point exactly on a padded
     * face counts as outside.
     */
    @Override
    public final boolean contains(Tuple3f point) {
        if (point.getX() > 0.0F ) {
            if (point.getX() >= this.paddedHalfExtents[0]) {
                return false;
            }
        } else if (point.getX() <= -this.paddedHalfExtents[0]) {
            return false;
        }

        if (point.getY() > 0.0F ) {
            if (point.getY() >= this.paddedHalfExtents[1]) {
                return false;
            }
        } else if (point.getY() <= -this.paddedHalfExtents[1]) {
            return false;
        }

        if (point.getZ() > 0.0F ) {
            if (point.getZ() >= this.paddedHalfExtents[2]) {
                return false;
            }
        } else if (point.getZ() <= -this.paddedHalfExtents[2]) {
            return false;
        }

        return true;
    }

    @Override
    public final float getStiffness() {
        return this.stiffness;
    }

    /**
     * Damping reports the "Viscosity" setting, and friction below reports "ViscosityTangential".
     */
    @Override
    public final float getDamping() {
        return this.viscosity;
    }

    @Override
    public final float getFriction() {
        return this.viscosityTangential;
    }

    /**
     * Returns the padded array itself, not halfExtents and not a copy.
     */
    @Override
    public final float[] getHalfExtents() {
        return this.paddedHalfExtents;
    }

    /**
     * The seven points are corners of a hexahedron numbered like getCorners: p1, p2 and p4 each
     * step one edge away from p0. Each group of four parallel edges reuses one direction, measured
     * from p0, and starts from the four corners whose bit for that direction is clear. This covers
     * all twelve edges without an eighth corner. The method returns true as soon as any edge
     * crosses a padded face.
     */
    @Override
    public final boolean hitTest(Tuple3f p0, Tuple3f p1, Tuple3f p2, Tuple3f p3, Tuple3f p4, Tuple3f p5, Tuple3f p6) {
        // First direction, p1 - p0, shared by the edges starting at p0, p2, p4 and p6.
        float dx = p1.getX() - p0.getX();
        float dy = p1.getY() - p0.getY();
        float dz = p1.getZ() - p0.getZ();
        // A zero component means the edges run parallel to that pair of planes. Those planes are
        // skipped, which also avoids dividing by zero in the helper.
        if (Math.abs(dx) > 0.0F ) {
            if (this.intersectsXPlane(p0, dx, dy, dz, -this.paddedHalfExtents[0])) {
                return true;
            }

            if (this.intersectsXPlane(p2, dx, dy, dz, -this.paddedHalfExtents[0])) {
                return true;
            }

            if (this.intersectsXPlane(p4, dx, dy, dz, -this.paddedHalfExtents[0])) {
                return true;
            }

            if (this.intersectsXPlane(p6, dx, dy, dz, -this.paddedHalfExtents[0])) {
                return true;
            }

            if (this.intersectsXPlane(p0, dx, dy, dz, this.paddedHalfExtents[0])) {
                return true;
            }

            if (this.intersectsXPlane(p2, dx, dy, dz, this.paddedHalfExtents[0])) {
                return true;
            }

            if (this.intersectsXPlane(p4, dx, dy, dz, this.paddedHalfExtents[0])) {
                return true;
            }

            if (this.intersectsXPlane(p6, dx, dy, dz, this.paddedHalfExtents[0])) {
                return true;
            }
        }

        if (Math.abs(dy) > 0.0F ) {
            if (this.intersectsYPlane(p0, dx, dy, dz, -this.paddedHalfExtents[1])) {
                return true;
            }

            if (this.intersectsYPlane(p2, dx, dy, dz, -this.paddedHalfExtents[1])) {
                return true;
            }

            if (this.intersectsYPlane(p4, dx, dy, dz, -this.paddedHalfExtents[1])) {
                return true;
            }

            if (this.intersectsYPlane(p6, dx, dy, dz, -this.paddedHalfExtents[1])) {
                return true;
            }

            if (this.intersectsYPlane(p0, dx, dy, dz, this.paddedHalfExtents[1])) {
                return true;
            }

            if (this.intersectsYPlane(p2, dx, dy, dz, this.paddedHalfExtents[1])) {
                return true;
            }

            if (this.intersectsYPlane(p4, dx, dy, dz, this.paddedHalfExtents[1])) {
                return true;
            }

            if (this.intersectsYPlane(p6, dx, dy, dz, this.paddedHalfExtents[1])) {
                return true;
            }
        }

        if (Math.abs(dz) > 0.0F ) {
            if (this.intersectsZPlane(p0, dx, dy, dz, -this.paddedHalfExtents[2])) {
                return true;
            }

            if (this.intersectsZPlane(p2, dx, dy, dz, -this.paddedHalfExtents[2])) {
                return true;
            }

            if (this.intersectsZPlane(p4, dx, dy, dz, -this.paddedHalfExtents[2])) {
                return true;
            }

            if (this.intersectsZPlane(p6, dx, dy, dz, -this.paddedHalfExtents[2])) {
                return true;
            }

            if (this.intersectsZPlane(p0, dx, dy, dz, this.paddedHalfExtents[2])) {
                return true;
            }

            if (this.intersectsZPlane(p2, dx, dy, dz, this.paddedHalfExtents[2])) {
                return true;
            }

            if (this.intersectsZPlane(p4, dx, dy, dz, this.paddedHalfExtents[2])) {
                return true;
            }

            if (this.intersectsZPlane(p6, dx, dy, dz, this.paddedHalfExtents[2])) {
                return true;
            }
        }

        // Second direction, p2 - p0, shared by the edges starting at p0, p1, p4 and p5.
        dx = p2.getX() - p0.getX();
        dy = p2.getY() - p0.getY();
        dz = p2.getZ() - p0.getZ();
        if (Math.abs(dx) > 0.0F ) {
            if (this.intersectsXPlane(p0, dx, dy, dz, -this.paddedHalfExtents[0])) {
                return true;
            }

            if (this.intersectsXPlane(p1, dx, dy, dz, -this.paddedHalfExtents[0])) {
                return true;
            }

            if (this.intersectsXPlane(p4, dx, dy, dz, -this.paddedHalfExtents[0])) {
                return true;
            }

            if (this.intersectsXPlane(p5, dx, dy, dz, -this.paddedHalfExtents[0])) {
                return true;
            }

            if (this.intersectsXPlane(p0, dx, dy, dz, this.paddedHalfExtents[0])) {
                return true;
            }

            if (this.intersectsXPlane(p1, dx, dy, dz, this.paddedHalfExtents[0])) {
                return true;
            }

            if (this.intersectsXPlane(p4, dx, dy, dz, this.paddedHalfExtents[0])) {
                return true;
            }

            if (this.intersectsXPlane(p5, dx, dy, dz, this.paddedHalfExtents[0])) {
                return true;
            }
        }

        if (Math.abs(dy) > 0.0F ) {
            if (this.intersectsYPlane(p0, dx, dy, dz, -this.paddedHalfExtents[1])) {
                return true;
            }

            if (this.intersectsYPlane(p1, dx, dy, dz, -this.paddedHalfExtents[1])) {
                return true;
            }

            if (this.intersectsYPlane(p4, dx, dy, dz, -this.paddedHalfExtents[1])) {
                return true;
            }

            if (this.intersectsYPlane(p5, dx, dy, dz, -this.paddedHalfExtents[1])) {
                return true;
            }

            if (this.intersectsYPlane(p0, dx, dy, dz, this.paddedHalfExtents[1])) {
                return true;
            }

            if (this.intersectsYPlane(p1, dx, dy, dz, this.paddedHalfExtents[1])) {
                return true;
            }

            if (this.intersectsYPlane(p4, dx, dy, dz, this.paddedHalfExtents[1])) {
                return true;
            }

            if (this.intersectsYPlane(p5, dx, dy, dz, this.paddedHalfExtents[1])) {
                return true;
            }
        }

        if (Math.abs(dz) > 0.0F ) {
            if (this.intersectsZPlane(p0, dx, dy, dz, -this.paddedHalfExtents[2])) {
                return true;
            }

            if (this.intersectsZPlane(p1, dx, dy, dz, -this.paddedHalfExtents[2])) {
                return true;
            }

            if (this.intersectsZPlane(p4, dx, dy, dz, -this.paddedHalfExtents[2])) {
                return true;
            }

            if (this.intersectsZPlane(p5, dx, dy, dz, -this.paddedHalfExtents[2])) {
                return true;
            }

            if (this.intersectsZPlane(p0, dx, dy, dz, this.paddedHalfExtents[2])) {
                return true;
            }

            if (this.intersectsZPlane(p1, dx, dy, dz, this.paddedHalfExtents[2])) {
                return true;
            }

            if (this.intersectsZPlane(p4, dx, dy, dz, this.paddedHalfExtents[2])) {
                return true;
            }

            if (this.intersectsZPlane(p5, dx, dy, dz, this.paddedHalfExtents[2])) {
                return true;
            }
        }

        // Third direction, p4 - p0, shared by the edges starting at p0, p1, p2 and p3.
        dx = p4.getX() - p0.getX();
        dy = p4.getY() - p0.getY();
        dz = p4.getZ() - p0.getZ();
        if (Math.abs(dx) > 0.0F ) {
            if (this.intersectsXPlane(p0, dx, dy, dz, -this.paddedHalfExtents[0])) {
                return true;
            }

            if (this.intersectsXPlane(p1, dx, dy, dz, -this.paddedHalfExtents[0])) {
                return true;
            }

            if (this.intersectsXPlane(p2, dx, dy, dz, -this.paddedHalfExtents[0])) {
                return true;
            }

            if (this.intersectsXPlane(p3, dx, dy, dz, -this.paddedHalfExtents[0])) {
                return true;
            }

            if (this.intersectsXPlane(p0, dx, dy, dz, this.paddedHalfExtents[0])) {
                return true;
            }

            if (this.intersectsXPlane(p1, dx, dy, dz, this.paddedHalfExtents[0])) {
                return true;
            }

            if (this.intersectsXPlane(p2, dx, dy, dz, this.paddedHalfExtents[0])) {
                return true;
            }

            if (this.intersectsXPlane(p3, dx, dy, dz, this.paddedHalfExtents[0])) {
                return true;
            }
        }

        if (Math.abs(dy) > 0.0F ) {
            if (this.intersectsYPlane(p0, dx, dy, dz, -this.paddedHalfExtents[1])) {
                return true;
            }

            if (this.intersectsYPlane(p1, dx, dy, dz, -this.paddedHalfExtents[1])) {
                return true;
            }

            if (this.intersectsYPlane(p2, dx, dy, dz, -this.paddedHalfExtents[1])) {
                return true;
            }

            if (this.intersectsYPlane(p3, dx, dy, dz, -this.paddedHalfExtents[1])) {
                return true;
            }

            if (this.intersectsYPlane(p0, dx, dy, dz, this.paddedHalfExtents[1])) {
                return true;
            }

            if (this.intersectsYPlane(p1, dx, dy, dz, this.paddedHalfExtents[1])) {
                return true;
            }

            if (this.intersectsYPlane(p2, dx, dy, dz, this.paddedHalfExtents[1])) {
                return true;
            }

            if (this.intersectsYPlane(p3, dx, dy, dz, this.paddedHalfExtents[1])) {
                return true;
            }
        }

        if (Math.abs(dz) > 0.0F ) {
            if (this.intersectsZPlane(p0, dx, dy, dz, -this.paddedHalfExtents[2])) {
                return true;
            }

            if (this.intersectsZPlane(p1, dx, dy, dz, -this.paddedHalfExtents[2])) {
                return true;
            }

            if (this.intersectsZPlane(p2, dx, dy, dz, -this.paddedHalfExtents[2])) {
                return true;
            }

            if (this.intersectsZPlane(p3, dx, dy, dz, -this.paddedHalfExtents[2])) {
                return true;
            }

            if (this.intersectsZPlane(p0, dx, dy, dz, this.paddedHalfExtents[2])) {
                return true;
            }

            if (this.intersectsZPlane(p1, dx, dy, dz, this.paddedHalfExtents[2])) {
                return true;
            }

            if (this.intersectsZPlane(p2, dx, dy, dz, this.paddedHalfExtents[2])) {
                return true;
            }

            if (this.intersectsZPlane(p3, dx, dy, dz, this.paddedHalfExtents[2])) {
                return true;
            }
        }

        // Only crossings of a face plane count. An edge lying wholly inside or wholly outside the
        // padded box crosses no face within its length, so it returns false here.
        return false;
    }

    /**
     * Finds where the segment origin + t·d meets the plane x = planeX. It accepts a t in [0, 1]
     * when the y and z coordinates there lie within ±padded half extent. Example: origin (-2, 0,
     * 0), d = (4, 0, 0) and plane -1.05 give t = 0.2375 with y = z = 0, so the result is true.
     */
    private boolean intersectsXPlane(Tuple3f origin, float dx, float dy, float dz, float planeX) {
        float t;
        if ((t = (planeX - origin.getX()) / dx) < 0.0F ) {
            return false;
        } else if (t > 1.0F) {
            return false;
        } else {
            float y;
            // Shifting by the padded half extent turns the range check into 0 ≤ y + p ≤ 2p, where
            // 2p is fullExtents. Both ends are inclusive.
            if (((y = origin.getY() + t * dy) + this.paddedHalfExtents[1]) < 0.0F ) {
                return false;
            } else if (y + this.paddedHalfExtents[1] > this.fullExtents[1]) {
                return false;
            } else {
                float z;
                return !(((z = origin.getZ() + t * dz) + this.paddedHalfExtents[2]) < 0.0F) && !(z + this.paddedHalfExtents[2] > this.fullExtents[2]);
            }
        }
    }

    /**
     * Same test as intersectsXPlane, solving for t along y and checking x and z.
     */
    private boolean intersectsYPlane(Tuple3f origin, float dx, float dy, float dz, float planeY) {
        float t;
        if ((t = (planeY - origin.getY()) / dy) < 0.0F ) {
            return false;
        } else if (t > 1.0F) {
            return false;
        } else {
            float x;
            if (((x = origin.getX() + t * dx) + this.paddedHalfExtents[0]) < 0.0F ) {
                return false;
            } else if (x + this.paddedHalfExtents[0] > this.fullExtents[0]) {
                return false;
            } else {
                float z;
                return !(((z = origin.getZ() + t * dz) + this.paddedHalfExtents[2]) < 0.0F) && !(z + this.paddedHalfExtents[2] > this.fullExtents[2]);
            }
        }
    }

    /**
     * Same test as intersectsXPlane, solving for t along z and checking x and y.
     */
    private boolean intersectsZPlane(Tuple3f origin, float dx, float dy, float dz, float planeZ) {
        float t;
        if ((t = (planeZ - origin.getZ()) / dz) < 0.0F ) {
            return false;
        } else if (t > 1.0F) {
            return false;
        } else {
            float x;
            if (((x = origin.getX() + t * dx) + this.paddedHalfExtents[0]) < 0.0F ) {
                return false;
            } else if (x + this.paddedHalfExtents[0] > this.fullExtents[0]) {
                return false;
            } else {
                float y;
                return !(((y = origin.getY() + t * dy) + this.paddedHalfExtents[1]) < 0.0F) && !(y + this.paddedHalfExtents[1] > this.fullExtents[1]);
            }
        }
    }

    /**
     * Tests a disc of the given radius, centred at center and normal to direction, against the
     * unpadded box faces. Both inputs are moved into the box's local frame first. It checks only
     * the one face on each axis that faces the centre, and stops at the first hit.
     */
    @Override
    public final boolean intersectsCylinder(Vector3f center, Vector3f direction, float radius) {
        this.worldToLocalPoint(this.localCenter, center);
        // This is |c|² > (radius + boundingRadius)² written out in full. Example: bounding radius
        // 3.15 and radius 1 give a limit of 17.2225, so a centre 5 away (25) is rejected without
        // any face work.
        if (this.localCenter.getX() * this.localCenter.getX() + this.localCenter.getY() * this.localCenter.getY() + this.localCenter.getZ() * this.localCenter.getZ() > radius * radius + 2.0F * this.boundingRadius * radius + this.boundingRadius * this.boundingRadius) {
            return false;
        } else {
            // The direction must be rotated here, before the sweepHit helpers run, because they
            // read localDirection.
            this.inverseRotate(this.localDirection, direction);
            // A centre at exactly 0 on an axis tests the negative face.
            if (this.localCenter.getX() > 0.0F ) {
                if (this.sweepHitX(this.halfExtents[0], radius)) {
                    return true;
                }
            } else if (this.sweepHitX(-this.halfExtents[0], radius)) {
                return true;
            }

            if (this.localCenter.getY() > 0.0F ) {
                if (this.sweepHitY(this.halfExtents[1], radius)) {
                    return true;
                }
            } else if (this.sweepHitY(-this.halfExtents[1], radius)) {
                return true;
            }

            if (this.localCenter.getZ() > 0.0F ) {
                if (this.sweepHitZ(this.halfExtents[2], radius)) {
                    return true;
                }
            } else if (this.sweepHitZ(-this.halfExtents[2], radius)) {
                return true;
            }

            return false;
        }
    }

    /**
     * Tests the disc against the x face at the given coordinate. It first finds the point on the
     * face's plane that is closest to the centre among the points lying in the disc's plane. If
     * that point is within radius and inside the face rectangle, the result is true. Otherwise it
     * looks for where the disc's plane crosses the face's four edges within radius.
     */
    private boolean sweepHitX(float face, float radius) {
        float factor;
        // When the y and z parts of the direction are nearly zero, the disc lies parallel to this
        // face, and the method reports no hit.
        if ((factor = this.localDirection.getY() * this.localDirection.getY() + this.localDirection.getZ() * this.localDirection.getZ()) < 1.0E-4F) {
            return false;
        } else {
            // With s = -(face - cx)/(dy² + dz²), the offset from the centre to (face, coordA,
            // coordB) has a zero dot product with the direction. Example: centre (2, 0, 0),
            // direction (0, 0, 1) and face 1 give s = 1 and the point (1, 0, 0).
            factor = -(face - this.localCenter.getX()) / factor;
            float coordA = this.localCenter.getY() + factor * this.localDirection.getX() * this.localDirection.getY();
            float coordB = this.localCenter.getZ() + factor * this.localDirection.getX() * this.localDirection.getZ();
            // Continuing the example, the squared distance is 1. A radius of 1.5 (1 ≤ 2.25) goes
            // on to the rectangle test, while a radius of 0.5 is rejected.
            if ((face - this.localCenter.getX()) * (face - this.localCenter.getX()) + (coordA - this.localCenter.getY()) * (coordA - this.localCenter.getY()) + (coordB - this.localCenter.getZ()) * (coordB - this.localCenter.getZ()) > radius * radius) {
                return false;
            } else if (coordA < this.halfExtents[1] && coordA > -this.halfExtents[1] && coordB < this.halfExtents[2] && coordB > -this.halfExtents[2]) {
                return true;
            } else {
                // For the edges at y = ±hy, it solves (face - cx)dx + (±hy - cy)dy + (z - cz)dz =
                // 0 for z. It accepts when z lies inside ±hz and the edge point is strictly within
                // radius. It is skipped when dz is near zero.
                if (Math.abs(this.localDirection.getZ()) > 1.0E-4F) {
                    float edgeCoord = this.localCenter.getZ() - ((face - this.localCenter.getX()) * this.localDirection.getX() + (this.halfExtents[1] - this.localCenter.getY()) * this.localDirection.getY()) / this.localDirection.getZ();
                    if (edgeCoord > -this.halfExtents[2] && edgeCoord < this.halfExtents[2] && (edgeCoord - this.localCenter.getZ()) * (edgeCoord - this.localCenter.getZ()) + (this.halfExtents[1] - this.localCenter.getY()) * (this.halfExtents[1] - this.localCenter.getY()) + (face - this.localCenter.getX()) * (face - this.localCenter.getX()) < radius * radius) {
                        return true;
                    }

                    edgeCoord = this.localCenter.getZ() - ((face - this.localCenter.getX()) * this.localDirection.getX() + (-this.halfExtents[1] - this.localCenter.getY()) * this.localDirection.getY()) / this.localDirection.getZ();
                    if (edgeCoord > -this.halfExtents[2] && edgeCoord < this.halfExtents[2] && (edgeCoord - this.localCenter.getZ()) * (edgeCoord - this.localCenter.getZ()) + (this.halfExtents[1] + this.localCenter.getY()) * (this.halfExtents[1] + this.localCenter.getY()) + (face - this.localCenter.getX()) * (face - this.localCenter.getX()) < radius * radius) {
                        return true;
                    }
                }

                // Same check for the edges at z = ±hz, this time solving for y. When dy is near
                // zero there is nothing left to check, so the method returns false.
                if (Math.abs(this.localDirection.getY()) > 1.0E-4F) {
                    coordA = this.localCenter.getY() - ((face - this.localCenter.getX()) * this.localDirection.getX() + (this.halfExtents[2] - this.localCenter.getZ()) * this.localDirection.getZ()) / this.localDirection.getY();
                    if (coordA > -this.halfExtents[1] && coordA < this.halfExtents[1] && (coordA - this.localCenter.getY()) * (coordA - this.localCenter.getY()) + (this.halfExtents[2] - this.localCenter.getZ()) * (this.halfExtents[2] - this.localCenter.getZ()) + (face - this.localCenter.getX()) * (face - this.localCenter.getX()) < radius * radius) {
                        return true;
                    }

                    coordA = this.localCenter.getY() - ((face - this.localCenter.getX()) * this.localDirection.getX() + (-this.halfExtents[2] - this.localCenter.getZ()) * this.localDirection.getZ()) / this.localDirection.getY();
                    return coordA > -this.halfExtents[1] && coordA < this.halfExtents[1] && (coordA - this.localCenter.getY()) * (coordA - this.localCenter.getY()) + (this.halfExtents[2] + this.localCenter.getZ()) * (this.halfExtents[2] + this.localCenter.getZ()) + (face - this.localCenter.getX()) * (face - this.localCenter.getX()) < radius * radius;
                } else {
                    return false;
                }
            }
        }
    }

    /**
     * Mirrors sweepHitX for a y face. Its rectangle spans x and z, and its edge checks solve for z
     * and then x.
     */
    private boolean sweepHitY(float face, float radius) {
        float factor;
        if ((factor = this.localDirection.getX() * this.localDirection.getX() + this.localDirection.getZ() * this.localDirection.getZ()) < 1.0E-4F) {
            return false;
        } else {
            factor = -(face - this.localCenter.getY()) / factor;
            float coordA = this.localCenter.getX() + factor * this.localDirection.getY() * this.localDirection.getX();
            float coordB = this.localCenter.getZ() + factor * this.localDirection.getY() * this.localDirection.getZ();
            if ((coordA - this.localCenter.getX()) * (coordA - this.localCenter.getX()) + (face - this.localCenter.getY()) * (face - this.localCenter.getY()) + (coordB - this.localCenter.getZ()) * (coordB - this.localCenter.getZ()) > radius * radius) {
                return false;
            } else if (coordA < this.halfExtents[0] && coordA > -this.halfExtents[0] && coordB < this.halfExtents[2] && coordB > -this.halfExtents[2]) {
                return true;
            } else {
                if (Math.abs(this.localDirection.getZ()) > 1.0E-4F) {
                    float edgeCoord = this.localCenter.getZ() - ((face - this.localCenter.getY()) * this.localDirection.getY() + (this.halfExtents[0] - this.localCenter.getX()) * this.localDirection.getX()) / this.localDirection.getZ();
                    if (edgeCoord > -this.halfExtents[2] && edgeCoord < this.halfExtents[2] && (edgeCoord - this.localCenter.getZ()) * (edgeCoord - this.localCenter.getZ()) + (this.halfExtents[0] - this.localCenter.getX()) * (this.halfExtents[0] - this.localCenter.getX()) + (face - this.localCenter.getY()) * (face - this.localCenter.getY()) < radius * radius) {
                        return true;
                    }

                    edgeCoord = this.localCenter.getZ() - ((face - this.localCenter.getY()) * this.localDirection.getY() + (-this.halfExtents[0] - this.localCenter.getX()) * this.localDirection.getX()) / this.localDirection.getZ();
                    if (edgeCoord > -this.halfExtents[2] && edgeCoord < this.halfExtents[2] && (edgeCoord - this.localCenter.getZ()) * (edgeCoord - this.localCenter.getZ()) + (this.halfExtents[0] + this.localCenter.getX()) * (this.halfExtents[0] + this.localCenter.getX()) + (face - this.localCenter.getY()) * (face - this.localCenter.getY()) < radius * radius) {
                        return true;
                    }
                }

                if (Math.abs(this.localDirection.getX()) > 1.0E-4F) {
                    coordA = this.localCenter.getX() - ((face - this.localCenter.getY()) * this.localDirection.getY() + (this.halfExtents[2] - this.localCenter.getZ()) * this.localDirection.getZ()) / this.localDirection.getX();
                    if (coordA > -this.halfExtents[0] && coordA < this.halfExtents[0] && (coordA - this.localCenter.getX()) * (coordA - this.localCenter.getX()) + (this.halfExtents[2] - this.localCenter.getZ()) * (this.halfExtents[2] - this.localCenter.getZ()) + (face - this.localCenter.getY()) * (face - this.localCenter.getY()) < radius * radius) {
                        return true;
                    }

                    coordA = this.localCenter.getX() - ((face - this.localCenter.getY()) * this.localDirection.getY() + (-this.halfExtents[2] - this.localCenter.getZ()) * this.localDirection.getZ()) / this.localDirection.getX();
                    return coordA > -this.halfExtents[0] && coordA < this.halfExtents[0] && (coordA - this.localCenter.getX()) * (coordA - this.localCenter.getX()) + (this.halfExtents[2] + this.localCenter.getZ()) * (this.halfExtents[2] + this.localCenter.getZ()) + (face - this.localCenter.getY()) * (face - this.localCenter.getY()) < radius * radius;
                } else {
                    return false;
                }
            }
        }
    }

    /**
     * Mirrors sweepHitX for a z face. Its rectangle spans x and y, and its edge checks solve for x
     * and then y.
     */
    private boolean sweepHitZ(float face, float radius) {
        float factor;
        if ((factor = this.localDirection.getX() * this.localDirection.getX() + this.localDirection.getY() * this.localDirection.getY()) < 1.0E-4F) {
            return false;
        } else {
            factor = -(face - this.localCenter.getZ()) / factor;
            float coordA = this.localCenter.getX() + factor * this.localDirection.getZ() * this.localDirection.getX();
            float coordB = this.localCenter.getY() + factor * this.localDirection.getZ() * this.localDirection.getY();
            if ((coordA - this.localCenter.getX()) * (coordA - this.localCenter.getX()) + (coordB - this.localCenter.getY()) * (coordB - this.localCenter.getY()) + (face - this.localCenter.getZ()) * (face - this.localCenter.getZ()) > radius * radius) {
                return false;
            } else if (coordA < this.halfExtents[0] && coordA > -this.halfExtents[0] && coordB < this.halfExtents[1] && coordB > -this.halfExtents[1]) {
                return true;
            } else {
                if (Math.abs(this.localDirection.getX()) > 1.0E-4F) {
                    float edgeCoord = this.localCenter.getX() - ((face - this.localCenter.getZ()) * this.localDirection.getZ() + (this.halfExtents[1] - this.localCenter.getY()) * this.localDirection.getY()) / this.localDirection.getX();
                    if (edgeCoord > -this.halfExtents[0] && edgeCoord < this.halfExtents[0] && (edgeCoord - this.localCenter.getX()) * (edgeCoord - this.localCenter.getX()) + (this.halfExtents[1] - this.localCenter.getY()) * (this.halfExtents[1] - this.localCenter.getY()) + (face - this.localCenter.getZ()) * (face - this.localCenter.getZ()) < radius * radius) {
                        return true;
                    }

                    edgeCoord = this.localCenter.getX() - ((face - this.localCenter.getZ()) * this.localDirection.getZ() + (-this.halfExtents[1] - this.localCenter.getY()) * this.localDirection.getY()) / this.localDirection.getX();
                    if (edgeCoord > -this.halfExtents[0] && edgeCoord < this.halfExtents[0] && (edgeCoord - this.localCenter.getX()) * (edgeCoord - this.localCenter.getX()) + (this.halfExtents[1] + this.localCenter.getY()) * (this.halfExtents[1] + this.localCenter.getY()) + (face - this.localCenter.getZ()) * (face - this.localCenter.getZ()) < radius * radius) {
                        return true;
                    }
                }

                if (Math.abs(this.localDirection.getY()) > 1.0E-4F) {
                    coordA = this.localCenter.getY() - ((face - this.localCenter.getZ()) * this.localDirection.getZ() + (this.halfExtents[0] - this.localCenter.getX()) * this.localDirection.getX()) / this.localDirection.getY();
                    if (coordA > -this.halfExtents[1] && coordA < this.halfExtents[1] && (coordA - this.localCenter.getY()) * (coordA - this.localCenter.getY()) + (this.halfExtents[0] - this.localCenter.getX()) * (this.halfExtents[0] - this.localCenter.getX()) + (face - this.localCenter.getZ()) * (face - this.localCenter.getZ()) < radius * radius) {
                        return true;
                    }

                    coordA = this.localCenter.getY() - ((face - this.localCenter.getZ()) * this.localDirection.getZ() + (-this.halfExtents[0] - this.localCenter.getX()) * this.localDirection.getX()) / this.localDirection.getY();
                    return coordA > -this.halfExtents[1] && coordA < this.halfExtents[1] && (coordA - this.localCenter.getY()) * (coordA - this.localCenter.getY()) + (this.halfExtents[0] + this.localCenter.getX()) * (this.halfExtents[0] + this.localCenter.getX()) + (face - this.localCenter.getZ()) * (face - this.localCenter.getZ()) < radius * radius;
                } else {
                    return false;
                }
            }
        }
    }

    /**
     * Returns the configured mass, which is 1000 when the key is absent.
     */
    @Override
    public final float getMass2() {
        return this.mass;
    }

    /**
     * Always false for this body type.
     */
    @Override
    public final boolean isAlive() {
        return false;
    }

    /**
     * Ignores the frame, so restoring a recording leaves this body's position and rotation
     * unchanged.
     */
    @Override
    public final void restoreState(RecordedFrame frame) {
    }
}

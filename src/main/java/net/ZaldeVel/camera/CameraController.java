/*
 * Positions and aims a jME camera for one of two slots, either moving freely over the track
 * surface or tracking the physics body chosen through onSlotChanged. Each update call first
 * handles zoom and movement input. It then either applies manual yaw and pitch or, when a target
 * exists, places the camera by attach mode, computes yaw and pitch towards the target, and turns
 * there instantly or with dead-zone smoothing. With auto zoom on, it also eases the field of view
 * so that spread, a width at the target computed by updateDistance, stays framed. configure,
 * setCamera and onSlotChanged feed the state that update reads, and setCamera must come before any
 * call that reaches the camera.
 */
package net.ZaldeVel.camera;

import com.jme3.math.Matrix3f;
import com.jme3.math.Vector3f;
import com.jme3.renderer.Camera;

import net.ZaldeVel.audio.SoundManager;
import net.ZaldeVel.collision.TrackRenderer;
import net.ZaldeVel.config.ViewSettings;
import net.ZaldeVel.math.GeometryMath;
import net.ZaldeVel.model.SceneObject;
import net.ZaldeVel.physics.PhysicsBody;
import net.ZaldeVel.view.SlotListener;
import net.ZaldeVel.view.SlotToggle;

import org.openmali.FastMath;
import org.openmali.vecmath2.Point3f;

/**
 * Controls a camera's position, orientation, smoothing and zoom.
 * <p>
 * One instance exists for each of the two camera slots.
 * </p>
 */
public final class CameraController implements SlotListener
{
    // -- Configuration flags --
    private boolean enabled;

    /** Smallest field of view in radians. */
    private float minPitch;

    /** Largest field of view in radians. */
    private float maxPitch;
    /**
     * jME camera this controller writes to; it is null until setCamera, so the zoom methods,
     * getFov and the transform methods need it set first.
     */
    private Camera camera;
    /**
     * Slot number 1 or 2, passed in by getInstance; update uses it to look up the matching
     * SlotToggle.
     */
    private int index;

    // -- Attachment state --

    /** Physics body the camera tracks. */
    private PhysicsBody target;

    /** Whether position and rotation are broadcast to {@link SoundManager}. */
    private boolean syncEnabled;
    /**
     * Controllers for slots 1 and 2, created on first request by getInstance.
     */
    private static CameraController primary;
    private static CameraController secondary;

    // -- Camera setup --

    private float spread;
    /**
     * Reference distance recorded by updateDistance, from which auto zoom measures its effective
     * distance.
     */
    private float baseDistance;
    /**
     * When true, update eases the field of view towards the angle that frames spread; configure
     * forces it off for attach modes 0 and 1 in overlay.
     */
    private boolean autoZoom;
    /**
     * Smooth yaw turning with dead zone, damping and speed cap; when false, yaw snaps to the
     * target direction.
     */
    private boolean smooth;

    /**
     * Dead zone as a fraction of the horizontal field of view; turn errors inside half that width
     * get a quadratic, gentler speed target.
     */
    private float deadZoneYaw;
    /**
     * Cap on the yaw angular speed, applied before the 0.001 step scale.
     */
    private float maxYawSpeed;
    /**
     * Divisor that turns the dead-zone speed target into an angular speed; smaller values turn
     * faster.
     */
    private float yawDamping;

    /**
     * Pitch counterparts of the yaw smoothing settings; the pitch dead zone is scaled by the
     * vertical field of view instead.
     */
    private boolean smoothPitch;
    private float deadZonePitch;
    private float maxPitchSpeed;
    private float pitchDamping;

    /**
     * Factor applied to the part of the distance beyond baseDistance when auto zoom computes its
     * effective distance; a value of 1 leaves the plain distance.
     */
    private float zoomSpeed;

    // -- Look direction --

    private float yaw;
    /**
     * Look angles in radians. applyCameraTransform builds forward as (sin yaw cos pitch, sin
     * pitch, cos yaw cos pitch), so yaw 0 looks along +Z and the starting yaw of pi looks along
     * -Z.
     */
    private float pitch;
    /**
     * Unit look vector, rebuilt from yaw and pitch by every applyCameraTransform call.
     */
    private org.openmali.vecmath2.Vector3f forward;

    // -- Input state --


    private boolean rotatingLeft;
    /**
     * Zoom flags: update zooms in while rotatingLeft is set and out while rotatingRight is set,
     * and the setters keep at most one of them set.
     */
    private boolean rotatingRight;
    /**
     * Manual turn inputs; any nonzero value turns by 0.001 rad per unit per update and skips
     * target tracking for that call.
     */
    private int pitchInput, yawInput;

    /**
     * Set when updateDistance could not compute spread, so the next update retries it.
     */
    private boolean needsRefresh;
    /**
     * Distance beyond which auto zoom scales by zoomSpeed; fixedDistance applies that scaling at
     * any distance.
     */
    private float distance;
    private boolean fixedDistance;

    /** Current camera position in world space. */
    private Point3f position;
    /**
     * Scratch point for the follow modes; only the components used there are written.
     */
    private Point3f tempPosition;

    /** Rotation of the tracked body. */
    private Matrix3f rotationMatrix;

    /** Pitch offset set by the view mode. */
    private float pitchOffset;

    // -- Mode-specific fields --

    private int mode;
    /**
     * Forward speed, eased towards 0.01 times moveInput by 0.01 % of the gap each update; for
     * moveInput 1 the first step is 0.000001.
     */
    private float velocity;

    /** Acceleration from forward/backward input. */
    private int moveInput;

    /** Whether camera follows vehicle position and rotation. */
    private boolean attached;

    /** Attachment type: 0=rigid offset, 1=boom behind the body, 2 and 3=follow at radius. */
    private int attachMode;

    /** Attachment distance from vehicle. */
    private float radius;

    /** Whether auto zoom widens the view so the horizon stays in sight. */
    private boolean keepAbove;

    /**
     * Scratch array that publishState fills with the position for SoundManager.
     */
    private float[] positionBuffer;
    /**
     * Body-frame offset copied from the slot object's body position; rigid attachment rotates it
     * by the body rotation and adds it to the target position.
     */
    private float[] objectOffset;

    // -- Pitch snapshot --

    /** Cached cosine of the attached object's heading. */
    private float cosHeading;

    /** Cached sine of the attached object's heading. */
    private float sinHeading;

    /**
     * One flag shared by both slots, read and written here only through isFrozen and setFrozen.
     */
    private static boolean frozen = false;

    // -- Camera object caches (reused across frames) --
    private Vector3f lookDir = new Vector3f();
    /**
     * Reused jME vectors: the up direction, the target position copied from the body, and the
     * position handed to the camera.
     */
    private Vector3f upDir = new Vector3f();
    private Vector3f targetPos = new Vector3f();
    private Vector3f cameraPos = new Vector3f();

    // -- Deferred orbit --
    private float orbitAngle;

    /** Home position used for resets. */
    private float[] homePos;

    /**
     * Nonzero values change a positive target pitch in update; 1 scales it by 0.95, and larger
     * values subtract more for pitches below pi/2.
     */
    private int  wallMode;

    public final int getMode() {
        return mode;
    }

    /**
     * Sets the view mode and the pitch offset that belongs to it.
     * @param newMode the new mode to use
     */
    public final void setMode(final int newMode) {
        this.mode = newMode;
        // Values other than 0 to 2 keep the previous offset. update subtracts the offset from the
        // target pitch, so mode 1 aims 2/30 ≈ 0.067 rad below the target.
        switch (newMode) {
        case 0:
            pitchOffset = 0.0f;
            break;
        case 1:
            pitchOffset = 2.0f / 30;
            break;
        case 2:
            pitchOffset = 4.0f / 30;
        default:
            break;
        }
    }

    /**
     * Unlike resetPosition, this refreshes the home height from the track's player height before
     * moving there and clears forward input; velocity keeps its value.
     */
    public final void resetToHome() {
        homePos[0] = 0;
        homePos[1] = TrackRenderer.getPlayerHeight();
        homePos[2] = 0;
        position.set(homePos[0], homePos[1], homePos[2]);
        moveInput = 0;
    }

    /**
     * Builds the look direction from yaw and pitch or, for rigid attachment in overlay, from the
     * body rotation and slot heading, then writes position and orientation to the camera.
     */
    private void applyCameraTransform() {
        forward.setZ(FastMath.cos(yaw) * FastMath.cos(pitch));
        forward.setX(FastMath.sin(yaw) * FastMath.cos(pitch));
        forward.setY(FastMath.sin(pitch));

        // Free look applies unless the camera is attached in overlay with attach mode 0 or below;
        // boom and follow modes still aim by yaw and pitch.
        if (!attached || !TrackRenderer.isOverlay() || attachMode > 0) {
            lookDir.set(forward.getX(), forward.getY(), forward.getZ());
            upDir.set(0, 1, 0);

            cameraPos.set(position.getX(), position.getY(), position.getZ());
            camera.getLocation().set(cameraPos);
            camera.lookAtDirection(lookDir, upDir);
        } else {
            // Look direction follows the body's rotation, turned by the slot heading.
            lookDir.set(
                    rotationMatrix.get(0, 0) * cosHeading + rotationMatrix.get(0, 1) * sinHeading,
                    rotationMatrix.get(1, 0) * cosHeading + rotationMatrix.get(1, 1) * sinHeading,
                    rotationMatrix.get(2, 0) * cosHeading + rotationMatrix.get(2, 1) * sinHeading);

            // Rigid attachment flattens look directions that are only slightly tilted.
            if (attachMode == 0) {
                float hLenSq = lookDir.getX() * lookDir.getX() + lookDir.getZ() * lookDir.getZ();
                float hLen = FastMath.sqrt(hLenSq);
                float totalLen = FastMath.sqrt(lookDir.getY() * lookDir.getY() + hLenSq);
                // hLenSq / hLen equals hLen, so cosTilt is horizontal length over full length, the
                // cosine of the tilt. For (3, 1, 4) it is 5 / sqrt(26) ≈ 0.98, above cos 50° ≈
                // 0.643, so Y is zeroed. A vertical vector gives 0/0, a NaN that fails the test
                // and leaves Y unchanged.
                float cosTilt = hLenSq / hLen / totalLen;
                if (cosTilt > maxCosTilt) lookDir.setY(0);
            }

            // Up direction from the body's rotation, turned by the slot heading.
            upDir.set(
                    -rotationMatrix.get(0, 0) * sinHeading + rotationMatrix.get(0, 1) * cosHeading,
                    -rotationMatrix.get(1, 0) * sinHeading + rotationMatrix.get(1, 1) * cosHeading,
                    -rotationMatrix.get(2, 0) * sinHeading + rotationMatrix.get(2, 1) * cosHeading);

            cameraPos.set(position.getX(), position.getY(), position.getZ());
            camera.getLocation().set(cameraPos);
            camera.lookAtDirection(lookDir, upDir);
        }
    }

    /**
     * Cosine of 50 degrees; in rigid attachment, look directions tilted less
     * than this from the horizon are flattened onto it.
     */
    private static float maxCosTilt = FastMath.cos((float) Math.toRadians(50));

    /**
     * Private, so instances come only from getInstance. Defaults: field of view limits of 10 and
     * 50 degrees stored in radians, distance 75, yaw pi, and spread 1000, a value that configure
     * and onSlotChanged treat as not yet computed.
     */
    private CameraController(final int idx) {
        positionBuffer = new float[3];
        objectOffset = new float[3];
        homePos = new float[3];
        position = new Point3f(0.0f, 1.7f, 0.0f);
        tempPosition = new Point3f();
        rotationMatrix = new Matrix3f();
        index = idx;
        target = null;

        forward = new org.openmali.vecmath2.Vector3f();
        final org.openmali.vecmath2.Vector3f forwardNorm = new org.openmali.vecmath2.Vector3f();

        pitch = 0;
        yaw = (float) Math.PI;

        final org.openmali.vecmath2.Matrix3f rotationMatrix = new org.openmali.vecmath2.Matrix3f();

        autoZoom = false;
        smooth = false;
        maxYawSpeed = 1.0f;
        yawDamping = 1 / 100.0f;
        deadZoneYaw = 0.5f;
        smoothPitch = false;
        maxPitchSpeed = 1;
        pitchDamping = 1 / 100.0f;
        deadZonePitch = 0.5f;
        zoomSpeed = 2.0f;
        spread = 1000.0f;
        baseDistance = 5.0f;

        rotatingLeft = false;
        rotatingRight = false;

        yawInput = 0;
        pitchInput = 0;
        needsRefresh = false;
        distance = 75;
        fixedDistance = false;
        minPitch = (float) Math.PI / 18;
        maxPitch = (float) Math.PI / 3.60f;

        moveInput = 0;
        velocity = 0;
        mode = 0;
        pitchOffset = 0.0f;

        homePos[0] = 0;
        homePos[1] = TrackRenderer.getPlayerHeight();
        homePos[0] = 0;

        enabled = false;
    }

    public final void zoomIn(final float amount) {
        // The current vertical field of view is 2*atan(top/near). amount is removed at twice its
        // value in degrees, so 0.01 narrows the view by 0.02 degrees. Only the lower limit
        // minPitch is enforced here.
        float zoom = 2.0f * FastMath.atan(camera.getFrustumTop() / camera.getFrustumNear())
                - amount * 2.0f * (float) Math.PI / 180;

        if (zoom < minPitch) {
            zoom = minPitch;
        }

        // 57.295776 converts radians to the degrees setFrustumPerspective takes, with near and far
        // from ViewSettings; updateDistance then re-bases spread on the new angle.
        camera.setFrustumPerspective(zoom * 57.295776f,
                (float) camera.getWidth() / camera.getHeight(),
                ViewSettings.getInstance().getNearFieldValue(), ViewSettings.getInstance().getFarFieldValue());
        updateDistance();
    }

    /**
     * Mirror of zoomIn that widens the view and enforces only the upper limit maxPitch.
     */
    public final void zoomOut(final float amount) {
        float zoom = 2.0f * FastMath.atan(camera.getFrustumTop() / camera.getFrustumNear())
                + amount * 2.0f * (float) Math.PI / 180;

        if (zoom > maxPitch) {
            zoom = maxPitch;
        }

        camera.setFrustumPerspective(zoom * 57.295776f,
                (float) camera.getWidth() / camera.getHeight(),
                ViewSettings.getInstance().getNearFieldValue(), ViewSettings.getInstance().getFarFieldValue());
        updateDistance();
    }

    /**
     * Takes radians and does nothing until setCamera has supplied a camera.
     */
    private void setFov(final float fov) {
        if (camera != null) {
            camera.setFrustumPerspective(fov * 57.295776f,
                    (float) camera.getWidth() / camera.getHeight(),
                    ViewSettings.getInstance().getNearFieldValue(), ViewSettings.getInstance().getFarFieldValue());
        }
    }

    /**
     * Stores the settings, keeping minPitch and maxPitch in radians although they arrive in
     * degrees. The field of view is set directly only while auto zoom is off or spread is still at
     * its starting value; otherwise auto zoom keeps control. Ends by recomputing spread.
     */
    public final void configure(final boolean autoZoom,
                                 final boolean smooth,
                                 final boolean smoothPitch,
                                 final float maxYawSpeed,
                                 final float maxPitchSpeed,
                                 final float yawDamping,
                                 final float pitchDamping,
                                 final float zoomSpeed,
                                 final float deadZoneYaw,
                                 final float deadZonePitch,
                                 final float fov,
                                 final boolean keepAbove,
                                 final boolean fixedDistance,
                                 final float distance,
                                 final float minPitch,
                                 final float maxPitch,
                                 final boolean attached,
                                 final int attachMode,
                                 final float radius,
                                 final int wallMode) {
        this.maxYawSpeed = maxYawSpeed;
        this.maxPitchSpeed = maxPitchSpeed;
        this.yawDamping = yawDamping;
        this.pitchDamping = pitchDamping;
        this.zoomSpeed = zoomSpeed;
        this.autoZoom = autoZoom;
        this.smooth = smooth;
        this.smoothPitch = smoothPitch;
        this.deadZoneYaw = deadZoneYaw;
        this.deadZonePitch = deadZonePitch;
        this.fixedDistance = fixedDistance;
        this.distance = distance;
        this.minPitch = minPitch * (float) Math.PI / 180;
        this.maxPitch = maxPitch * (float) Math.PI / 180;
        this.attached = attached;
        this.attachMode = attachMode;
        this.keepAbove = keepAbove;

        this.radius = radius;
        this.wallMode = wallMode;

        if (TrackRenderer.isOverlay()) {
            if (attached) {
                if (attachMode <= 1) { // attach modes 0 and 1 turn off auto zoom
                    this.autoZoom = false;
                }
            }
        }
        if (!this.autoZoom || spread >= 999.0f) {
            setFov(fov);
        }

        // Unattached cameras return to the home position on every configure.
        if (!attached) {
            position.set(homePos[0], homePos[1], homePos[2]);
        }
        updateDistance();
    }

    /**
     * Records spread and baseDistance so that, right after this call, the angle auto zoom derives
     * equals the current field of view.
     */
    private void updateDistance() {
        if (target != null) {
            target.copyPositionToVector(targetPos);

            // Without a camera, or with the target close to the vertical axis, retry later
            if (camera == null ||
                    !(targetPos.getX() * targetPos.getX() + targetPos.getZ() * targetPos.getZ() > 0.1)) {
                // A target within sqrt(0.1) ≈ 0.32 of the vertical axis, or one with a NaN
                // coordinate, also fails the comparison and is retried.
                needsRefresh = true;
            } else {
                final Vector3f currentPos = camera.getLocation();
                final float dist = GeometryMath.distance(currentPos, targetPos);

                if (dist > distance || fixedDistance) {
                    final float fovComponent = FastMath.sin(0.5f * getFov()) * dist;
                    // This simplifies to sin(fov/2) * (distance + zoomSpeed * (dist - distance)).
                    // With fov 0.5, distance 75, dist 100 and zoomSpeed 2 that is 0.247 * 125 ≈
                    // 30.9, and update later turns 30.9 at effective distance 125 back into 0.5
                    // rad.
                    spread = (distance * fovComponent + fovComponent * zoomSpeed * (dist - distance)) / dist;
                    baseDistance = distance;
                } else {
                    // Inside distance, spread uses distance itself, so the zoom angle stays fixed
                    // while the target is nearer.
                    spread = FastMath.sin(0.5f * getFov()) * distance;
                    baseDistance = distance;
                }

                needsRefresh = false;
            }
        }
    }

    /**
     * Returns the shared controller for slot 1 or 2; any other index gives null.
     */
    public static CameraController getInstance(final int cameraIndex) {
        if (cameraIndex == 1) {
            if (primary == null) {
                primary = new CameraController(1);
            }
            return primary;
        } else if (cameraIndex == 2) {
            if (CameraController.secondary == null) {
                CameraController.secondary = new CameraController(2);
            }
            return CameraController.secondary;
        }
        return null;
    }

    public final void setCamera(final Camera newCamera) {
        this.camera = newCamera;
    }

    public final void setSyncEnabled(final boolean enabled) {
        this.syncEnabled = enabled;
    }

    /**
     * The body is taken only when the object has an attachment. Offset and heading are copied
     * whenever the object is non-null, so a null object keeps the previous ones. Spread is
     * computed here only if it is still at its starting value.
     */
    @Override
    public final void onSlotChanged(final SceneObject object, final int slotId) {
        if (object != null) {
            if (object.getAttachment() != null) {
                target = object.getBody();
            } else {
                target = null;
            }
            final float[] pos = object.getBodyPosition();
            objectOffset[0] = pos[0];
            objectOffset[1] = pos[1];
            objectOffset[2] = pos[2];

            sinHeading = FastMath.sin(object.getBodySize());
            cosHeading = FastMath.cos(object.getBodySize());
        } else {
            target = null;
        }

        if (target != null & spread >= 999.0f) {
            updateDistance();
        }

    }

    /**
     * Wraps into (-pi, pi] by whole turns and maps NaN to 0; 4 becomes 4 - 2pi ≈ -2.283.
     */
    private static float normalizeAngle(float angle) {
        if (Float.isNaN(angle)) {
            angle = 0.0f;
        }
        while (angle > (float) Math.PI) {
            angle -= 2.0f * (float) Math.PI;
        }

        while (angle <= -(float) Math.PI) {
            angle += 2.0f * (float) Math.PI;
        }
        return angle;
    }

    /**
     * Setting this flag clears the zoom-out flag; clearing it leaves the other flag alone.
     */
    public final void setRotatingLeft(final boolean s) {
        rotatingLeft = s;

        if (s) {
            rotatingRight = false;
        }
    }

    public final void setRotatingRight(final boolean s) {
        rotatingRight = s;

        if (s) {
            rotatingLeft = false;
        }
    }

    public final void setYawInput(final int d) {
        yawInput = d;
    }

    public final void setPitchInput(final int d) {
        pitchInput = d;
    }

    /**
     * Accumulates forward input. A d of 0 stops motion, and a d of 0 while input is already 0 also
     * moves the camera to X 0, Z 0.
     */
    public final void addMove(final int d) {
        if (d == 0 && moveInput == 0) { // stopped
            position.setX(0);
            position.setZ(0);
            velocity = 0;
            moveInput = 0;
        }

        if (d == 0) {
            moveInput = 0;
            velocity = 0;
        } else {
            moveInput += d;
        }

    }

    /**
     * Every rate below is a fixed step per call. Manual input, the slot toggle or a missing target
     * return early, and applyCameraTransform runs before auto zoom reads camera.getLocation.
     */
    public final void update(final float time) {
        if (needsRefresh) {
            updateDistance();
        }

        if (rotatingLeft) {
            // At 0.01 per call the view narrows by 0.02 degrees per update.
            zoomIn(0.010000001f);
        }

        if (rotatingRight) {
            zoomOut(0.010000001f);
        }

        velocity += 0.000100000005f * (0.01f * moveInput - velocity);

        if (velocity != 0) {
            // Forward motion stops once the camera is within sqrt(0.9) ≈ 0.95 of radius from the
            // last copied target position, measured on XZ; backward motion is not limited.
            if (velocity > 0 && GeometryMath.distanceSquaredXZToVector(position, targetPos) <= radius * radius * 0.9f) {
                velocity = 0;
                moveInput = 0;
            }

            // Steps along yaw on the ground plane, matching forward's X and Z, then sets Y to
            // player height above the surface minus the track's Y offset.
            position.addZ(velocity * 0.001f * FastMath.cos(yaw));
            position.addX(velocity * 0.001f * FastMath.sin(yaw));
            position.setY(TrackRenderer.getPlayerHeight() - TrackRenderer.getYOffset()
                              + TrackRenderer.getSurfaceHeight(position.getX(), position.getZ()));
            applyCameraTransform();
        }

        // Manual turning overrides tracking for this call, so no target yaw or pitch applies until
        // both inputs return to 0.
        if (yawInput != 0 || pitchInput != 0) {
            yaw += 0.001f * yawInput;
            pitch += 0.001f * pitchInput;
            applyCameraTransform();
            publishState();
            return;
        }

        // While the slot toggle is set, only zoom and movement above are processed.
        if (SlotToggle.getInstance(index).isEnabled()) {
            publishState();
            return;
        }

        if (target == null) {
            publishState();
            return;
        }

        // Fresh target position for placement and aiming; the movement check above used the
        // previous copy.
        target.copyPositionToVector(targetPos);

        // In overlay with free or plane mode, the aircraft2 controller receives this position and
        // attachment placement is skipped, but the aiming below still runs.
        if (TrackRenderer.isOverlay() && (net.ZaldeVel.aircraft2.CameraController.getInstance()
                .isModeSet(net.ZaldeVel.aircraft2.CameraController.MODE_FREE) || net.ZaldeVel.aircraft2.CameraController
                .getInstance().isModeSet(net.ZaldeVel.aircraft2.CameraController.MODE_PLANE))) {
            net.ZaldeVel.aircraft2.CameraController.getInstance().setPoint(position);
        } else if (attached && TrackRenderer.isOverlay()) {
            target.copyRotationTo(rotationMatrix);
            // Place the camera according to the attach mode.
            if (attachMode <= 0) {
                // Rigid offset: body rotation times objectOffset, plus the target position, so the
                // camera moves and turns with the body.
                position.set(targetPos.getX() + objectOffset[0] * rotationMatrix.get(0, 0) +
                                     objectOffset[1] * rotationMatrix.get(0, 1) +
                                     objectOffset[2] * rotationMatrix.get(0, 2),
                             targetPos.getY() + objectOffset[0] * rotationMatrix.get(1, 0) +
                                     objectOffset[1] * rotationMatrix.get(1, 1) +
                                     objectOffset[2] * rotationMatrix.get(1, 2),
                             targetPos.getZ() + objectOffset[0] * rotationMatrix.get(2, 0) +
                                     objectOffset[1] * rotationMatrix.get(2, 1) +
                                     objectOffset[2] * rotationMatrix.get(2, 2));
            } else if (attachMode == 1) {
                // Places the camera radius units back along the body's first rotation column, then
                // pulls it inside the circle of track width around the origin.
                position.set(targetPos.getX() - radius * rotationMatrix.get(0, 0),
                             targetPos.getY() - radius * rotationMatrix.get(1, 0),
                             targetPos.getZ() - radius * rotationMatrix.get(2, 0));

                final float positionXZ2 = GeometryMath.lengthSquaredXZ(position);

                if (positionXZ2 > TrackRenderer.getWidthSquared()) {
                    position.scale(TrackRenderer.getWidth() / FastMath.sqrt(positionXZ2));
                }

            } else {
                // tempPosition holds the XZ vector to the target. Beyond radius the camera closes
                // 0.1 % of the excess per update, so at lon 20 and radius 10 it moves 0.01 towards
                // the target.
                tempPosition.setX(targetPos.getX() - position.getX());
                tempPosition.setZ(targetPos.getZ() - position.getZ());

                float lon = GeometryMath.lengthXZ(tempPosition);

                if (lon > radius) {
                    position.setX(position.getX() + 0.001f * (lon - radius) / lon * tempPosition.getX());
                    position.setZ(position.getZ() + 0.001f * (lon - radius) / lon * tempPosition.getZ());
                } else if (lon < radius * 0.0f) {
                    position.setX(position.getX() + 0.001f * (lon - radius * 0.8f) / lon * tempPosition.getX());
                    position.setZ(position.getZ() + 0.001f * (lon - radius * 0.8f) / lon * tempPosition.getZ());
                }

                // Height target is one unit above the body in mode 2 and ground height in the
                // other follow modes; the next step closes 0.1 % of the gap per update.
                if (attachMode == 2) {
                    tempPosition.setY(targetPos.getY() + 1.0f);
                } else {
                    tempPosition.setY(TrackRenderer.getPlayerHeight() - TrackRenderer.getYOffset()
                                          + TrackRenderer.getSurfaceHeight(position.getX(), position.getZ()));
                }

                position.setY(position.getY() + (tempPosition.getY() - position.getY()) * 0.1f * 10 * 0.001f);

                final float positionXZ2;
                float maxPositionXZ2;
                final float positionXZ;

                // Mode 3 limits the XZ distance from the origin to the track width; the other
                // follow modes limit it to the track depth.
                if (attachMode == 3) {
                    maxPositionXZ2 = TrackRenderer.getWidthSquared();
                } else {
                    maxPositionXZ2 = TrackRenderer.getDepthSquared();
                }

                positionXZ2 = GeometryMath.lengthSquaredXZ(position);

                if (positionXZ2 > maxPositionXZ2) {
                    if (attachMode == 3) {
                        positionXZ = TrackRenderer.getWidth();
                    } else {
                        positionXZ = TrackRenderer.getDepth();
                    }

                    position.scale(positionXZ / FastMath.sqrt(positionXZ2));
                }
            }
        }

        // Elevation from camera to target, between -pi/2 and pi/2 because the horizontal length is
        // never negative.
        final float alpha = FastMath
                .atan2(targetPos.getY() - position.getY(),
                FastMath.sqrt((targetPos.getX() - position.getX()) * (targetPos.getX() - position.getX())
                                          + (targetPos.getZ() - position.getZ()) * (targetPos.getZ() - position.getZ())));

        final float newPitch = alpha - pitchOffset;
        // Heading to the target in the same convention as forward, atan2 of X over Z; a target
        // straight out along +X gives pi/2.
        final float newYaw = normalizeAngle(FastMath.atan2(targetPos.getX() - position.getX(),
                                                            targetPos.getZ() - position.getZ()));

        // Wall-mode adjustment of a positive target pitch, used by both the
        // smooth and the instant path.
        float cappedPitch = newPitch;
        // With pitch 0.4, wallMode 1 gives 0.38, and wallMode 2 gives 0.38 - 0.2*0.4/pi*1.171 ≈
        // 0.350.
        if (wallMode > 0 && newPitch > 0) {
            cappedPitch = 0.95f * newPitch + (wallMode - 1) * 0.2f * newPitch * 0.31830987f
                    * (Math.abs(newPitch) - (float) Math.PI / 2);
        }

        float yawSpeedTarget = 0.0f;
        float pitchSpeedTarget = 0.0f;
        boolean instantYaw = false;
        float signedPitchSpeed = 0.0f;
        float signedYawSpeed = 0.0f;
        float yawAngularSpeed;

        if (smooth || smoothPitch) {
            // Turn speeds towards the target, eased inside a dead zone scaled by the field of view.
            final float turnAlpha = cappedPitch - pitch;

            final float turnYaw = normalizeAngle(newYaw - yaw);

            final float fov = getFov();
            final float hFov = fov * camera.getWidth() / camera.getHeight();

            final float absYaw = Math.abs(turnYaw);
            final float yawDeadZone = 0.5f * deadZoneYaw * hFov;

            // The speed target is quadratic inside the dead zone and linear beyond it, meeting at
            // half the dead zone. With a dead zone of 0.25, an error of 0.1 gives 0.02 and an
            // error of 0.4 gives 0.275.
            if (absYaw >= yawDeadZone) {
                yawSpeedTarget = 0.5f * yawDeadZone + (absYaw - yawDeadZone);
            } else {
                yawSpeedTarget = 0.5f * absYaw * absYaw / yawDeadZone;
            }

            // Errors over 0.7 rad set a fixed speed target and set instantYaw, which only skips
            // auto zoom this update; the turn itself stays capped by the smoothing below.
            if (Math.abs(turnYaw) > 0.7) {
                yawSpeedTarget = 2.0f;
                instantYaw = true;
            }

            signedYawSpeed = yawSpeedTarget * Math.signum(turnYaw);

            final float absAlpha = Math.abs(turnAlpha);
            final float pitchDeadZone = 0.5f * deadZonePitch * fov;

            if (absAlpha >= pitchDeadZone) {
                pitchSpeedTarget = 0.5f * pitchDeadZone + (absAlpha - pitchDeadZone);
            } else {
                pitchSpeedTarget = 0.5f * absAlpha * absAlpha / pitchDeadZone;
            }

            signedPitchSpeed = pitchSpeedTarget * Math.signum(turnAlpha);
        }

        if (smooth) {
            float vel = yawSpeedTarget;
            // Angular speed is target / damping, capped by maxYawSpeed, and steps over 0.8 rad are
            // replaced by a value between 0.8 and 1. With target 0.02, damping 0.01 and cap 1, the
            // step is 0.001 rad.
            yawAngularSpeed = vel / yawDamping;

            if (yawAngularSpeed > maxYawSpeed) {
                yawAngularSpeed = maxYawSpeed;
            }

            if (yawAngularSpeed * 0.001f > 0.8) {
                final float eased = 0.8f + 0.2f * (1 - 0.2f / (yawAngularSpeed * 0.001f + 0.2f));
                yawAngularSpeed = eased / 0.001f;
            }

            // Only the sign of the error is used here; the size of the step comes from the capped
            // speed.
            yaw += Math.signum(signedYawSpeed) * yawAngularSpeed * 0.001f;
        } else {
            // Instant mode: yaw snaps directly to the target angle.
            yaw = newYaw;
        }

        yaw = normalizeAngle(yaw);

        // Pitch uses the same damping, cap and easing as yaw, but has no large-error override.
        if (smoothPitch) {
            float vel = pitchSpeedTarget;
            float omega = vel / pitchDamping;

            if (omega > maxPitchSpeed) {
                omega = maxPitchSpeed;
            }

            if (omega * 0.001f > 0.8) {
                final float eased = 0.8f + 0.2f * (1 - 0.2f / (omega * 0.001f + 0.2f));
                omega = eased / 0.001f;
            }

            pitch += Math.signum(signedPitchSpeed) * omega * 0.001f;
        } else {
            // Instant mode: pitch snaps directly to the target value.
            pitch = cappedPitch;
        }

        pitch = normalizeAngle(pitch);
        applyCameraTransform();

        // Converts spread at the effective distance into the angle that frames it, clamps that
        // angle, and moves the field of view towards it by at most 0.001 rad per update.
        if (autoZoom && !instantYaw) {
            target.copyPositionToVector(targetPos);

            final Vector3f currentPos = camera.getLocation();
            final float fov = getFov();

            float obstructionCurrent;
            final float obstructionTarget;

            final float lon = GeometryMath.distance(currentPos, targetPos);

            // Continuing the example in updateDistance, at lon 150 the effective distance is 75 +
            // 2*75 = 225, giving an angle of 2*asin(30.9/225) ≈ 0.276.
            if (fixedDistance || lon > distance) {
                final float effectiveDistance = baseDistance + zoomSpeed * (lon - baseDistance);
                obstructionCurrent = 2.0f * FastMath.asin(spread / effectiveDistance);
            } else {
                obstructionCurrent = 2.0f * FastMath.asin(spread / distance);
            }

            obstructionTarget = obstructionCurrent;

            if (obstructionTarget < minPitch) {
                obstructionCurrent = minPitch;
            } else {
                obstructionCurrent = obstructionTarget;
            }

            if (obstructionCurrent > maxPitch) {
                obstructionCurrent = maxPitch;
            }

            // If the lower edge of the view would sit above the horizon, the angle becomes twice
            // the pitch so that edge meets it. This runs after the maxPitch clamp, so the angle
            // can exceed maxPitch, up to pi/2.
            if (keepAbove && pitch - 0.5f * obstructionCurrent > 0) {
                obstructionCurrent = 2.0f * pitch;

                if (obstructionCurrent > (float) Math.PI / 2) {
                    obstructionCurrent = (float) Math.PI / 2;
                }
            }

            if (obstructionCurrent > fov) {
                float newFov = fov + 0.001f;

                if (newFov > obstructionCurrent) {
                    newFov = obstructionCurrent;
                }

                setFov(newFov);
            } else if (obstructionCurrent < fov) {
                float newFov = fov - 0.001f;

                if (newFov < obstructionCurrent) {
                    newFov = obstructionCurrent;
                }

                setFov(newFov);
            }
        }

        publishState();
    }

    /**
     * Runs only with sync on, and then needs a camera for its rotation.
     */
    private void publishState() {
        if (syncEnabled) {
            position.get(positionBuffer);
            SoundManager.getInstance().setListenerPosition(positionBuffer);
            SoundManager.getInstance().setListenerRotation(camera.getRotation());
        }
    }

    public final Point3f getPosition() {
        return position;
    }

    /**
     * Uses the same attached-and-overlay test that update uses for attachment placement.
     */
    public final boolean isAttached() {
        if (attached && TrackRenderer.isOverlay()) {
            return true;
        }
        return false;
    }

    public final float getYaw() {
        return yaw;
    }

    public final void resetPosition() {
        position.set(homePos[0], homePos[1], homePos[2]);
    }

    private float getFov() {
        return 2.0f * FastMath.atan(camera.getFrustumTop() / camera.getFrustumNear());
    }

    /**
     * Copies the first three values and moves the camera there at once.
     */
    public final void setHomePosition(final float[] pos) {
        homePos[0] = pos[0];
        homePos[1] = pos[1];
        homePos[2] = pos[2];
        resetPosition();
    }

    /**
     * Stores the heading of (targetX, targetZ) as seen from the origin and schedules a one-shot
     * CameraUpdateTask that calls applyOrbit.
     */
    public final void orbitTo(final float targetX, final float targetZ) {
        orbitAngle = FastMath.atan2(targetX, targetZ);
        GameLoop.getInstance().addOneShot(new CameraUpdateTask(this, 16));
    }

    /**
     * Each call turns the stored angle a further quarter turn before using it, so repeated calls
     * keep rotating; the look vector tilts upward with Y 0.2.
     */
    public final void applyOrbit() {
        orbitAngle = orbitAngle - (float) Math.PI / 2;
        lookDir.set(FastMath.sin(orbitAngle), 0.2f, FastMath.cos(orbitAngle));
        upDir.set(0, 1, 0);
        cameraPos.set(position.getX(), position.getY(), position.getZ());
        camera.getLocation().set(cameraPos);
        camera.lookAtDirection(lookDir, upDir);
    }

    public static boolean isFrozen() {
        return frozen;
    }

    public static void setFrozen(final boolean f) {
        frozen = f;
    }

    /**
     * The boxed argument is unboxed on assignment, so passing null throws a NullPointerException.
     */
    public final void setEnabled(final Boolean e) {
        this.enabled = e;
    }

    public final boolean isEnabled() {
        return enabled;
    }
}

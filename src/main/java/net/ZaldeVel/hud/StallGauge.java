/*
 * Draws a 375x250 dial image with one large pointer at (125,125) and two small pointers at
 * (312.5,187.5) and (312.5,62.5). Each update clamps or scales its inputs, compares each value
 * with the last one applied, held in a last* field, and rebuilds that pointer's rotation only when
 * the difference exceeds 0.02. The last* fields start at -1000, so a first update with values not
 * near -1000 rotates every pointer.
 */
package net.ZaldeVel.hud;

import com.jme3.asset.AssetManager;
import com.jme3.asset.DesktopAssetManager;
import com.jme3.asset.plugins.FileLocator;
import com.jme3.material.Material;
import com.jme3.material.RenderState.BlendMode;
import com.jme3.math.Quaternion;
import com.jme3.math.Vector3f;
import com.jme3.scene.Geometry;
import com.jme3.scene.shape.Quad;

import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.paths.FilePaths;

/**
 * Stall indicator with three pointers - a large one and two small ones (stall and tail) -
 * on a single 375x250 gauge. Pointers are only re-rotated when their value changes by more
 * than 0.02.
 */
public final class StallGauge extends HudPanel {

    private float yaw;
    private AssetManager assetManager;
    private float lastSteer = -1000.0f;
    /**
     * One quaternion serves both branches of the large pointer, which pick different angle
     * formulas.
     */
    private Quaternion steerRotation = new Quaternion();
    private Quaternion stallRotation = new Quaternion();
    private Geometry stallPointer;
    private Geometry stallSteerPointer;
    private Quaternion tailRotation = new Quaternion();
    private float throttle;
    private float lastThrottle = -1000.0f;
    private float steer;
    private float lastYaw = -1000.0f;
    private Geometry tailPointer;

    public StallGauge(Simulator app, Channels info) {
        super(app.getHud(), 375, 250, app.getViewHandler(), info, true);

        assetManager = app.getHud().getAssetManager();
        minScale = 0.25f;

        Material dashMat = new Material(assetManager, "Common/MatDefs/Misc/Unshaded.j3md");
        this.app.getAssetManager().registerLocator(FilePaths.getImagesPath(), FileLocator.class);
        dashMat.setTexture("ColorMap", assetManager.loadTexture("stall2.png"));
        dashMat.getAdditionalRenderState().setBlendMode(BlendMode.Alpha);

        Geometry dashGeom = new Geometry("stalldisplay", new Quad(375, 250));
        dashGeom.setMaterial(dashMat);
        root.attachChild(dashGeom);

        Material steerMat = new Material(assetManager, "Common/MatDefs/Misc/Unshaded.j3md");
        steerMat.setTexture("ColorMap", assetManager.loadTexture("zeigergross2.png"));
        steerMat.getAdditionalRenderState().setBlendMode(BlendMode.Alpha);

        stallSteerPointer = new Geometry("stallzeigergross2", new RectangleMesh(25, 250));
        stallSteerPointer.setMaterial(steerMat);
        stallSteerPointer.setLocalTranslation(125, 125, 0);
        root.attachChild(stallSteerPointer);

        Material smallNeedleMat = new Material(assetManager, "Common/MatDefs/Misc/Unshaded.j3md");
        smallNeedleMat.setTexture("ColorMap", assetManager.loadTexture("zeigerklein2.png"));
        smallNeedleMat.getAdditionalRenderState().setBlendMode(BlendMode.Alpha);

        stallPointer = new Geometry("stallZeiger", new RectangleMesh(25, 125));
        stallPointer.setMaterial(smallNeedleMat);
        stallPointer.setLocalTranslation(312.5f, 187.5f, 0);
        root.attachChild(stallPointer);

        tailPointer = new Geometry("tailZeiger", new RectangleMesh(25, 125));
        // The tail pointer shares the stall pointer's material, so any change to that material
        // shows on both.
        tailPointer.setMaterial(smallNeedleMat);
        tailPointer.setLocalTranslation(312.5f, 62.5f, 0);
        root.attachChild(tailPointer);

        // Runs only after every loadTexture call, which need the locator. The cast requires the
        // app's asset manager to be a DesktopAssetManager.
        this.app.getAssetManager().unregisterLocator(FilePaths.getImagesPath(), FileLocator.class);
        ((DesktopAssetManager) this.app.getAssetManager()).clearCache();

        applyLayout();
    }

    /**
     * Updates the stall gauge with new flight-state values.
     *
     * @param throttle_   drives the small stall pointer; scaled by 1.1 and capped at 1
     * @param steer_      drives the large pointer when {@code stallLevel} is above 1; below -0.9
     *                    the other two pointers are zeroed
     * @param stallLevel  drives the large pointer when it is at most 1
     * @param yaw_        drives the tail pointer, clamped to -1..1
     */
    public final void update(float throttle_, float steer_, float stallLevel, float yaw_) {
        float th = throttle_;
        float st = steer_;
        float sl = stallLevel;
        float yw = yaw_;
        // This runs before scaling and clamping. Example: steer -1 with throttle 0.5 yields
        // throttle 0, which puts the stall pointer at 135 degrees.
        if (st < -0.9f) {
            th = 0.0f;
            yw = 0.0f;
        }
        // There is no lower clamp. Example: 0.5 becomes 0.55, and any input of about 0.91 or more
        // pins the pointer at 1.
        throttle = 1.1f * th;
        if (throttle > 1) {
            throttle = 1.0f;
        }
        if (Math.abs(throttle - lastThrottle) > 0.02d) {
            lastThrottle = throttle;
            // The angle is 3*pi/4 minus 3*pi/2 times throttle, in radians. Throttle 0 gives 135
            // degrees and 1 gives -135 degrees, a 270-degree sweep. Example: 0.55 gives -13.5
            // degrees.
            float angle = 2.3561945f - 4.712389f * throttle;
            stallRotation.fromAngleNormalAxis(angle, Vector3f.UNIT_Z);
            stallPointer.setLocalTranslation(312.5f, 187.5f, 0.0f);
            stallPointer.setLocalRotation(stallRotation);
        }
        steer = st;
        // Only steer is compared here, so a change in stallLevel alone moves the large pointer
        // only on a call where steer also moved by more than 0.02.
        if (Math.abs(steer - lastSteer) > 0.02d) {
            lastSteer = steer;
            if (sl > 1) {
                // The angle is pi/4 minus pi times steer. Steer 0 gives 45 degrees, 1 gives -135
                // and -1 gives 225.
                float angle2 = 0.7853982f - 3.1415927f * steer;
                steerRotation.fromAngleNormalAxis(angle2, Vector3f.UNIT_Z);
                stallSteerPointer.setLocalTranslation(125.0f, 125.0f, 0.0f);
                stallSteerPointer.setLocalRotation(steerRotation);
            } else {
                // The angle is 3*pi/4 minus pi/2 times stallLevel. Level 0 gives 135 degrees and
                // level 1 gives 45, which meets the other branch's angle at steer 0.
                float angle3 = 2.3561945f - 1.5707964f * sl;
                steerRotation.fromAngleNormalAxis(angle3, Vector3f.UNIT_Z);
                stallSteerPointer.setLocalTranslation(125.0f, 125.0f, 0.0f);
                stallSteerPointer.setLocalRotation(steerRotation);
            }
        }
        yaw = yw;
        if (yaw > 1) {
            yaw = 1.0f;
        }
        if (yaw < -1) {
            yaw = -1.0f;
        }
        if (Math.abs(yaw - lastYaw) > 0.02d) {
            lastYaw = yaw;
            // The angle is -3*pi/4 times yaw. Yaw 1 gives -135 degrees, -1 gives 135 and 0 leaves
            // the mesh unrotated.
            float angle4 = -2.3561945f * yaw;
            tailRotation.fromAngleNormalAxis(angle4, Vector3f.UNIT_Z);
            tailPointer.setLocalTranslation(312.5f, 62.5f, 0.0f);
            tailPointer.setLocalRotation(tailRotation);
        }
    }
}

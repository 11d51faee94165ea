/*
 * Draws an airspeed dial as a 250x250 textured quad, with two needles placed at its centre: one
 * for the current speed and one for a held peak. The constructor loads the three textures between
 * registering and unregistering the images path as a file locator, then clears the cache. Each
 * update call converts m/s to km/h and turns that into an angle in degrees. The current needle
 * turns only when its angle moves by more than one degree, and the peak needle only when the peak
 * changes.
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
 * Analog airspeed indicator with a "max airspeed" needle that stays at the peak
 * for four seconds then decays. 250x250 native.
 */
public final class SpeedometerGauge extends HudPanel {

    /**
     * Peak speed in m/s, the same unit as update's iasMps; maxTime is the timestamp at which that
     * peak was last reached or matched.
     */
    private float maxValue;
    private long maxTime;
    private AssetManager assetManager;
    /**
     * Angle in degrees last applied to the current-speed needle.
     */
    private float needleAngle = 0.0f;
    private Geometry maxNeedle;
    private Geometry needle;
    private Quaternion rotation = new Quaternion();

    public SpeedometerGauge(Simulator app, Channels info) {
        super(app.getHud(), 250, 250, app.getStatusHandler(), info, true);

        this.assetManager = app.getHud().getAssetManager();
        minScale = 0.25f;
        maxValue = 0;
        maxTime = 0;

        Material gaugeMat = new Material(assetManager, "Common/MatDefs/Misc/Unshaded.j3md");
        this.app.getAssetManager().registerLocator(FilePaths.getImagesPath(), FileLocator.class);
        gaugeMat.setTexture("ColorMap", assetManager.loadTexture("speedmesser2.png"));
        gaugeMat.getAdditionalRenderState().setBlendMode(BlendMode.Alpha);

        Geometry gaugeGeom = new Geometry("iasDisplay", new Quad(250, 250));
        gaugeGeom.setMaterial(gaugeMat);
        root.attachChild(gaugeGeom);

        Material needleMat = new Material(assetManager, "Common/MatDefs/Misc/Unshaded.j3md");
        needleMat.setTexture("ColorMap", assetManager.loadTexture("zeigergross2.png"));
        needleMat.getAdditionalRenderState().setBlendMode(BlendMode.Alpha);

        needle = new Geometry("zeiger", new RectangleMesh(25, 250));
        needle.setMaterial(needleMat);
        needle.setLocalTranslation(125, 125, 0);

        Material maxNeedleMat = new Material(assetManager, "Common/MatDefs/Misc/Unshaded.j3md");
        maxNeedleMat.setTexture("ColorMap", assetManager.loadTexture("zeigermax2.png"));
        maxNeedleMat.getAdditionalRenderState().setBlendMode(BlendMode.Alpha);

        maxNeedle = new Geometry("maxZeiger", new RectangleMesh(25, 250));
        maxNeedle.setMaterial(maxNeedleMat);
        maxNeedle.setLocalTranslation(125, 125, 0);

        // Runs only after all three loadTexture calls, which need the locator. The cast requires
        // the app's asset manager to be a DesktopAssetManager.
        this.app.getAssetManager().unregisterLocator(FilePaths.getImagesPath(), FileLocator.class);
        ((DesktopAssetManager) this.app.getAssetManager()).clearCache();

        root.attachChild(needle);
        root.attachChild(maxNeedle);

        applyLayout();
    }

    /** Update the indicator. {@code iasMps} is in m/s, {@code timestamp} in nanos. */
    public final void update(float iasMps, long timestamp) {
        float kmh = iasMps * 3.6f;
        // The angle in degrees is 120 minus km/h, one degree per km/h. Example: 50 m/s is 180
        // km/h, which gives -60 degrees.
        float angle = 120.0f - kmh;

        boolean geometryDirty = false;
        // Using >= lets an equal speed restart the four-second hold. Once 4,000,000,000 ns pass
        // without a new peak, each call lowers the peak by 0.3 m/s, so the decay rate follows how
        // often update runs. When the peak sinks below the current speed, the next call sets it
        // back to that speed.
        if (iasMps >= maxValue) {
            maxValue = iasMps;
            maxTime = timestamp;
            geometryDirty = true;
        } else if (timestamp > maxTime + 4000000000L) {
            maxValue = maxValue - 0.3f;
            geometryDirty = true;
        }

        // Skips the rotation while the needle would move by one degree or less.
        if (Math.abs(angle - needleAngle) > 1) {
            needleAngle = angle;
            // Converts degrees to radians with pi/180 before building the Z-axis rotation.
            rotation.fromAngleNormalAxis(angle * 3.1415927f / 180, Vector3f.UNIT_Z);
            needle.setLocalTranslation(125, 125, 0);
            needle.setLocalRotation(rotation);
        }

        if (geometryDirty) {
            // Recomputes the angle from the peak with the same 120 minus km/h rule. Example: a 50
            // m/s peak puts this needle at -60 degrees.
            angle = 120.0f - maxValue * 3.6f;
            rotation.fromAngleNormalAxis(angle * 3.1415927f / 180, Vector3f.UNIT_Z);
            maxNeedle.setLocalTranslation(125, 125, 0);
            maxNeedle.setLocalRotation(rotation);
        }
    }
}

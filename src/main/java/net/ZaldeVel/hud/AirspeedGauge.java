/*
 * Draws a 250×250 airspeed dial with two needles pivoting at its centre: one follows the average
 * of the last six speed samples, and the other marks a peak value. Each call to update pushes one
 * sample into a ring buffer and updates the running sum that drives the current needle. The same
 * call raises, holds or decays the peak that drives the max needle. Both needle angles use 120 −
 * value × 20 degrees. The constructor must have built both geometries before update is called.
 */
package net.ZaldeVel.hud;

import com.jme3.asset.AssetManager;
import com.jme3.asset.DesktopAssetManager;
import com.jme3.asset.plugins.FileLocator;
import com.jme3.material.Material;
import com.jme3.material.RenderState;
import com.jme3.math.FastMath;
import com.jme3.math.Quaternion;
import com.jme3.math.Vector3f;
import com.jme3.scene.Geometry;
import com.jme3.scene.shape.Quad;
import com.jme3.texture.Texture;

import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.paths.FilePaths;

/**
 * Shows the airspeed.
 */
public final class AirspeedGauge extends HudPanel {

  /**
   * Asset Manager
   */
  private AssetManager assetManager;

  /**
   * pointer geometry
   */
  private Geometry needle;

  /**
   * highest speed value pointer
   */
  private Geometry maxNeedle;

  /**
   * Current pointer rotation angle (degrees)
   */
  private float needleAngle = 0.0f;

  /**
   * The peak speed value and the time it was reached
   */
  private float peakSpeed;
  private long peakTime;

  /**
   * Speed history
   */
  private float[] speedHistory;
  private float historySum;
  private int historyIndex;

  /**
   * rotation for the pointer
   */
  private Quaternion rotation = new Quaternion();


  /**
   * Creates a new instance
   * @param sim Simulator
   * @param channels channels
   */
  public AirspeedGauge(final Simulator sim, final Channels channels) {
    super(sim.getHud(), 250, 250, sim.getCamHandler(), channels, true);
    assetManager = sim.getHud().getAssetManager();
    minScale = 0.25f;
    // Six samples seeded with 1 make the first average exactly 1, and historySum (6) and peakSpeed
    // (1) are set to match that seed.
    speedHistory = new float[6];
    for (int i = 0; i < speedHistory.length; ++i) {
      speedHistory[i] = 1f;
    }
    peakSpeed = speedHistory[0];
    historySum = 6.0f;
    historyIndex = 0;
    // load Texture
    final Material mat = new Material(assetManager, "Common/MatDefs/Misc/Unshaded.j3md");
    // Registering the images folder lets loadTexture find the three PNGs by bare name; it is
    // unregistered again once they are loaded.
    app.getAssetManager().registerLocator(FilePaths.getImagesPath(), FileLocator.class);
    Texture tex = assetManager.loadTexture("gmesser2.png");
    mat.setTexture("ColorMap", tex);
    mat.getAdditionalRenderState().setBlendMode(RenderState.BlendMode.Alpha);
    // airspeed display
    Geometry display = new Geometry("aldDisplay", new Quad(250, 250));
    display.setMaterial(mat);
    root.attachChild(display);
    // current airspeed pointer
    final Material mat2 = new Material(assetManager, "Common/MatDefs/Misc/Unshaded.j3md");
    tex = assetManager.loadTexture("zeigergross2.png");
    mat2.setTexture("ColorMap", tex);
    mat2.getAdditionalRenderState().setBlendMode(RenderState.BlendMode.Alpha);
    // The 25×250 needle is placed at the dial centre (125,125) so Z rotation pivots there; it
    // stays unrotated until the first update.
    needle = new Geometry("zeiger", new RectangleMesh(25, 250));
    needle.setMaterial(mat2);
    needle.setLocalTranslation(125f, 125f, 0);
    // highest airspeed value pointer
    final Material mat3 = new Material(assetManager, "Common/MatDefs/Misc/Unshaded.j3md");
    tex = assetManager.loadTexture("zeigermax2.png");
    mat3.setTexture("ColorMap", tex);
    mat3.getAdditionalRenderState().setBlendMode(RenderState.BlendMode.Alpha);
    maxNeedle = new Geometry("maxZeiger", new RectangleMesh(25, 250));
    maxNeedle.setMaterial(mat3);
    maxNeedle.setLocalTranslation(125f, 125f, 0);
    app.getAssetManager().unregisterLocator(FilePaths.getImagesPath(), FileLocator.class);
    ((DesktopAssetManager) app.getAssetManager()).clearCache();
    root.attachChild(needle);
    root.attachChild(maxNeedle);
    applyLayout();
  }

  /**
   * Updates the display
   * @param speed speed
   * @param time time
   */
  public final void update(final float speed, final long time) {
    boolean updated = false;
    // The overwritten oldest sample leaves the sum before the new one is added, so the average
    // costs no loop over the buffer.
    historySum -= speedHistory[historyIndex];
    speedHistory[historyIndex] = speed;
    historySum += speed;
    ++historyIndex;
    if (historyIndex >= speedHistory.length) {
      historyIndex = 0;
    }
    // Using >= means a repeated equal speed refreshes peakTime and postpones decay.
    if (speed >= peakSpeed) {
      peakSpeed = speed;
      peakTime = time;
      // The peak is capped at 15. Moving peakTime back by 2000000000 makes decay begin after that
      // shorter interval instead of the full 4000000000.
      if (peakSpeed > 15f) {
        peakSpeed = 15f;
        peakTime -= 2000000000L;
      }
      updated = true;
    } else {
      // let the peak value decrease
      if (time > peakTime + 4000000000L) {
        peakSpeed -= 0.05f;
        updated = true;
      }
    }
    // An average of 3 gives 120 − 60 = 60°, 0 gives 120°, and 15 gives −180°.
    float angle = 120f - (historySum / speedHistory.length) * 20f;
    // Changes of 1° or less are ignored. The first call always rotates, since needleAngle starts
    // at 0 and the seeded average gives 100°.
    if (Math.abs(angle - needleAngle) > 1f) {
      needleAngle = angle;
      rotation.fromAngleNormalAxis(needleAngle * FastMath.PI / 180f, Vector3f.UNIT_Z);
      needle.setLocalTranslation(125f, 125f, 0);
      needle.setLocalRotation(rotation);
    }
    // The max needle is only re-rotated when the peak was set or decayed during this call.
    if (updated) {
      angle = 120f - peakSpeed * 20f;
      rotation.fromAngleNormalAxis(angle * FastMath.PI / 180f, Vector3f.UNIT_Z);
      maxNeedle.setLocalTranslation(125f, 125f, 0);
      maxNeedle.setLocalRotation(rotation);
    }
  }

}

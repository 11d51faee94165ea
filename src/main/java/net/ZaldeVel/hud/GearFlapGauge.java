/*
 * Shows landing-gear and flap positions as two needles on a 350×250 panel, pivoting at (25,125)
 * and (225,125). Each needle's rotation is −90° minus its stored angle in degrees. setAngles moves
 * each stored angle at most one degree per call toward its target, so repeated calls animate the
 * needles. The constructor's initial rotations match the starting angles of 90 for gear and 0 for
 * flap.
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

import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.paths.FilePaths;

/**
 * Displays the landing gear and flap positions.
 */
public final class GearFlapGauge extends HudPanel {

  /**
   * Asset Manager
   */
  private AssetManager assetManager;

  /**
   * The gear pointer angle
   */
  private int gearAngle;

  /**
   * The flap pointer angle
   */
  private int flapAngle;

  /**
   * The gear pointer geometry
   */
  private Geometry gearNeedle;

  /**
   * The flap pointer geometry
   */
  private Geometry flapNeedle;

  /**
   * The rotation for the gear pointer
   */
  private Quaternion gearRotation = new Quaternion();

  /**
   * The rotation for the flap pointer
   */
  private Quaternion flapRotation = new Quaternion();


  /**
   * Creates a new instance
   * @param sim Simulator
   * @param channels channels
   */
  public GearFlapGauge(final Simulator sim, final Channels channels) {
    super(sim.getHud(), 350, 250, sim.getRuleHandler(), channels, true);
    assetManager = sim.getHud().getAssetManager();
    minScale = 0.1f;
    maxScale = 0.5f;
    final Material mat = new Material(assetManager, "Common/MatDefs/Misc/Unshaded.j3md");
    app.getAssetManager().registerLocator(FilePaths.getImagesPath(), FileLocator.class);
    mat.setTexture("ColorMap", assetManager.loadTexture("gearflaps.png"));
    mat.getAdditionalRenderState().setBlendMode(RenderState.BlendMode.Alpha);
    Geometry display = new Geometry("gearflapdisplay", new Quad(350, 250));
    display.setMaterial(mat);
    display.setLocalTranslation(0f, 0f, 100f);
    root.attachChild(display);
    // gear pointer
    final Material mat2 = new Material(assetManager, "Common/MatDefs/Misc/Unshaded.j3md");
    mat2.setTexture("ColorMap", assetManager.loadTexture("zeigerklein2.png"));
    mat2.getAdditionalRenderState().setBlendMode(RenderState.BlendMode.Alpha);
    // Gear and flap needles share mat2 and its texture.
    gearNeedle = new Geometry("gearZeiger", new RectangleMesh(25, 250));
    gearNeedle.setMaterial(mat2);
    gearNeedle.setLocalTranslation(25f, 125f, 0);
    // −π equals −90° − 90°, the formula's value for the starting gearAngle of 90.
    gearRotation.fromAngleNormalAxis(-FastMath.PI, Vector3f.UNIT_Z);
    gearNeedle.setLocalRotation(gearRotation);
    root.attachChild(gearNeedle);
    gearAngle = 90;
    // flap pointer
    flapNeedle = new Geometry("flapZeiger", new RectangleMesh(25, 250));
    flapNeedle.setMaterial(mat2);
    flapNeedle.setLocalTranslation(225f, 125f, 0);
    // −π/2 is the formula's value for the starting flapAngle of 0.
    flapRotation.fromAngleNormalAxis(-FastMath.HALF_PI, Vector3f.UNIT_Z);
    flapNeedle.setLocalRotation(flapRotation);
    root.attachChild(flapNeedle);
    flapAngle = 0;
    // The locator is only needed while the two textures load.
    app.getAssetManager().unregisterLocator(FilePaths.getImagesPath(), FileLocator.class);
    ((DesktopAssetManager) app.getAssetManager()).clearCache();
    applyLayout();
  }

  /**
   * Moves the pointers one step towards the new gear and flap positions.
   * @param gear gear angle
   * @param flap flap angle
   */
  public final void setAngles(final int gear, final int flap) {
    if (gear != gearAngle) {
      // Math.signum yields −1, 0 or 1, so moving from 90 to a target of 0 takes 90 calls.
      gearAngle = gearAngle + (int) Math.signum(gear - gearAngle);
      // For example, a gearAngle of 45 gives −90° − 45° = −135° about Z.
      gearRotation.fromAngleNormalAxis(-FastMath.HALF_PI - gearAngle * FastMath.DEG_TO_RAD, Vector3f.UNIT_Z);
      gearNeedle.setLocalTranslation(25f, 125f, 0);
      gearNeedle.setLocalRotation(gearRotation);
    }
    // The flap is handled independently of the gear, so both needles can step in the same call.
    if (flap != flapAngle) {
      flapAngle = flapAngle + (int) Math.signum(flap - flapAngle);
      flapRotation.fromAngleNormalAxis(-FastMath.HALF_PI - flapAngle * FastMath.DEG_TO_RAD, Vector3f.UNIT_Z);
      flapNeedle.setLocalTranslation(225f, 125f, 0);
      flapNeedle.setLocalRotation(flapRotation);
    }
  }

}

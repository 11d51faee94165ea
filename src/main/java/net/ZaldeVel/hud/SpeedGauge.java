/*
 * A round speed dial with a live needle and a peak-speed needle, both rotated about the dial's
 * centre at (125, 125). setSpeed converts the speed to an angle and turns the live needle only
 * when it would move by more than one degree. It also holds a peak value that drops by 0.3 per
 * call once four seconds pass without a new peak. The time argument is in nanoseconds and has to
 * keep increasing for that decay to start. The images-folder locator is registered only while the
 * three textures load, and the asset cache is cleared afterwards.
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

public final class SpeedGauge extends HudPanel {
   private AssetManager assetManager;
   private Geometry needle;
   private Geometry maxNeedle;
   /**
    * Angle in degrees last applied to the live needle; used to skip small updates.
    */
   private float angle = 0.0F;
   /**
    * Held peak speed; maxSpeedTime is the time it was last raised, and both start at zero.
    */
   private float maxSpeed;
   private long maxSpeedTime;
   private Quaternion rotation = new Quaternion();

   public SpeedGauge(Simulator simulator, Channels channels) {
      super(simulator.getHud(), 250, 250, simulator.getStatusHandler(), channels, true);
      this.assetManager = simulator.getHud().getAssetManager();
      this.minScale = 0.25F;
      this.maxSpeed = 0.0F;
      this.maxSpeedTime = 0L;
      Material dialMaterial = new Material(this.assetManager, "Common/MatDefs/Misc/Unshaded.j3md");
      this.app.getAssetManager().registerLocator(FilePaths.getImagesPath(), FileLocator.class);
      dialMaterial.setTexture("ColorMap", this.assetManager.loadTexture("speedmesser2.png"));
      dialMaterial.getAdditionalRenderState().setBlendMode(BlendMode.Alpha);
      Geometry dial;
      (dial = new Geometry("aldDisplay", new Quad(250.0F, 250.0F))).setMaterial(dialMaterial);
      this.root.attachChild(dial);
      Material needleMaterial;
      (needleMaterial = new Material(this.assetManager, "Common/MatDefs/Misc/Unshaded.j3md")).setTexture("ColorMap", this.assetManager.loadTexture("zeigergross2.png"));
      needleMaterial.getAdditionalRenderState().setBlendMode(BlendMode.Alpha);
      this.needle = new Geometry("zeiger", new RectangleMesh(25.0F, 250.0F));
      this.needle.setMaterial(needleMaterial);
      this.needle.setLocalTranslation(125.0F, 125.0F, 0.0F);
      Material maxNeedleMaterial;
      (maxNeedleMaterial = new Material(this.assetManager, "Common/MatDefs/Misc/Unshaded.j3md")).setTexture("ColorMap", this.assetManager.loadTexture("zeigermax2.png"));
      maxNeedleMaterial.getAdditionalRenderState().setBlendMode(BlendMode.Alpha);
      this.maxNeedle = new Geometry("maxZeiger", new RectangleMesh(25.0F, 250.0F));
      this.maxNeedle.setMaterial(maxNeedleMaterial);
      this.maxNeedle.setLocalTranslation(125.0F, 125.0F, 0.0F);
      this.app.getAssetManager().unregisterLocator(FilePaths.getImagesPath(), FileLocator.class);
      ((DesktopAssetManager)this.app.getAssetManager()).clearCache();
      this.root.attachChild(this.needle);
      this.root.attachChild(this.maxNeedle);
      this.applyLayout();
   }

   public final void setSpeed(float speed, long time) {
      // The needle sits at 120° for zero speed and loses 3.6° per unit: speed 50 gives −60°, and
      // speed 100 gives −240°. The speed is not clamped.
      float needleAngle = 120.0F - 3.6F * speed;
      boolean maxChanged = false;
      // A speed equal to the peak also restarts the four-second hold.
      if (speed >= this.maxSpeed) {
         this.maxSpeed = speed;
         this.maxSpeedTime = time;
         maxChanged = true;
      } else if (time > this.maxSpeedTime + 4000000000L) {
         // the maximum marker decays after four seconds without a new peak
         this.maxSpeed -= 0.3F;
         maxChanged = true;
      }

      // The comparison is with the last applied angle, not the last requested one, so a slow drift
      // adds up until it passes 1° and the needle then moves.
      if (Math.abs(needleAngle - this.angle) > 1.0F) {
         this.angle = needleAngle;
         // Converts degrees to radians and rotates about the screen's z axis.
         this.rotation.fromAngleNormalAxis(3.1415927F * needleAngle / 180.0F, Vector3f.UNIT_Z);
         this.needle.setLocalTranslation(125.0F, 125.0F, 0.0F);
         this.needle.setLocalRotation(this.rotation);
      }

      if (maxChanged) {
         // The peak needle uses the same speed-to-angle mapping as the live needle.
         needleAngle = 120.0F - 3.6F * this.maxSpeed;
         this.rotation.fromAngleNormalAxis(3.1415927F * needleAngle / 180.0F, Vector3f.UNIT_Z);
         this.maxNeedle.setLocalTranslation(125.0F, 125.0F, 0.0F);
         this.maxNeedle.setLocalRotation(this.rotation);
      }

   }
}

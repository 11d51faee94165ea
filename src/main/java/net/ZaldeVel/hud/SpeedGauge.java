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
 * A 250 x 250 dial with a speed needle and a peak-hold needle, both pivoting at the dial centre
 * (125, 125).
 */
public final class SpeedGauge extends HudPanel {
   private AssetManager assetManager;
   private Geometry needle;
   private Geometry maxNeedle;
   private float angle = 0.0F;
   private float maxSpeed;
   private long maxSpeedTime;
   private Quaternion rotation = new Quaternion();

   public SpeedGauge(Simulator simulator, Channels channels) {
      super(simulator.getHud(), 250, 250, simulator.getStatusHandler(), channels, true);
      this.assetManager = simulator.getHud().getAssetManager();
      this.minScale = 0.25F;
      // The peak starts at 0, so the first non-negative speed becomes the peak.
      this.maxSpeed = 0.0F;
      this.maxSpeedTime = 0L;
      SpeedGauge gauge = this;
      Material dialMaterial = new Material(gauge.assetManager, "Common/MatDefs/Misc/Unshaded.j3md");
      gauge.app.getAssetManager().registerLocator(FilePaths.getImagesPath(), FileLocator.class);
      dialMaterial.setTexture("ColorMap", gauge.assetManager.loadTexture("speedmesser2.png"));
      dialMaterial.getAdditionalRenderState().setBlendMode(BlendMode.Alpha);
      Geometry dial;
      (dial = new Geometry("aldDisplay", new Quad(250.0F, 250.0F))).setMaterial(dialMaterial);
      gauge.root.attachChild(dial);
      Material needleMaterial;
      (needleMaterial = new Material(gauge.assetManager, "Common/MatDefs/Misc/Unshaded.j3md")).setTexture("ColorMap", gauge.assetManager.loadTexture("zeigergross2.png"));
      needleMaterial.getAdditionalRenderState().setBlendMode(BlendMode.Alpha);
      gauge.needle = new Geometry("zeiger", new RectangleMesh(25.0F, 250.0F));
      gauge.needle.setMaterial(needleMaterial);
      gauge.needle.setLocalTranslation(125.0F, 125.0F, 0.0F);
      Material maxNeedleMaterial;
      (maxNeedleMaterial = new Material(gauge.assetManager, "Common/MatDefs/Misc/Unshaded.j3md")).setTexture("ColorMap", gauge.assetManager.loadTexture("zeigermax2.png"));
      maxNeedleMaterial.getAdditionalRenderState().setBlendMode(BlendMode.Alpha);
      gauge.maxNeedle = new Geometry("maxZeiger", new RectangleMesh(25.0F, 250.0F));
      gauge.maxNeedle.setMaterial(maxNeedleMaterial);
      gauge.maxNeedle.setLocalTranslation(125.0F, 125.0F, 0.0F);
      gauge.app.getAssetManager().unregisterLocator(FilePaths.getImagesPath(), FileLocator.class);
      ((DesktopAssetManager)gauge.app.getAssetManager()).clearCache();
      gauge.root.attachChild(gauge.needle);
      gauge.root.attachChild(gauge.maxNeedle);
      this.applyLayout();
   }

   /**
    * The needle angle in degrees is 120 - 3.6 * speed. Speed 0 gives 120, and speed 50 gives -60.
    * The time value is compared against a four-second hold in the same units.
    */
   public final void setSpeed(float speed, long time) {
      float needleAngle = 120.0F - 3.6F * speed;
      boolean maxChanged = false;
      // Any speed at or above the stored peak resets both the peak and its hold timer.
      if (speed >= this.maxSpeed) {
         this.maxSpeed = speed;
         this.maxSpeedTime = time;
         maxChanged = true;
      } else if (time > this.maxSpeedTime + 4000000000L) {
         // the maximum marker decays after four seconds without a new peak
         this.maxSpeed -= 0.3F;
         maxChanged = true;
      }

      // The needle turns only when it is more than one degree off its last drawn angle. Slow drift
      // still crosses the threshold because angle keeps the drawn value, not the latest one.
      if (Math.abs(needleAngle - this.angle) > 1.0F) {
         this.angle = needleAngle;
         // Degrees are converted to radians about the screen Z axis.
         this.rotation.fromAngleNormalAxis(3.1415927F * needleAngle / 180.0F, Vector3f.UNIT_Z);
         this.needle.setLocalTranslation(125.0F, 125.0F, 0.0F);
         this.needle.setLocalRotation(this.rotation);
      }

      if (maxChanged) {
         needleAngle = 120.0F - 3.6F * this.maxSpeed;
         // The peak needle reuses the same quaternion after the speed needle has taken its
         // rotation.
         this.rotation.fromAngleNormalAxis(3.1415927F * needleAngle / 180.0F, Vector3f.UNIT_Z);
         this.maxNeedle.setLocalTranslation(125.0F, 125.0F, 0.0F);
         this.maxNeedle.setLocalRotation(this.rotation);
      }

   }
}

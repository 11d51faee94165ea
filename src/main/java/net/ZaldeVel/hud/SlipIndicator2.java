/*
 * A 250×50 slip bar with a 50×50 ball texture that slides along it horizontally. setSlip turns an
 * (x, y) vector into an angle and maps that angle onto the ball's x position, keeping y at 25. The
 * images-folder locator is registered only while the two textures load, and the asset cache is
 * cleared afterwards.
 */
package net.ZaldeVel.hud;

import com.jme3.asset.AssetManager;
import com.jme3.asset.DesktopAssetManager;
import com.jme3.asset.plugins.FileLocator;
import com.jme3.material.Material;
import com.jme3.material.RenderState.BlendMode;
import com.jme3.scene.Geometry;
import com.jme3.scene.shape.Quad;

import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.paths.FilePaths;

import org.openmali.FastMath;

public final class SlipIndicator2 extends HudPanel {
   private Geometry ball;
   private AssetManager assetManager;

   public SlipIndicator2(Simulator simulator, Channels channels) {
      super(simulator.getHud(), 250, 50, simulator.getWeatherHandler(), channels, true);
      this.minScale = 0.3F;
      this.assetManager = simulator.getHud().getAssetManager();
      Material frameMaterial = new Material(this.assetManager, "Common/MatDefs/Misc/Unshaded.j3md");
      this.app.getAssetManager().registerLocator(FilePaths.getImagesPath(), FileLocator.class);
      frameMaterial.setTexture("ColorMap", this.assetManager.loadTexture("slipindicator2.png"));
      frameMaterial.getAdditionalRenderState().setBlendMode(BlendMode.Alpha);
      Geometry frame;
      (frame = new Geometry("stalldisplay", new Quad(250.0F, 50.0F))).setMaterial(frameMaterial);
      this.root.attachChild(frame);
      Material ballMaterial;
      (ballMaterial = new Material(this.assetManager, "Common/MatDefs/Misc/Unshaded.j3md")).setTexture("ColorMap", this.assetManager.loadTexture("slipindicatorkugel2.png"));
      ballMaterial.getAdditionalRenderState().setBlendMode(BlendMode.Alpha);
      this.ball = new Geometry("bar", new RectangleMesh(50.0F, 50.0F));
      this.ball.setMaterial(ballMaterial);
      // Until setSlip first runs, the ball sits at x 25; setSlip with zero slip puts it at 125.
      this.ball.setLocalTranslation(25.0F, 25.0F, 0.0F);
      this.app.getAssetManager().unregisterLocator(FilePaths.getImagesPath(), FileLocator.class);
      ((DesktopAssetManager)this.app.getAssetManager()).clearCache();
      this.root.attachChild(this.ball);
      this.applyLayout();
   }

   /**
    * The final angle is always within ±π/2, so the ball's x stays between 25 and 225. For example,
    * an angle of 0.5 gives 125 + 200 × 0.5 / π ≈ 156.8.
    */
   public final void setSlip(float x, float y, boolean amplified) {
      float angle;
      // Vectors shorter than 0.01, meaning a squared length below 1e-4, count as no slip and
      // centre the ball.
      if (x * x + y * y < 1.0E-4D) {
         angle = 0.0F;
      } else {
         // atan2 returns an angle in −π..π, measured from the positive x axis.
         angle = FastMath.atan2(y, x);
         if (amplified) {
            // Amplified mode multiplies the angle by five and clamps it to ±π/2: an angle of 0.2
            // gives 1.0, and 0.4 gives 2.0, which is clamped to 1.5708.
            y = 5.0F * angle;
            if (y > 1.5707964F) {
               y = 1.5707964F;
            }

            if (y < -1.5707964F) {
               y = -1.5707964F;
            }

            angle = y;
         } else {
            // fold the angle into the range -pi/2 .. pi/2
            y = angle;
            // x and y are reused as temporaries here. An angle of 2.5 becomes 2.5 − π ≈ −0.64, and
            // −2.5 becomes about 0.64, so a vector and its reverse land on the same spot.
            if (angle > 1.5707964F) {
               y = angle - 3.1415927F;
            }

            x = y;
            if (y < -1.5707964F) {
               x = y + 3.1415927F;
            }

            angle = x;
         }
      }

      // 0.31830987 is 1/pi
      this.ball.setLocalTranslation(125.0F + 200.0F * angle * 0.31830987F, 25.0F, 0.0F);
   }
}

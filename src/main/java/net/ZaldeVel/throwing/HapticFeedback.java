/*
 * Shows one shared flat marker on the ground whose texture switches between green, yellow and red.
 * On its first call show builds the quad and material, then places the marker at the terrain
 * height under x and z and adds it to the scene; hide removes it. The colour setters change the
 * material that show creates, so show must have run before them. state remembers the current
 * colour, so a repeated setter does nothing.
 */
package net.ZaldeVel.throwing;

import com.jme3.asset.DesktopAssetManager;
import com.jme3.asset.plugins.FileLocator;
import com.jme3.material.Material;
import com.jme3.material.RenderState.BlendMode;
import com.jme3.math.Quaternion;
import com.jme3.renderer.queue.RenderQueue.Bucket;
import com.jme3.renderer.queue.RenderQueue.ShadowMode;
import com.jme3.scene.Geometry;
import com.jme3.scene.Node;
import com.jme3.texture.Texture;

import net.ZaldeVel.collision.TrackRenderer;
import net.ZaldeVel.hud.RectangleMesh;
import net.ZaldeVel.model.SceneNodeHolder;
import net.ZaldeVel.paths.FilePaths;
import net.ZaldeVel.view.SimulatorApp;

public final class HapticFeedback
{
   /**
    * Created by getInstance on its first call and reused after that.
    */
   private static HapticFeedback instance = null;
   private SimulatorApp view;
   private Node node;
   private float markerY = 0.0f;
   private boolean visible;
   /**
    * Current colour code: 0 red, 1 yellow, 2 green, matching the texture set on material.
    */
   private int state;
   private Texture redTexture;
   private Texture yellowTexture;
   private Texture greenTexture;
   private Material material;

   public static HapticFeedback getInstance()
   {
      if (instance == null)
      {
         instance = new HapticFeedback();
      }

      return instance;
   }

   private HapticFeedback()
   {
      this.node = null;
   }

   public final void show(SimulatorApp view, float x, float z, float scale)
   {
      this.view = view;

      // Built lazily on first use
      if (this.node == null)
      {
         this.material = new Material(this.view.getAssetManager(), "Common/MatDefs/Misc/Unshaded.j3md");
         this.material.getAdditionalRenderState().setBlendMode(BlendMode.Alpha);
         this.material.getAdditionalRenderState().setDepthWrite(false);
         // The images folder is registered as a locator only while the three textures load; right
         // after, it is removed and the asset cache is cleared.
         this.view.getAssetManager().registerLocator(FilePaths.getImagesPath(), FileLocator.class);
         this.greenTexture = this.view.getAssetManager().loadTexture("/startpointergreen.png");
         this.yellowTexture = this.view.getAssetManager().loadTexture("/startpointeryellow.png");
         this.redTexture = this.view.getAssetManager().loadTexture("/startpointerred.png");
         this.material.setTexture("ColorMap", this.greenTexture);
         this.view.getAssetManager().unregisterLocator(FilePaths.getImagesPath(), FileLocator.class);
         ((DesktopAssetManager) this.view.getAssetManager()).clearCache();
         RectangleMesh mesh = new RectangleMesh(2.0F, 2.0F);
         Geometry geometry = new Geometry("pointer", mesh);
         geometry.setMaterial(this.material);
         // Turns the mesh a quarter turn about X.
         geometry.setLocalRotation(new Quaternion(new float[]{-1.5707964f, 0.0F, 0.0F}));
         this.node = new Node();
         this.node.attachChild(geometry);
         this.node.setQueueBucket(Bucket.Transparent);
         geometry.setShadowMode(ShadowMode.Off);
         this.visible = false;
         // Starts at 2 because green was set as the ColorMap above.
         this.state = 2;
      }

      // Lifted a tiny amount above the ground height so the marker doesn't sit level with the
      // surface it lies on.
      this.markerY = TrackRenderer.getHeightAtPoint(x, z) + 5.0E-4f;
      this.node.setLocalScale(scale);
      this.node.setLocalTranslation(x, this.markerY, z);

      // A repeated show only moves and rescales the node; it is added to the scene once, until
      // hide runs.
      if (!this.visible)
      {
         this.visible = true;
         view.addHolder(new SceneNodeHolder(this.node, view.getSceneNode()));
      }

   }

   public final void hide()
   {
      if (this.visible)
      {
         this.visible = false;
         this.view.removeHolder(new SceneNodeHolder(this.node, this.view.getSceneNode()));
      }

   }

   public final void setRedTexture()
   {
      if (this.state == 0)
      {
         return;
      }

      this.material.setTexture("ColorMap", this.redTexture);
      this.state = 0;
   }

   public final void setGreenTexture()
   {
      if (this.state == 2)
      {
         return;
      }

      this.material.setTexture("ColorMap", this.greenTexture);
      this.state = 2;
   }

   public final void setYellowTexture()
   {
      if (this.state == 1)
      {
         return;
      }

      this.material.setTexture("ColorMap", this.yellowTexture);
      this.state = 1;
   }
}

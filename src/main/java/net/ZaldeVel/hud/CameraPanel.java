package net.ZaldeVel.hud;

import com.jme3.asset.AssetManager;
import com.jme3.material.Material;
import com.jme3.math.ColorRGBA;
import com.jme3.math.Vector3f;
import com.jme3.renderer.Camera;
import com.jme3.renderer.ViewPort;
import com.jme3.scene.Geometry;
import com.jme3.scene.shape.Quad;
import com.jme3.texture.FrameBuffer;
import com.jme3.texture.Image;
import com.jme3.texture.Texture;
import com.jme3.texture.Texture2D;

import net.ZaldeVel.camera.CameraController;
import net.ZaldeVel.collision.TrackRenderer;
import net.ZaldeVel.config.ViewSettings;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.model.SceneObject;

import org.openmali.FastMath;
import org.openmali.vecmath2.Matrix3f;

/**
 * Displays the view of a virtual auxiliary camera.
 */
public final class CameraPanel extends HudPanel {

  /**
   * Asset Manager
   */
  private AssetManager assetManager;

  /**
   * The second camera used to display the scene
   */
  private Camera camera;

  /**
   * The ViewPort associated with the camera
   */
  private ViewPort viewPort;

  /**
   * Rendered into this texture
   */
  private Texture2D texture;

  /**
   * The object in the scene to be observed
   */
  private SceneObject scene = null;

  /**
   * The scale factor of the object to be observed
   */
  private float sceneScale = 0.5f;

  /**
   * The center position of the scene object
   */
  private Vector3f targetPosition = new Vector3f();

  /**
   * The viewing direction of the camera
   */
  private Vector3f cameraDirection = new Vector3f();

  /**
   * The geometry where the second camera is displayed
   */
  private Geometry buttons;


  /**
   * Creates a new instance.
   * @param sim Simulator
   * @param channels channels
   */
  public CameraPanel(final Simulator sim, final Channels channels) {
    super(sim.getHud(), 400, 300, sim.getTimerHandler(), channels, true);
    maxScale = 0.5f;
    minScale = 0.25f;
    assetManager = sim.getHud().getAssetManager();
    final Material mat = new Material(assetManager, "Common/MatDefs/Misc/Unshaded.j3md");
    mat.setColor("Color", ColorRGBA.White);
    camera = new Camera(400, 300);
    // A pre view is rendered before the main views, so the texture already holds this frame's
    // image when the HUD quad is drawn.
    viewPort = app.getRenderManager().createPreView("2ndCam", camera);
    // Clears colour, depth and stencil every frame so the previous image does not show through.
    viewPort.setClearFlags(true, true, true);
    viewPort.setBackgroundColor(ColorRGBA.Blue);
    // Same 400x300 size as the camera and the texture, with one sample.
    FrameBuffer offBuffer = new FrameBuffer(400, 300, 1);
    camera.setFrustumPerspective(20f, 1f, 1, 1500);
    camera.setLocation(new Vector3f(0f, 0f, -5f));
    camera.lookAt(new Vector3f(0f, 0f, 0f), Vector3f.UNIT_Y);

    // this texture will hold the rendered scene
    texture = new Texture2D(400, 300, Image.Format.ABGR8);
    texture.setMinFilter(Texture.MinFilter.Trilinear);
    texture.setMagFilter(Texture.MagFilter.Bilinear);

    // Without a depth buffer the observed object's faces would be drawn in submission order
    // instead of by distance.
    offBuffer.setDepthBuffer(Image.Format.Depth);
    offBuffer.setColorTexture(texture);

    // Sends this view's output into the texture instead of the screen.
    viewPort.setOutputFrameBuffer(offBuffer);
    
    // attach the object to be observed to the scene
    scene = app.getHelicopter();
    // With no scene yet, the view stays empty until setScene is called.
    if (scene != null) {
      sceneScale = scene.getBody().getBoundingRadius();
      viewPort.attachScene(scene);
    }
    mat.setTexture("ColorMap", texture);
    buttons = new Geometry("buttons", new Quad(400, 300));
    buttons.setMaterial(mat);
    root.attachChild(buttons);
    applyLayout();
  }

  /**
   * Sets a new scene object to observe.
   * @param sc new scene
   */
  public final void setScene(final SceneObject sc) {
    // Clears first so at most one scene is ever attached; passing null leaves the view empty and
    // keeps the old sceneScale.
    viewPort.clearScenes();
    scene = sc;
    if (sc != null) {
      sceneScale = sc.getBody().getBoundingRadius();
      viewPort.attachScene(sc);
    }
  }

  /**
   * Enabling or disabling the view starts or stops its offscreen rendering.
   */
  public final void enable() {
    viewPort.setEnabled(true);
  }

  public final void disable() {
    viewPort.setEnabled(false);
  }

  /**
   * Calculates the camera position (either behind the observed object or from a fixed point, depending on the camera settings)
   */
  public final void updateCamera() {
    if (scene != null) {
      scene.getBody().copyPositionToVector(targetPosition);
      if (CameraController.getInstance(1).isAttached()) {
        // from the movement of the player's object
        Matrix3f or;
        float q;
        or = scene.getBody().getRotation();
        // q is the horizontal length of the orientation's first column; 6 / q then scales that
        // column to a ground distance of 6. Example: (0.3, 0.4) gives q = 0.5, then 12, an offset
        // of (3.6, 0, 4.8) and a distance of 6.
        q = FastMath.sqrt(or.m00() * or.m00() + or.m20() * or.m20());
        // A vertical first column has no horizontal part, so the camera keeps its last pose.
        if (q > 0f) {
          q = 6 / q; // camera distance
          // camera looks horizontally
          camera.getLocation().set(targetPosition.getX() - (q * or.m00()), targetPosition.getY(), targetPosition.getZ() - (q * or.m20()));
          cameraDirection.set(or.m00(), 0, or.m20());
        } else {
          return;
        }
        camera.lookAtDirection(cameraDirection, Vector3f.UNIT_Y);
        // The field of view is 80 * sceneScale / distance, with the distance fixed at 6:
        // sceneScale 0.5 gives about 6.7 degrees.
        camera.setFrustumPerspective(80f * sceneScale / 6, (float) camera.getWidth() / camera.getHeight(),
                ViewSettings.getInstance().getNearFieldValue(),
                2.0f * ViewSettings.getInstance().getFarFieldValue());
      } else {
        // from a fixed point at player height towards the object
        camera.getLocation().set(0f, TrackRenderer.getPlayerHeight(), 0f);
        cameraDirection.set(targetPosition.getX(), targetPosition.getY() - TrackRenderer.getPlayerHeight(), targetPosition.getZ());
        camera.lookAtDirection(cameraDirection, Vector3f.UNIT_Y);
        // q is the distance to the object, so the field of view narrows as the object moves away
        // and its on-screen size stays about the same.
        float q = cameraDirection.length();
        camera.setFrustumPerspective(80f * sceneScale / q, (float) camera.getWidth() / camera.getHeight(),
                ViewSettings.getInstance().getNearFieldValue(),
                2.0f * ViewSettings.getInstance().getFarFieldValue());
      }
    }
  }

  /**
   * Highlights the panel or removes the highlight.
   * @param on highlighted or not
   */
  @Override
  public final void setHighlighted(final boolean on) {
    // Unshaded multiplies Color with the texture, so gray darkens the camera image and white shows
    // it unchanged.
    if (on) {
      buttons.getMaterial().setColor("Color", ColorRGBA.Gray);
    } else {
      buttons.getMaterial().setColor("Color", ColorRGBA.White);
    }
  }

}

package net.ZaldeVel.hud;

import com.jme3.asset.AssetManager;
import com.jme3.asset.DesktopAssetManager;
import com.jme3.asset.plugins.FileLocator;
import com.jme3.material.Material;
import com.jme3.material.RenderState.BlendMode;
import com.jme3.scene.Geometry;
import com.jme3.scene.shape.Quad;

import net.ZaldeVel.camera.ArrowOverlay;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.paths.FilePaths;

/**
 * A 200 x 100 panel showing two stick knobs, centred at (50, 50) and (150, 50). The index, 0 to 3,
 * picks a column in the mapping tables below.
 */
public final class SticksDisplay extends HudPanel {
   ShaftAssembly leftShaft;
   ShaftAssembly rightShaft;
   /**
    * These tables are indexed by display index. For index 0: channel1 goes to slot 2 negated,
    * channel3 to slot 0 negated, channel4 to slot 3 as is, and channel2 to slot 1 negated.
    */
   static int[] mapIndexA = new int[]{2, 0, 2, 0};
   static int[] mapIndexB = new int[]{0, 2, 0, 2};
   static int[] mapIndexC = new int[]{3, 3, 1, 1};
   static int[] mapIndexD = new int[]{1, 1, 3, 3};
   static int[] signA = new int[]{-1, -1, -1, -1};
   static int[] signB = new int[]{-1, -1, -1, -1};
   static int[] signC = new int[]{1, 1, 1, 1};
   static int[] signD = new int[]{-1, -1, -1, -1};
   /**
    * Slots 0 and 1 move the left knob vertically and horizontally. Slots 2 and 3 move the right
    * knob the same way.
    */
   int[] values = new int[4];
   private AssetManager assetManager;
   private Material sticksMaterial;
   int index;
   private static String texturePath = "SticksDisplayTransparent.png";

   public SticksDisplay(Simulator simulator, Channels channels, int index) {
      super(simulator.getHud(), 200, 100, simulator.getMouseHandler(), channels, true);
      this.index = index;
      this.maxScale = 1.3F;
      this.assetManager = simulator.getHud().getAssetManager();
      SticksDisplay display = this;
      this.sticksMaterial = new Material(display.assetManager, "Common/MatDefs/Misc/Unshaded.j3md");
      SticksDisplay panel = display;
      this.app.getAssetManager().registerLocator(FilePaths.getSticksPath(), FileLocator.class);
      panel.sticksMaterial.setTexture("ColorMap", panel.assetManager.loadTexture(texturePath));
      panel.sticksMaterial.getAdditionalRenderState().setBlendMode(BlendMode.Alpha);
      panel.app.getAssetManager().unregisterLocator(FilePaths.getImagesPath(), FileLocator.class);
      ((DesktopAssetManager)panel.app.getAssetManager()).clearCache();
      Geometry background;
      (background = new Geometry("buttons", new Quad(200.0F, 100.0F))).setMaterial(display.sticksMaterial);
      display.root.attachChild(background);
      this.leftShaft = ShaftFactory.getInstance().create(false, 6, display.assetManager);
      this.leftShaft.setLocalTranslation(50.0F, 50.0F, 0.0F);
      display.root.attachChild(display.leftShaft);
      this.rightShaft = ShaftFactory.getInstance().create(false, 6, display.assetManager);
      this.rightShaft.setLocalTranslation(150.0F, 50.0F, 0.0F);
      display.root.attachChild(display.rightShaft);
      this.applyLayout();
   }

   @Override
   protected final void applyZoom() {
      // The zoom follows the current panel scale.
      this.zoom.setValue(this.scale);
   }

   @Override
   public final void pinchZoom(float x, float y) {
      // Unlike pointerUpdate, this also moves this index's pointer in the arrow overlay.
      super.pinchZoom(x, y);
      ArrowOverlay.getInstance();
      ArrowOverlay.setPointer(this.index, x, y);
   }

   public final void pointerUpdate(float x, float y) {
      super.pinchZoom(x, y);
   }
}

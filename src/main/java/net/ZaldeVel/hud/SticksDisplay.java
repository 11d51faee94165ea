/*
 * A 200×100 panel that draws two control sticks over a controller background, built in one of two
 * forms. The three-argument constructor, which SticksDisplayGroup uses once per slot, creates
 * leftShaft and rightShaft; their positions are written from outside through values, and its
 * pinchZoom also moves the ArrowOverlay pointer for its index. The two-argument constructor reads
 * axis mapping, inversion and colours from StickSettings and creates leftStick, rightStick and
 * their highlight copies. setSticks and setHighlightSticks move those, either by sliding them flat
 * (controller index 10) or by tilting them. Cycling the stick or controller colour keeps the two
 * consistent and saves each change to StickSettings.
 */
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

import com.jme3.material.RenderState;
import com.jme3.math.Quaternion;
import com.jme3.math.Vector3f;
import net.ZaldeVel.config.StickSettings;

public final class SticksDisplay extends HudPanel {
   ShaftAssembly leftShaft;
   ShaftAssembly rightShaft;
   /**
    * For each display index, the slot in values that each of SticksDisplayGroup's channels is
    * written to. For every index the four tables name four different slots, so each slot is
    * written exactly once; slots 0 and 1 drive the left shaft and slots 2 and 3 the right.
    */
   static int[] mapIndexA = new int[]{2, 0, 2, 0};
   static int[] mapIndexB = new int[]{0, 2, 0, 2};
   static int[] mapIndexC = new int[]{3, 3, 1, 1};
   static int[] mapIndexD = new int[]{1, 1, 3, 3};
   /**
    * Signs that match the mapping tables: A, B and D invert their channel for every index, and C
    * keeps it.
    */
   static int[] signA = new int[]{-1, -1, -1, -1};
   static int[] signB = new int[]{-1, -1, -1, -1};
   static int[] signC = new int[]{1, 1, 1, 1};
   static int[] signD = new int[]{-1, -1, -1, -1};
   /**
    * Stick offsets for the three-argument form, filled in by SticksDisplayGroup.setShaftPositions.
    */
   int[] values = new int[4];
   private AssetManager assetManager;
   private Material sticksMaterial;
   /**
    * Slot number from 0 to 3, also used as the ArrowOverlay pointer id. The two-argument
    * constructor leaves it at 0.
    */
   int index;
   private static String texturePath = "SticksDisplayTransparent.png";

   public SticksDisplay(Simulator simulator, Channels channels, int index) {
      super(simulator.getHud(), 200, 100, simulator.getMouseHandler(), channels, true);
      this.index = index;
      this.maxScale = 1.3F;
      this.assetManager = simulator.getHud().getAssetManager();
      this.sticksMaterial = new Material(this.assetManager, "Common/MatDefs/Misc/Unshaded.j3md");
      this.app.getAssetManager().registerLocator(FilePaths.getSticksPath(), FileLocator.class);
      this.sticksMaterial.setTexture("ColorMap", this.assetManager.loadTexture(texturePath));
      this.sticksMaterial.getAdditionalRenderState().setBlendMode(BlendMode.Alpha);
      this.app.getAssetManager().unregisterLocator(FilePaths.getImagesPath(), FileLocator.class);
      ((DesktopAssetManager)this.app.getAssetManager()).clearCache();
      Geometry background;
      (background = new Geometry("buttons", new Quad(200.0F, 100.0F))).setMaterial(this.sticksMaterial);
      this.root.attachChild(background);
      // Both shafts are requested as type 6 in non-highlight form, independent of StickSettings.
      this.leftShaft = StickFactory.getInstance().createStick(false, 6, this.assetManager);
      this.leftShaft.setLocalTranslation(50.0F, 50.0F, 0.0F);
      this.root.attachChild(this.leftShaft);
      this.rightShaft = StickFactory.getInstance().createStick(false, 6, this.assetManager);
      this.rightShaft.setLocalTranslation(150.0F, 50.0F, 0.0F);
      this.root.attachChild(this.rightShaft);
      this.applyLayout();
   }

   @Override
   protected final void applyZoom() {
      // Passes the panel's current scale to the zoom value.
      this.zoom.setValue(this.scale);
   }

   @Override
   public final void pinchZoom(float x, float y) {
      // After the panel handles the gesture, the same point goes to the ArrowOverlay pointer
      // belonging to this display's index.
      super.pinchZoom(x, y);
      ArrowOverlay.getInstance();
      ArrowOverlay.setPointer(this.index, x, y);
   }

   public final void pointerUpdate(float x, float y) {
      // Runs only the panel's own pinch handling and does not move the ArrowOverlay pointer.
      super.pinchZoom(x, y);
   }


    /**
     * Slot in channelValues that each axis writes to, taken from StickSettings display numbers;
     * the four sign fields next to them are −1 when that axis is inverted and 1 otherwise.
     */
    private int pitchIndex;
    private int nickIndex;
    private int rollIndex;
    private int yawIndex;

    private int pitchSign;
    private int nickSign;
    private int rollSign;
    private int yawSign;

    /**
     * Shared scratch array for setSticks and setHighlightSticks: slots 0 and 1 drive the left
     * stick and slots 2 and 3 the right. If two display numbers are equal, the later write wins
     * and the remaining slot keeps its old value.
     */
    private int[] channelValues = new int[4];

    private ShaftAssembly leftStick;
    private ShaftAssembly rightStick;
    private ShaftAssembly leftHighlight;
    private ShaftAssembly rightHighlight;
    /**
     * Stick colour from 0 to 6, where 6 is paired with the transparent controller;
     * controllerColorIndex runs from 0 to 10 and indexes CONTROLLER_TEXTURES.
     */
    private int sticksColorIndex;
    private int controllerColorIndex;
    private Material material;
    /**
     * True while the highlight sticks are attached to root.
     */
    private boolean highlighted;

    /**
     * Eleven background textures. Index 10, the transparent one, also switches the sticks from
     * tilting to sliding in setSticks and setHighlightSticks.
     */
    private final static String[] CONTROLLER_TEXTURES = {"SticksDisplayBlue.png", "SticksDisplayGold.png",
        "SticksDisplayGreen.png", "SticksDisplayRed.png", "SticksDisplaySilver.png", "SticksDisplayBlue2.png",
        "SticksDisplayGold2.png", "SticksDisplayGreen2.png", "SticksDisplayRed2.png", "SticksDisplaySilver2.png",
        "SticksDisplayTransparent.png"};

    /**
     * Instantiate a new SticksDisplay
     *
     * @param mainApp		   main simulation
     * @param channelSource the channel source
     */
    public SticksDisplay(Simulator mainApp, Channels channelSource) {
        super(mainApp.getHud(), 200, 100, mainApp.getMouseHandler(), channelSource, true);
        maxScale = 1.3f;

        assetManager = mainApp.getHud().getAssetManager();
        // Has to run before loadTextures and createStick, since both read controllerColorIndex or
        // sticksColorIndex.
        loadSettings();
        highlighted = false;

        material = new Material(assetManager, "Common/MatDefs/Misc/Unshaded.j3md");
        loadTextures();

        Geometry buttonsBG = new Geometry("buttons", new Quad(200, 100));
        buttonsBG.setMaterial(material);
        root.attachChild(buttonsBG);

        leftStick = StickFactory.getInstance().createStick(false, sticksColorIndex, assetManager);
        leftStick.setLocalTranslation(50, 50, 0);
        root.attachChild(leftStick);

        rightStick = StickFactory.getInstance().createStick(false, sticksColorIndex, assetManager);
        rightStick.setLocalTranslation(150, 50, 0);
        root.attachChild(rightStick);

        // The highlight copies are created with true as the first argument and positioned here,
        // but they are not attached until toggleHighlight.
        leftHighlight = StickFactory.getInstance().createStick(true, sticksColorIndex, assetManager);
        leftHighlight.setLocalTranslation(50, 50, 0);

        rightHighlight = StickFactory.getInstance().createStick(true, sticksColorIndex, assetManager);
        rightHighlight.setLocalTranslation(150, 50, 0);

        applyLayout();
    }

    /**
     * reload settings from prefs
     */
    private void loadSettings() {
        // For each axis, the display number selects the channelValues slot and the invert flag
        // sets the sign to −1.
        nickIndex = StickSettings.getInstance().getNickDisplayNumber();
        if (StickSettings.getInstance().isInvertNick() == true) {
            nickSign = -1;
        } else {
            nickSign = 1;
        }

        rollIndex = StickSettings.getInstance().getRollDisplayNumber();
        if (StickSettings.getInstance().isInvertRoll() == true) {
            rollSign = -1;
        } else {
            rollSign = 1;
        }

        yawIndex = StickSettings.getInstance().getYawDisplayNumber();
        if (StickSettings.getInstance().isInvertYaw() == true) {
            yawSign = -1;
        } else {
            yawSign = 1;
        }

        pitchIndex = StickSettings.getInstance().getPitchDisplayNumber();
        if (StickSettings.getInstance().isInvertPitch() == true) {
            pitchSign = -1;
        } else {
            pitchSign = 1;
        }

        sticksColorIndex = StickSettings.getInstance().getSticksColorIndex();
        controllerColorIndex = StickSettings.getInstance().getControllerColorIndex();
    }

    /**
     * reload data values from preferences
     */
    public final void reloadSettings() {
        // Refreshes only the mapping, signs and indices; textures and stick colours are not
        // reapplied until a cycle method runs.
        loadSettings();
    }

    /**
     * Set the sticks to match the stick input values
     *
     * @param leftRight   the left/right value
     * @param upDown      the up/down value
     * @param forwardBack the forward/back value
     * @param rollRight   the roll value
     */
    public final void setSticks(int leftRight, int upDown, int forwardBack, int rollRight) {
        // leftRight goes to the pitch slot, forwardBack to the nick slot, rollRight to the roll
        // slot and upDown to the yaw slot, each multiplied by its sign.
        channelValues[pitchIndex] = leftRight * pitchSign;
        channelValues[nickIndex] = forwardBack * nickSign;
        channelValues[rollIndex] = rollRight * rollSign;
        channelValues[yawIndex] = upDown * yawSign;

        // With the transparent controller the sticks slide flat by 0.43 per unit: channelValues[1]
        // = 100 moves the left stick to x = 93, and channelValues[0] = 100 moves it to y = 7. The
        // rotation is reset so that no earlier tilt remains.
        if (controllerColorIndex == 10) {
            Quaternion q = new Quaternion();
            leftStick.setLocalTranslation(50 + 0.43f * channelValues[1], 50 - 0.43f * channelValues[0], 0);
            leftStick.setLocalRotation(q);
            rightStick.setLocalTranslation(150 + 0.43f * channelValues[3], 50 - 0.43f * channelValues[2], 0);
            rightStick.setLocalRotation(q);
        } else {
            Quaternion stickRotUpDown = new Quaternion();
            Quaternion stickRotRotate = new Quaternion();

            // 0.01 * 30 degrees per unit, converted to radians
            stickRotUpDown.fromAngleNormalAxis(channelValues[0] * .01f * 30f / 180f * 3.1415f, Vector3f.UNIT_X);
            stickRotRotate.fromAngleNormalAxis(channelValues[1] * .01f * 30f / 180f * 3.1415f, Vector3f.UNIT_Y);
            leftStick.setLocalTranslation(50, 50, 0);
            leftStick.setLocalRotation(stickRotRotate.mult(stickRotUpDown));

            stickRotUpDown.fromAngleNormalAxis(channelValues[2] * .01f * 30f / 180f * 3.1415f, Vector3f.UNIT_X);
            stickRotRotate.fromAngleNormalAxis(channelValues[3] * .01f * 30f / 180f * 3.1415f, Vector3f.UNIT_Y);
            rightStick.setLocalTranslation(150, 50, 0);
            rightStick.setLocalRotation(stickRotRotate.mult(stickRotUpDown));
        }
    }

    /**
     * Works like setSticks but moves the highlight copies; it writes to the same channelValues
     * array, replacing whatever setSticks stored.
     */
    public final void setHighlightSticks(int leftRight, int upDown, int forwardBack, int rollRight) {
        channelValues[pitchIndex] = leftRight * pitchSign;
        channelValues[nickIndex] = forwardBack * nickSign;
        channelValues[rollIndex] = rollRight * rollSign;
        channelValues[yawIndex] = upDown * yawSign;

        if (controllerColorIndex == 10) {
            Quaternion q = new Quaternion();
            leftHighlight.setLocalTranslation(50 + 0.43f * channelValues[1], 50 - 0.43f * channelValues[0], 0);
            leftHighlight.setLocalRotation(q);
            rightHighlight.setLocalTranslation(150 + 0.43f * channelValues[3], 50 - 0.43f * channelValues[2], 0);
            rightHighlight.setLocalRotation(q);
        } else {
            Quaternion stickRotUpDown = new Quaternion();
            Quaternion stickRotRotate = new Quaternion();

            // 0.01 * 30 degrees per unit, converted to radians
            stickRotUpDown.fromAngleNormalAxis(channelValues[0] * .01f * 30f / 180f * 3.1415f, Vector3f.UNIT_X);
            stickRotRotate.fromAngleNormalAxis(channelValues[1] * .01f * 30f / 180f * 3.1415f, Vector3f.UNIT_Y);
            leftHighlight.setLocalTranslation(50, 50, 0);
            leftHighlight.setLocalRotation(stickRotRotate.mult(stickRotUpDown));

            stickRotUpDown.fromAngleNormalAxis(channelValues[2] * .01f * 30f / 180f * 3.1415f, Vector3f.UNIT_X);
            stickRotRotate.fromAngleNormalAxis(channelValues[3] * .01f * 30f / 180f * 3.1415f, Vector3f.UNIT_Y);
            rightHighlight.setLocalTranslation(150, 50, 0);
            rightHighlight.setLocalRotation(stickRotRotate.mult(stickRotUpDown));
        }
    }

    private void loadTextures() {

        app.getAssetManager().registerLocator(FilePaths.getSticksPath(), FileLocator.class);

        // controllerColorIndex has to be between 0 and 10, or the array lookup throws.
        material.setTexture("ColorMap", assetManager.loadTexture(CONTROLLER_TEXTURES[controllerColorIndex]));
        material.getAdditionalRenderState().setBlendMode(RenderState.BlendMode.Alpha);

        app.getAssetManager().unregisterLocator(FilePaths.getImagesPath(), FileLocator.class);
        ((DesktopAssetManager) app.getAssetManager()).clearCache();

    }

    public final void toggleHighlight() {
        highlighted = !highlighted;

        // Each call flips the state, so highlight copies are attached and detached on alternate
        // calls.
        if (highlighted == true) {
            root.attachChild(leftHighlight);
            root.attachChild(rightHighlight);
        } else {
            // Detaching only when present means a toggle off works even if something else already
            // removed the copies.
            if (root.hasChild(leftHighlight)) {
                root.detachChild(leftHighlight);                
            }
            if (root.hasChild(rightHighlight)) {
                root.detachChild(rightHighlight);
            }
        }
    }
    
    /**
     * The null checks let this run before the sticks exist. The new colour is saved straight to
     * StickSettings.
     */
    private void applySticksColor() {
        if (rightStick != null) {
            rightStick.setType(sticksColorIndex);
        }
        if (leftStick != null) {            
            leftStick.setType(sticksColorIndex);
        }

        if (rightHighlight != null) {
            rightHighlight.setType(sticksColorIndex);
        }
        if (leftHighlight!= null) {            
            leftHighlight.setType(sticksColorIndex);
        }

        StickSettings.getInstance().setSticksColorIndex(sticksColorIndex);
        StickSettings.getInstance().saveSettings();
    }

    public final void cycleSticksColor() {
        sticksColorIndex++;
        // Wraps from 5 back to 0, so cycling never reaches 6, the value reserved for the
        // transparent controller.
        if (sticksColorIndex >= 6) {
            sticksColorIndex = 0;
        }
        
        applySticksColor();
        
        // Picking a coloured stick while the controller is transparent (10) switches the
        // controller to texture 0.
        if(controllerColorIndex==10){
            controllerColorIndex = 0;
            applyController();
        }
    }

    private void applyController() {
        loadTextures();
        
        StickSettings.getInstance().setControllerColorIndex(controllerColorIndex);
        StickSettings.getInstance().saveSettings();
    }

    public final void cycleController() {
        controllerColorIndex++;
        // Cycles from 0 to 10. Entering 10 forces the sticks to 6, and leaving 10 while the sticks
        // are 6 resets them to 0: going 9 → 10 sets the sticks to 6, and 10 → 0 sets them back to
        // 0.
        if (controllerColorIndex >= 11) {
            controllerColorIndex = 0;
        }

        applyController();
        
        if(controllerColorIndex==10){
            sticksColorIndex = 6;
            applySticksColor();
        } else if(sticksColorIndex==6) {
            sticksColorIndex = 0;
            applySticksColor();
        }
    }

    public final boolean isHighlighted() {
        return highlighted;
    }
}

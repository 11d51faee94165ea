package net.ZaldeVel.hud;

import com.jme3.asset.plugins.FileLocator;
import com.jme3.math.Matrix3f;
import com.jme3.scene.Geometry;
import com.jme3.scene.shape.Cylinder;
import com.jme3.scene.shape.Quad;
import net.ZaldeVel.paths.FilePaths;

public final class StickFactory {

    private static StickFactory instance = null;
    private Matrix3f flipMatrix;

    private StickFactory() {
        // Negating X and Y is a half turn about the Z axis, which is the cylinders' axis.
        flipMatrix = new Matrix3f(-1, 0, 0,
                0, -1, 0,
                0, 0, 1);
    }

    /**
     * get the singleton instance
     *
     * @return singleton StickFactory
     */
    public static StickFactory getInstance() {
        // Created on the first call and reused afterwards.
        if (instance == null) {
            instance = new StickFactory();
        }

        return instance;
    }

    /**
     * create a stick shape
     *
     * @param flipped       passed to the stick node; true for the highlight sticks
     * @param color         stick color index
     * @param assetManager the asset manager used for loading
     * @return ShaftAssembly new stick display
     */
    public ShaftAssembly createStick(boolean flipped, int color, com.jme3.asset.AssetManager assetManager) {
        assetManager.registerLocator(FilePaths.getSticksPath(), FileLocator.class);
        ShaftAssembly s = new ShaftAssembly(color, flipped);

        // The shaft has radius 10 and height 40 and is closed; it is centred on its origin, so at
        // z 60 it spans z 40 to 80.
        Cylinder c1 = new Cylinder(2, 10, 10, 40, true);
        Geometry stickPart = new Geometry("leftStick", c1);
        stickPart.setMaterial(s.shaftMaterial);
        stickPart.setLocalTranslation(0, 0, 60);
        s.attachPart(stickPart);

        // The tapered base has radii 10 and 5 and height 40; at z 20 it spans z 0 to 40, directly
        // below the shaft.
        Cylinder c2 = new Cylinder(2, 10, 10, 5, 40, true, false);
        Geometry stickPart2 = new Geometry("leftStick2", c2);
        stickPart2.setMaterial(s.baseMaterial);
        stickPart2.setLocalRotation(flipMatrix);
        stickPart2.setLocalTranslation(0, 0, 20);
        s.attachPart(stickPart2);

        Quad stickUp = new Quad(20, 20);
        Geometry upPart = new Geometry("up", stickUp);
        upPart.setMaterial(s.deckelMaterial);
        // Offset by half of its 20x20 size so the cap is centred on the axis, at the shaft's top,
        // z 80.
        upPart.setLocalTranslation(-10, -10, 80);
        s.attachChild(upPart);

        assetManager.unregisterLocator(FilePaths.getImagesPath(), FileLocator.class);

        s.applyType(color);
        return s;
    }
}

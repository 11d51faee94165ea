/*
 * Draws a 250×250 altimeter: a dial quad with two needle rectangles on top, both placed at the
 * dial centre. All three textures are loaded while the images locator is registered; after that
 * the locator is removed and the asset cache cleared. setAltitude treats its argument as metres,
 * converts it to feet and rotates the needles about Z. The large needle makes one full turn per
 * 100 feet and the small one per 1000 feet.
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

public final class AltimeterDisplay extends HudPanel {

	private AssetManager assetManager;
	
	/**
	 * Last value applied; later calls that differ from it by 0.05 or less leave the needles
	 * untouched.
	 */
	private float altitudeAngle = 0f;
	private Quaternion needleLargeRotation = new Quaternion();
	private Quaternion needleSmallRotation = new Quaternion();
	
	private Geometry needleLarge;
	private Geometry needleSmall;
	
	public AltimeterDisplay(Simulator app, Channels ch) {
		super(app.getHud(), 250, 250, app.getClockHandler(), ch, true);
		
		super.minScale = 0.25f;
		assetManager = app.getHud().getAssetManager();
		
		
        Material altiMaterial = new Material(assetManager, "Common/MatDefs/Misc/Unshaded.j3md");        
		// The locator lives only while the dial and needle textures load; it is unregistered and
		// the cache cleared once the needles are built.
		this.app.getAssetManager().registerLocator(FilePaths.getImagesPath(), FileLocator.class);
		altiMaterial.setTexture("ColorMap", assetManager.loadTexture("hoehenmesser2.png"));		
		altiMaterial.getAdditionalRenderState().setBlendMode(RenderState.BlendMode.Alpha);
		
		Geometry alti = new Geometry("aldDisplay", new Quad(250, 250));
    	alti.setMaterial(altiMaterial);
    	
    	root.attachChild(alti);

    	Material needleLargeMaterial = new Material(assetManager, "Common/MatDefs/Misc/Unshaded.j3md");        
		needleLargeMaterial.setTexture("ColorMap", assetManager.loadTexture("zeigergross2.png"));		
		needleLargeMaterial.getAdditionalRenderState().setBlendMode(RenderState.BlendMode.Alpha);
		
    	needleLarge = new Geometry("zeigerGross", new RectangleMesh(25, 250));
    	needleLarge.setMaterial(needleLargeMaterial);
    	// (125, 125) is the centre of the 250×250 dial.
    	needleLarge.setLocalTranslation(125, 125, 0);
		
		 Material needleSmallMaterial = new Material(assetManager, "Common/MatDefs/Misc/Unshaded.j3md");        
			needleSmallMaterial.setTexture("ColorMap", assetManager.loadTexture("zeigerklein2.png"));		
			needleSmallMaterial.getAdditionalRenderState().setBlendMode(RenderState.BlendMode.Alpha);
			
	    	needleSmall = new Geometry("zeigerKlein", new RectangleMesh(25, 250));
	    	needleSmall.setMaterial(needleSmallMaterial);
	    	needleSmall.setLocalTranslation(125, 125, 0);

		this.app.getAssetManager().unregisterLocator(FilePaths.getImagesPath(), FileLocator.class);
		((DesktopAssetManager) this.app.getAssetManager()).clearCache();
        
    	root.attachChild(needleLarge);
    	root.attachChild(needleSmall);

    	applyLayout();
	}
	
	
	/**
	 * Worked example: 30.48 gives 100 feet, which turns the large needle by -2π (a full turn, back
	 * to the start) and the small needle by -0.2π.
	 */
	public void setAltitude(float angle) {
		
		// Small changes are skipped, so altitudeAngle only moves in steps greater than 0.05.
		if (Math.abs(angle - altitudeAngle) > 0.05) {
		
			altitudeAngle = angle;
		
			// Dividing by 0.3048 converts metres to feet; the small needle uses a tenth of that
			// value.
			float altitudeFeet = angle / 0.3048f;		
			float tenThousandFeet = altitudeFeet * 0.1f;
		
			// Multiplying by π·0.02 turns 100 feet into 2π; the minus sign makes the needles turn
			// the negative way about Z as altitude grows.
			float altitudeAngleLarge = -altitudeFeet * FastMath.PI * 0.02f;
			float altitudeAngleSmall = -tenThousandFeet * FastMath.PI * 0.02f;
		
			needleLargeRotation.fromAngleNormalAxis(altitudeAngleLarge, Vector3f.UNIT_Z);
			// The translation is set again with each rotation so that both needles stay on the
			// dial centre.
			needleLarge.setLocalTranslation(125, 125, 0);
			needleLarge.setLocalRotation(needleLargeRotation);

			needleSmallRotation.fromAngleNormalAxis(altitudeAngleSmall, Vector3f.UNIT_Z);
			needleSmall.setLocalTranslation(125, 125, 0);
			needleSmall.setLocalRotation(needleSmallRotation);
			
		}
		
	}

}

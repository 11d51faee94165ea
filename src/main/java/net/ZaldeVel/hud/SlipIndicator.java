/*
 * Draws a 250×50 slip indicator: a background strip and a 50×50 ball that setSlip slides sideways.
 * Both textures are loaded while the images locator is registered; after that the locator is
 * removed and the asset cache cleared. setSlip turns a two-component vector into an angle folded
 * into ±π/2 and maps that linearly onto the ball's x position.
 */
package net.ZaldeVel.hud;

import com.jme3.asset.AssetManager;
import com.jme3.asset.DesktopAssetManager;
import com.jme3.asset.plugins.FileLocator;
import com.jme3.material.Material;
import com.jme3.material.RenderState;
import com.jme3.scene.Geometry;
import com.jme3.scene.shape.Quad;

import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.paths.FilePaths;

import org.openmali.FastMath;

public final class SlipIndicator extends HudPanel {

	private Geometry bar;
	private AssetManager assetManager;	
	
	public SlipIndicator(Simulator app, Channels ch) {

		super(app.getHud(), 250, 50, app.getAudioHandler(), ch, true);
		
		super.minScale = 0.30f;
		
		assetManager = app.getHud().getAssetManager();
		
		
        Material altiMaterial = new Material(assetManager, "Common/MatDefs/Misc/Unshaded.j3md");        

		this.app.getAssetManager().registerLocator(FilePaths.getImagesPath(), FileLocator.class);
        
		altiMaterial.setTexture("ColorMap", assetManager.loadTexture("slipindicator2.png"));		
		altiMaterial.getAdditionalRenderState().setBlendMode(RenderState.BlendMode.Alpha);
		
		Geometry alti = new Geometry("stalldisplay", new Quad(250, 50));
    	alti.setMaterial(altiMaterial);
    	
    	root.attachChild(alti);

    	Material barMaterial = new Material(assetManager, "Common/MatDefs/Misc/Unshaded.j3md");        
    	barMaterial.setTexture("ColorMap", assetManager.loadTexture("slipindicatorkugel2.png"));	
    	barMaterial.getAdditionalRenderState().setBlendMode(RenderState.BlendMode.Alpha);
		
    	bar = new Geometry("bar", new RectangleMesh(50, 50));
    	bar.setMaterial(barMaterial);
    	bar.setLocalTranslation(25, 25, 0);

		this.app.getAssetManager().unregisterLocator(FilePaths.getImagesPath(), FileLocator.class);
		((DesktopAssetManager) this.app.getAssetManager()).clearCache();
        
    	root.attachChild(bar);

    	applyLayout();

		
	}
	
	
	/**
	 * The ball's y stays at 25, and only its x position follows the slip vector.
	 */
	public void setSlip(float x, float y) {

		float angle2 = 0f;

		// A vector with a squared length under 0.0001 has no useful direction, so the ball is
		// centred.
		if (x * x + y * y < 0.0001) {
			angle2 = 0f;
		} else {

			// atan2(x, y) measures the angle from the y axis, so (1, 1) gives π/4.
			angle2 = FastMath.atan2(x, y);

			// fold the angle into [-pi/2, pi/2]
			if (angle2 > 1.5707964f) {
				angle2 -= 3.1415927f;
			}

			if (angle2 < -1.5707964f) {
				angle2 += 3.1415927f;
			}
		}


		// 0.31830987 is 1/π, so ±π/2 maps to an x of 25 or 225 and 0 maps to 125. For example, (1,
		// 1) gives 75, and (1, -1), whose 3π/4 folds to -π/4, gives 175.
		bar.setLocalTranslation(125f - (200 * angle2 * 0.31830987f), 25, 0);
		
	}

}

/*
 * Draws a wind indicator: a 250-pixel background image with a white triangle on top, whose size
 * follows the strength and whose rotation follows the direction passed to setWind. The image
 * folder is registered as an asset locator only while the background texture loads; it is then
 * removed and the asset cache cleared.
 */
package net.ZaldeVel.hud;

import com.jme3.asset.AssetManager;
import com.jme3.asset.DesktopAssetManager;
import com.jme3.asset.plugins.FileLocator;
import com.jme3.material.Material;
import com.jme3.material.RenderState.BlendMode;
import com.jme3.math.ColorRGBA;
import com.jme3.math.Quaternion;
import com.jme3.math.Vector3f;
import com.jme3.scene.Geometry;
import com.jme3.scene.shape.Quad;

import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.paths.FilePaths;

public final class WindDisplay extends HudPanel {
	private Geometry pointer;
	private AssetManager assetManager;
	private float lastAngle = 0.0F;
	private float lastSpeed = 0.0F;
	private Quaternion rotation = new Quaternion();

	public WindDisplay(Simulator simulator, Channels channels) {
		super(simulator.getHud(), 250, 250, simulator.getMenuHandler(), channels, true);
		this.assetManager = simulator.getHud().getAssetManager();
		this.minScale = 0.25F;
		Material material = new Material(this.assetManager, "Common/MatDefs/Misc/Unshaded.j3md");
		this.app.getAssetManager().registerLocator(FilePaths.getImagesPath(), FileLocator.class);
		material.setTexture("ColorMap", this.assetManager.loadTexture("wind2.png"));
		material.getAdditionalRenderState().setBlendMode(BlendMode.Alpha);
		Geometry boxGeometry = new Geometry("stalldisplay", new Quad(250.0F, 250.0F));
		boxGeometry.setMaterial(material);
		this.root.attachChild(boxGeometry);
		Material pointerMaterial = new Material(this.assetManager, "Common/MatDefs/Misc/Unshaded.j3md");
		pointerMaterial.setColor("Color", new ColorRGBA(1.0F, 1.0F, 1.0F, 1.0F));
		pointerMaterial.getAdditionalRenderState().setBlendMode(BlendMode.Alpha);
		this.pointer = new Geometry("tri", new TriangleMesh(20.0F, 40.0F));
		this.pointer.setMaterial(pointerMaterial);
		// The pointer sits at z 1, in front of the background quad at z 0.
		this.pointer.setLocalTranslation(125.0F, 125.0F, 1.0F);
		this.app.getAssetManager().unregisterLocator(FilePaths.getImagesPath(), FileLocator.class);
		((DesktopAssetManager) this.app.getAssetManager()).clearCache();
		this.root.attachChild(this.pointer);
		applyLayout();
	}

	public final void setWind(float strength, float radians) {
		// Updates only when the direction moves by more than 0.05 radians or the strength by more
		// than 0.1, keeping the last applied pair for comparison.
		if (Math.abs(radians - lastAngle) > 0.05 || Math.abs(strength - lastSpeed) > 0.1) {
			lastAngle = radians;
			lastSpeed = strength;
			// Length scales 2.5 times faster than width: strength 0 leaves the 20 by 40 triangle
			// at half size, 10 by 20, and strength 1 stretches it to 30 by 120.
			pointer.setLocalScale(strength + 0.5F, 0.5F + 2.5F * strength, 1.0F);
			// The triangle's base is at its origin, so the rotation about Z swings the apex around
			// the pointer's position by the given angle.
			rotation.fromAngleNormalAxis(radians, Vector3f.UNIT_Z);
			pointer.setLocalTranslation(128.0F, 128.0F, 1.0F);
			pointer.setLocalRotation(rotation);
		}
	}
}

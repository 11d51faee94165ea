/*
 * Draws a dial: a 250-pixel dial image with a needle quad centred on it, which setNeedleValue
 * turns about the dial centre. The image folder is registered as an asset locator only while the
 * two textures load; it is then removed and the asset cache cleared.
 */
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

public final class VarioDisplay extends HudPanel {
	private AssetManager assetManager;
	private Geometry needle;
	private float lastAngle = 0.0F;
	private Quaternion rotation = new Quaternion();

	public VarioDisplay(Simulator simulator, Channels channels) {
		super(simulator.getHud(), 250, 250, simulator.getPanelHandler(), channels, true);
		this.minScale = 0.25F;
		this.assetManager = simulator.getHud().getAssetManager();
		Material material = new Material(this.assetManager, "Common/MatDefs/Misc/Unshaded.j3md");
		this.app.getAssetManager().registerLocator(FilePaths.getImagesPath(), FileLocator.class);
		material.setTexture("ColorMap", this.assetManager.loadTexture("vario2.png"));
		material.getAdditionalRenderState().setBlendMode(BlendMode.Alpha);
		Geometry boxGeometry = new Geometry("aldDisplay", new Quad(250.0F, 250.0F));
		boxGeometry.setMaterial(material);
		this.root.attachChild(boxGeometry);
		Material needleMaterial = new Material(this.assetManager, "Common/MatDefs/Misc/Unshaded.j3md");
		needleMaterial.setTexture("ColorMap", this.assetManager.loadTexture("varioZeiger2.png"));
		needleMaterial.getAdditionalRenderState().setBlendMode(BlendMode.Alpha);
		// The needle is a 250 by 25 rectangle centred on its origin, so placing it at 125,125 puts
		// its middle on the dial centre and it spins about that point.
		this.needle = new Geometry("zeiger", new RectangleMesh(250.0F, 25.0F));
		this.needle.setMaterial(needleMaterial);
		this.needle.setLocalTranslation(125.0F, 125.0F, 0.0F);
		this.app.getAssetManager().unregisterLocator(FilePaths.getImagesPath(), FileLocator.class);
		((DesktopAssetManager) this.app.getAssetManager()).clearCache();
		this.root.attachChild(this.needle);
		applyLayout();
	}

	public final void setNeedleValue(float verticalSpeed) {
		float angle;
		// m/s to ft/min
		float ms = verticalSpeed * 196.85039F;
		// Up to 2000 ft/min in either direction maps linearly onto 100 degrees, and each further
		// 8000 adds only 50 degrees; 5 m/s converts to about 984 and gives 49.2 degrees, and 15
		// m/s to about 2953 and about 106 degrees.
		if (ms >= 0.0F) {
			if (ms >= 2000.0F) {
				angle = 100.0F + (ms - 2000.0F) / 8000.0F * 50.0F;
			} else {
				angle = ms / 2000.0F * 100.0F;
			}
		} else if (ms <= -2000.0F) {
			angle = -100.0F + (ms + 2000.0F) / 8000.0F * 50.0F;
		} else {
			angle = ms / 2000.0F * 100.0F;
		}
		// Changes of 2 degrees or less leave the needle where it is. The angle is negated, so a
		// positive value turns the needle clockwise.
		if (Math.abs(angle - lastAngle) > 2.0F) {
			lastAngle = angle;
			float radAngle = -angle * (float) Math.PI / 180.0F;
			rotation.fromAngleNormalAxis(radAngle, Vector3f.UNIT_Z);
			needle.setLocalTranslation(125.0F, 125.0F, 0.0F);
			needle.setLocalRotation(rotation);
		}
	}
}

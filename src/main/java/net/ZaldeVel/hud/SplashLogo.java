/*
 * Shows a single logo texture as a 256x100 alpha-blended quad in a HUD panel, with the scale
 * limits set before applyLayout. The texture is loaded through a URL locator that is registered
 * only for that one load and removed right afterwards.
 */
package net.ZaldeVel.hud;

import com.jme3.asset.AssetManager;
import com.jme3.asset.plugins.UrlLocator;
import com.jme3.material.Material;
import com.jme3.material.RenderState.BlendMode;
import com.jme3.scene.Geometry;
import com.jme3.scene.shape.Quad;
import com.jme3.texture.Texture;

import net.ZaldeVel.menu.Simulator;

/**
 * Translucent logo panel, 256x100 native, scaling between 0.5 and 1.25.
 */
public final class SplashLogo extends HudPanel {

    private AssetManager assetManager;

    public SplashLogo(Simulator app, Channels info) {
        super(app.getHud(), 256, 100, app.getHudHandler(), info, true);

        minScale = 0.5f;
        maxScale = 1.25f;

        assetManager = app.getHud().getAssetManager();
        Material material = new Material(assetManager, "Common/MatDefs/Misc/Unshaded.j3md");

        // The locator root is the classpath URL of /splashscreen.png, so that resource must exist.
        // Resolving a relative name against a URL replaces its last segment, so "Media/lfv.png" is
        // looked up beside splashscreen.png.
        this.app.getAssetManager().registerLocator(Simulator.class.getResource("/splashscreen.png").toString(), UrlLocator.class);
        Texture logo = this.app.getAssetManager().loadTexture("Media/lfv.png");
        this.app.getAssetManager().unregisterLocator(Simulator.class.getResource("/splashscreen.png").toString(), UrlLocator.class);

        material.setTexture("ColorMap", logo);
        material.getAdditionalRenderState().setBlendMode(BlendMode.Alpha);

        Geometry logoQuad = new Geometry("logo", new Quad(256.0f, 100.0f));
        logoQuad.setMaterial(material);
        root.attachChild(logoQuad);

        applyLayout();
    }
}

/*
 * Provides the base for small HUD readouts: a backing quad with a row of labels, five font sizes
 * wide and one high. Subclasses assign labels and then call buildLayout, which attaches everything
 * to the inherited root and records the size that updateAnchor divides by. setHighlighted
 * recolours the backing material.
 */
package net.ZaldeVel.hud;

import com.jme3.font.BitmapFont;
import com.jme3.font.BitmapText;
import com.jme3.material.Material;
import com.jme3.math.ColorRGBA;
import com.jme3.scene.Geometry;
import com.jme3.scene.shape.Quad;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

public abstract class ReadoutPanel extends HudPanel {

    ColorRGBA fillColor;
    ColorRGBA borderColor;
    Material backgroundMaterial;
    BitmapFont font;

    private ColorRGBA highlightColor = new ColorRGBA(0.3f, 0.3f, 1.0f, 0.8f);
    private Geometry darkenGeometry = null;
    private float panelWidth;
    private float panelHeight;
    /**
     * Each subclass must fill this array before calling buildLayout, which iterates over it.
     */
    BitmapText[] labels;

    /**
     * standard readout panel
     *
     * @param mainApp		main simulation
     * @param channelSource channel source
     */
    public ReadoutPanel(Simulator mainApp, Channels channelSource) {
        // The cast binds to the preferred size before the multiplication, so the width is the
        // truncated font size times five.
        super(mainApp.getHud(),
                (int) FontManager.getInstance().getArialFont().getPreferredSize() * 5,
                (int) FontManager.getInstance().getArialFont().getPreferredSize(),
                mainApp.getLoggerHandler(), channelSource, true, true);

        mainApp.getHud().getAssetManager();

        // The material and fill colour are cloned, so recolouring one panel leaves the shared
        // style untouched. The border colour is shared as is.
        backgroundMaterial = HudStyle.getInstance().unshadedMaterial.clone();
        fillColor = HudStyle.getInstance().fillColor.clone();
        borderColor = HudStyle.getInstance().borderColor;
        font = FontManager.getInstance().getArialFont();

        minScale = 1f;
        maxScale = 2f;
    }

    /**
     * build geometry
     */
    protected final void buildLayout() {
        panelWidth = font.getPreferredSize() * 5;
        panelHeight = font.getPreferredSize();

        darkenGeometry = new Geometry("StatsDarken", new Quad(panelWidth, panelHeight));
        darkenGeometry.setMaterial(backgroundMaterial);
        // A z of -1 keeps the quad behind the labels, which sit at z 0.
        darkenGeometry.setLocalTranslation(0, 0, -1);
        root.attachChild(darkenGeometry);

        for (int i = 0; i < labels.length; i++) {
            root.attachChild(labels[i]);
        }
    }

    @Override
    protected final void updateAnchor() {
        int frameWidth = app.getCamera().getWidth();
        int frameHeight = app.getCamera().getHeight();

        // Each anchor is the position divided by the free room. A 100 wide panel at x 350 in an
        // 800 wide frame gives 0.5. When the panel fills the frame, the anchor is 0 instead of
        // dividing by zero or a negative.
        if (frameHeight - panelHeight <= 0) {
            anchorY = 0f;
        } else {
            anchorY = posY / (frameHeight - panelHeight);
        }

        if (frameWidth - panelWidth <= 0) {
            anchorX = 0f;
        } else {
            anchorX = posX / (frameWidth - panelWidth);
        }

        anchor.setValue(anchorX);
        anchor.setOffset(anchorY);
    }

    @Override
    public final void setHighlighted(boolean highlight) {

        // Requires buildLayout to have run, since darkenGeometry is null until then.
        if (highlight == true) {
            darkenGeometry.getMaterial().setColor("Color", highlightColor);
        } else {
            darkenGeometry.getMaterial().setColor("Color", fillColor);
        }
    }
}

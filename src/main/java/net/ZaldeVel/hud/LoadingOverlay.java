/*
 * Shows a one-line "... loading <name> ..." text over a translucent black strip in the GUI node,
 * and takes it away again. The constructor cuts the given path down to a base name. Each begin
 * call builds a fresh node, dropping any earlier one, and passes it with the GUI node to the
 * owner's addHolder; finish detaches it. Font and backdrop material are made on the first begin
 * and reused afterwards.
 */
package net.ZaldeVel.hud;

import com.jme3.font.BitmapFont;
import com.jme3.font.BitmapText;
import com.jme3.material.Material;
import com.jme3.material.RenderState.BlendMode;
import com.jme3.math.ColorRGBA;
import com.jme3.scene.Geometry;
import com.jme3.scene.Node;
import com.jme3.scene.shape.Quad;

import net.ZaldeVel.model.SceneNodeHolder;
import net.ZaldeVel.nifty.FontManager;
import net.ZaldeVel.view.SimulatorApp;

/** Transient "... loading <file> ..." overlay rendered while assets stream in. */
public final class LoadingOverlay implements PanelContext {

    private SimulatorApp owner;
    private BitmapFont font;
    private Node node = null;
    private Material backdropMaterial;
    private String fileName;

    public LoadingOverlay(SimulatorApp owner, String fileName) {
        this.owner = owner;
        // Defaults to the full length, so a name without a dot keeps its end; with no slash the
        // start index is 0. Example: "models/plane.j3o" gives substring 7..12, which is "plane".
        int dotIndex = fileName.length();
        if (fileName.lastIndexOf('.') >= 0) {
            dotIndex = fileName.lastIndexOf('.');
        }
        this.fileName = fileName.substring(fileName.lastIndexOf('/') + 1, dotIndex);
    }

    /** Remove the overlay from the scene if visible. Safe to call when already hidden. */
    public final void finish() {
        if (node != null) {
            node.removeFromParent();
        }
        node = null;
    }

    /** Show the overlay for the current {@link #fileName}, lazily building materials on first call. */
    public final void begin() {
        // A null font marks the first call, since the font and the material are set together here.
        if (font == null) {
            font = FontManager.getInstance().getArialFont();
            backdropMaterial = new Material(owner.getAssetManager(), "Common/MatDefs/Misc/Unshaded.j3md");
            backdropMaterial.setColor("Color", new ColorRGBA(0.0f, 0.0f, 0.0f, 0.8f));
            backdropMaterial.getAdditionalRenderState().setBlendMode(BlendMode.Alpha);
        }
        BitmapText text = new BitmapText(font, false);
        text.setSize(font.getPreferredSize());
        text.setText("... loading " + fileName + " ...");

        Geometry darkenQuad = new Geometry("Darken", new Quad(text.getLineWidth(), text.getLineHeight()));
        darkenQuad.setMaterial(backdropMaterial);
        // BitmapText extends downward from its origin, so shifting the quad down by the text
        // height lines the two up; z -1 keeps the quad behind the text.
        darkenQuad.setLocalTranslation(0.0f, -text.getHeight(), -1.0f);

        // Detaching the old node first keeps repeated begin calls from stacking overlays.
        if (node != null) {
            node.removeFromParent();
        }
        node = new Node();
        node.attachChild(text);
        node.attachChild(darkenQuad);
        // The camera width is divided as an int. Example: a 1280x720 camera puts the node at x 128
        // and y about 553.8 plus half the text height.
        node.setLocalTranslation(owner.getCamera().getWidth() / 10, (text.getHeight() / 2.0f) + (owner.getCamera().getHeight() / 1.3f), 0);
        owner.addHolder(new SceneNodeHolder(node, owner.getGuiNode()));
    }
}

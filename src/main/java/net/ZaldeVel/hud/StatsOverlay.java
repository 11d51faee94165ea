/*
 * Builds a two-column table of key names and their action labels on a translucent backdrop. It has
 * two fixed rows for the zoom-in and zoom-out keys and one more row per entry in the joystick
 * manager's bindings map. applyLayout measures every string to size the columns, creates and
 * attaches the text nodes and the backdrop, then places the root from the anchor fractions;
 * updateAnchor reverses that mapping from the current position. getWidth2 and getHeight2 report
 * the measured table size, and setHighlighted swaps the backdrop colour.
 */
package net.ZaldeVel.hud;

import com.jme3.font.BitmapText;
import com.jme3.material.Material;
import com.jme3.math.ColorRGBA;
import com.jme3.scene.Geometry;
import com.jme3.scene.shape.Quad;

import java.util.HashMap;
import java.util.Iterator;

import net.ZaldeVel.actions.FunctionRegistry;
import net.ZaldeVel.i18n.Localization;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.ControlManager;
import net.ZaldeVel.nifty.FontManager;

public final class StatsOverlay extends HudPanel {

    private float width2;
    private float height2;
    private BitmapText[] labels;
    private BitmapText[] values;
    private Geometry background = null;
    private ColorRGBA highlightColor;
    private ColorRGBA normalColor;
    private Material backgroundMaterial;
    private ColorRGBA textColor;

    public StatsOverlay(Simulator app, Channels info) {
        super(app.getHud(), 200, 200, app.getTelemetryHandler(), info, false);

        // These fields must be set before applyLayout below, which reads textColor and
        // backgroundMaterial.
        this.highlightColor = new ColorRGBA(0.3f, 0.3f, 1.0f, 0.8f);
        // Works on its own clone of the shared style material, so the setColor calls in
        // setHighlighted change only this panel.
        this.backgroundMaterial = HudStyle.getInstance().unshadedMaterial.clone();
        this.normalColor = HudStyle.getInstance().fillColor.clone();
        this.textColor = HudStyle.getInstance().borderColor;
        app.getHud().getAssetManager();

        applyLayout();
    }

    @Override
    protected final void applyLayout() {
        boolean hasMapping = false;
        HashMap bindings = null;
        // If the key mappings cannot be read, the root is dropped and no rows are built.
        build: {
            try {
                bindings = app.getJoystickManager().getBindings();
                hasMapping = bindings != null;
            } catch (Exception exception) {
                this.root = null;
                break build;
            }

            // Two fixed rows plus one per binding. Example: three bindings give 5 rows, and a null
            // map gives 2.
            int rowCount = 2;
            if (bindings != null) {
                rowCount = 2 + bindings.size();
            }

            // Each column width is the largest measured text among its entries; the zoom rows set
            // the starting widths, and bindings can only raise them.
            float keyColumnWidth = 0.0f;
            float valueColumnWidth = 0.0f;
            {
                ControlManager.getInstance();
                float zoomInKeyWidth = FontManager.getInstance().getTextWidth(ControlManager.getKeyName(Simulator.zoomInKey));
                if (zoomInKeyWidth > 0) keyColumnWidth = zoomInKeyWidth;
            }
            {
                ControlManager.getInstance();
                float zoomOutKeyWidth = FontManager.getInstance().getTextWidth(ControlManager.getKeyName(Simulator.zoomOutKey));
                if (zoomOutKeyWidth > keyColumnWidth) keyColumnWidth = zoomOutKeyWidth;
            }
            {
                float zoomInWidth = FontManager.getInstance().getTextWidth(Localization.getInstance().getBundle().getString("zoomIn"));
                if (zoomInWidth > 0) valueColumnWidth = zoomInWidth;
            }
            {
                float zoomOutWidth = FontManager.getInstance().getTextWidth(Localization.getInstance().getBundle().getString("zoomOut"));
                if (zoomOutWidth > valueColumnWidth) valueColumnWidth = zoomOutWidth;
            }
            if (hasMapping) {
                Iterator keyIterator = bindings.keySet().iterator();
                while (keyIterator.hasNext()) {
                    int keyCode = (Integer) keyIterator.next();
                    int actionIndex = (Integer) bindings.get(keyCode);
                    ControlManager.getInstance();
                    float keyWidth = FontManager.getInstance().getTextWidth(ControlManager.getKeyName(keyCode));
                    if (keyWidth > keyColumnWidth) keyColumnWidth = keyWidth;
                    // The action name is read one slot further into getNames(), so action index 0
                    // reads the name at position 1. The index plus one must lie within that array.
                    float actionWidth = FontManager.getInstance().getTextWidth(Localization.getInstance().getBundle().getString(FunctionRegistry.getInstance().getNames()[actionIndex + 1]));
                    if (actionWidth > valueColumnWidth) valueColumnWidth = actionWidth;
                }
            }

            // Labels start at x 10 and values at the key width plus 20, and 10 more units follow
            // the value column. Example: key 40 and value 100 give a width of 170.
            float totalWidth = keyColumnWidth + 30.0f + valueColumnWidth;
            // Example: 5 rows at scale 1 give a height of 100.
            float totalHeight = (float) rowCount * 20 * Simulator.scale;

            this.width2 = totalWidth;
            this.height2 = totalHeight;
            this.labels = new BitmapText[rowCount];
            this.values = new BitmapText[rowCount];

            for (int i = 0; i < rowCount; i++) {
                labels[i] = new BitmapText(FontManager.getInstance().getFont(), false);
                values[i] = new BitmapText(FontManager.getInstance().getFont(), false);
                // Row i's text starts at (rowCount - i) * 20 * scale and extends downward, so row
                // 0 is at the top. Example: 5 rows at scale 1 put row 0 at y 100 and row 4 at y
                // 20.
                labels[i].setLocalTranslation(10, (float) (rowCount - i) * 20 * Simulator.scale, 0);
                values[i].setLocalTranslation(keyColumnWidth + 20.0f, (float) (rowCount - i) * 20 * Simulator.scale, 0);
                labels[i].setColor(textColor);
                values[i].setColor(textColor);
            }

            {
                // Each label gets a leading space, which the width measurement above leaves out.
                StringBuilder sb = new StringBuilder(" ");
                ControlManager.getInstance();
                labels[0].setText(sb.append(ControlManager.getKeyName(Simulator.zoomInKey)).toString());
            }
            {
                StringBuilder sb = new StringBuilder(" ");
                ControlManager.getInstance();
                labels[1].setText(sb.append(ControlManager.getKeyName(Simulator.zoomOutKey)).toString());
            }
            values[0].setText(Localization.getInstance().getBundle().getString("zoomIn"));
            values[1].setText(Localization.getInstance().getBundle().getString("zoomOut"));
            // Binding rows follow the map's iteration order, which HashMap does not define; they
            // are not sorted by key code.
            int row = 2;
            if (hasMapping) {
                Iterator keyIterator = bindings.keySet().iterator();
                while (keyIterator.hasNext()) {
                    int keyCode = (Integer) keyIterator.next();
                    int actionIndex = (Integer) bindings.get(keyCode);
                    StringBuilder sb = new StringBuilder(" ");
                    ControlManager.getInstance();
                    labels[row].setText(sb.append(ControlManager.getKeyName(keyCode)).toString());
                    values[row++].setText(Localization.getInstance().getBundle().getString(FunctionRegistry.getInstance().getNames()[actionIndex + 1]));
                }
            }

            // The backdrop matches the table size and sits at z -1, behind the text nodes.
            background = new Geometry("StatsDarken", new Quad(totalWidth, totalHeight));
            background.setMaterial(backgroundMaterial);
            background.setLocalTranslation(0.0f, 0.0f, -1.0f);
            root.attachChild(background);

            for (int i = 0; i < rowCount; i++) {
                root.attachChild(labels[i]);
                root.attachChild(values[i]);
            }
        }

        // This runs even after the block above is left early, so it positions from whatever width2
        // and height2 already hold, initially zero.
        int viewportHeight = app.getCamera().getHeight();
        int viewportWidth = app.getCamera().getWidth();
        // Anchor 0 puts the panel at the bottom or left edge, and 1 puts it flush with the top or
        // right. Example: viewport height 720, table height 100 and anchorY 0.5 give posY 310. The
        // int cast drops any fraction.
        this.posY = (int) (anchorY * (viewportHeight - height2));
        this.posX = (int) (anchorX * (viewportWidth - width2));
        // The root is null when reading the bindings threw.
        if (root != null) root.setLocalTranslation(posX, posY, -1.0f);
    }

    /** Update hook - the stats overlay has nothing animated. */
    @Override
    public final void update(long elapsedNanos, long timestamp) {
    }

    /** Recompute anchor fractions from the current position. */
    @Override
    protected final void updateAnchor() {
        int viewportWidth = app.getCamera().getWidth();
        float viewportHeight = (float) app.getCamera().getHeight();
        // This inverts the formula in applyLayout. When the table is as tall as the viewport or
        // taller, the divisor is zero or negative, so the anchor is set to 0. Example: posY 310
        // with 720 - 100 gives 0.5.
        if (viewportHeight - height2 <= 0) {
            anchorY = 0;
        } else {
            anchorY = posY / (viewportHeight - height2);
        }
        if ((float) viewportWidth - width2 <= 0) {
            anchorX = 0;
        } else {
            anchorX = posX / ((float) viewportWidth - width2);
        }
        anchor.setValue(anchorX);
        anchor.setOffset(anchorY);
    }

    @Override
    public final float getHeight2() {
        // Returns the measured table height, not the 200 passed to the superclass.
        return height2;
    }

    @Override
    public final float getWidth2() {
        return width2;
    }

    @Override
    public final void setHighlighted(boolean selected) {
        // The background exists only after a layout got through its build block, so this call
        // needs such a layout to have run first.
        if (selected) {
            background.getMaterial().setColor("Color", highlightColor);
            return;
        }
        background.getMaterial().setColor("Color", normalColor);
    }
}

/*
 * Builds a red text label, padded with one space on each side, in its own node near the top-left
 * of the camera view. updatePosition reads the current camera height, so it has to run again after
 * the view height changes.
 */
package net.ZaldeVel.hud;

import com.jme3.font.BitmapFont;
import com.jme3.font.BitmapText;
import com.jme3.math.ColorRGBA;
import com.jme3.scene.Node;

import net.ZaldeVel.nifty.FontManager;
import net.ZaldeVel.view.SimulatorApp;

public class ButtonBase {
   private SimulatorApp viewport;
   private BitmapFont font;
   private Node node;
   BitmapText text;

   public ButtonBase(SimulatorApp viewport, String label) {
      this.viewport = viewport;
      this.font = FontManager.getInstance().getArialFont();
      this.text = new BitmapText(this.font, false);
      this.text.setSize(this.font.getPreferredSize());
      this.text.setColor(new ColorRGBA(1.0F, 0.0F, 0.0F, 1.0F));
      this.text.setText(" " + label + " ");
      this.node = new Node();
      this.node.attachChild(this.text);
      this.updatePosition();
   }

   public final void updatePosition() {
      // Sets x = 5 and y = camera height − text height − 5, with z = −1. A 720-high view with
      // 20-high text puts the node at (5, 695).
      this.node.setLocalTranslation(5.0F, -this.text.getHeight() + (float)this.viewport.getCamera().getHeight() - 5.0F, -1.0F);
   }

   public final Node getNode() {
      return this.node;
   }
}

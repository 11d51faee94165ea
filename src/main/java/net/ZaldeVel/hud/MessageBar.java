/*
 * Draws a text strip across the full width over a solid backing quad, anchored vertically by the
 * panel's anchor fraction and always at x = 0. setText replaces the shown message, and
 * setHighlighted switches the backing colour between a blue active tint and the style's fill
 * colour. update does nothing, so the bar only changes when those setters are called.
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

public final class MessageBar extends HudPanel {
   private BitmapText text = null;
   private Geometry background = null;
   /**
    * Semi-transparent blue shown while highlighted; dimColor is a clone of the style fill colour
    * shown otherwise.
    */
   private ColorRGBA activeColor = new ColorRGBA(0.3F, 0.3F, 1.0F, 0.8F);
   private ColorRGBA textColor;
   private ColorRGBA dimColor;
   private Material backMaterial;

   public MessageBar(Simulator simulator, Channels channels) {
      super(simulator.getHud(), 0, 20 * Simulator.scale, simulator.getExportHandler(), channels, false);
      this.backMaterial = HudStyle.getInstance().unshadedMaterial.clone();
      simulator.getHud().getAssetManager();
      this.backMaterial = HudStyle.getInstance().unshadedMaterial.clone();
      this.dimColor = HudStyle.getInstance().fillColor.clone();
      this.textColor = HudStyle.getInstance().borderColor;
      BitmapFont font = FontManager.getInstance().getFont();
      this.text = new BitmapText(font);
      this.text.setSize(font.getPreferredSize());
      this.text.setColor(this.textColor);
      this.text.setText("");
      // BitmapText draws downward from its origin, so lifting the text by its own height keeps its
      // line above the bar's origin.
      this.text.setLocalTranslation(0.0F, this.text.getHeight(), 0.0F);
      // The quad is twice the camera width, so it stays wider than the view it spans.
      this.background = new Geometry("back", new Quad(2 * this.app.getCamera().getWidth(), (float)this.height));
      this.background.setMaterial(this.backMaterial);
      this.background.setLocalTranslation(0.0F, 0.0F, -1.0F);
      this.root.attachChild(this.text);
      this.root.attachChild(this.background);
      this.root.setLocalTranslation(0.0F, 0.0F, 0.0F);
      this.applyLayout();
   }

   @Override
   protected final void applyLayout() {
      int screenHeight = this.app.getCamera().getHeight();
      // posY = anchorY × (screen height − 20), and it is truncated to an int when applied. On a
      // 720-high view, anchorY 1.0 gives 700 and anchorY 0 gives 0; the 20 is not multiplied by
      // Simulator.scale.
      this.posY = this.anchorY * (float)(screenHeight - 20);
      this.posX = 0.0F;
      this.root.setLocalTranslation(this.posX, (float)((int)this.posY), 0.0F);
   }

   @Override
   public final float getWidth2() {
      return (float)this.app.getCamera().getWidth();
   }

   @Override
   public final float getHeight2() {
      return (float)this.height;
   }

   @Override
   public final void setPosition(float x, float y) {
      // Any requested x is dropped, so the bar stays against the left edge.
      super.setPosition(0.0F, y);
   }

   public final void setText(String message) {
      // Each message gets a leading space, the same padding ButtonBase uses.
      this.text.setText(" " + message);
   }

   @Override
   public final void update(long first, long second) {
   }

   @Override
   public final void setHighlighted(boolean highlighted) {
      if (highlighted) {
         this.background.getMaterial().setColor("Color", this.activeColor);
      } else {
         this.background.getMaterial().setColor("Color", this.dimColor);
      }

   }
}

/*
 * Shows a short-lived HUD label over a darkened backing quad near the top-left of the camera view,
 * with either a descent rate or an elapsed time. Each show call first loads the shared font,
 * material and colour once. It then removes any label still on screen and cancels its pending
 * FadeTimer. Next it builds a new node, wraps it with the root node in a SceneNodeHolder for the
 * app, and creates a fresh FadeTimer. That timer later detaches the node and clears the
 * package-visible node field, so one controller has at most one label up at a time.
 */
package net.ZaldeVel.hud;

import com.jme3.font.BitmapFont;
import com.jme3.font.BitmapText;
import com.jme3.material.Material;
import com.jme3.math.ColorRGBA;
import com.jme3.scene.Geometry;
import com.jme3.scene.Node;
import com.jme3.scene.shape.Quad;

import net.ZaldeVel.camera.GameLoop;
import net.ZaldeVel.model.SceneNodeHolder;
import net.ZaldeVel.nifty.FontManager;
import net.ZaldeVel.view.SimulatorApp;

public final class AnimationController {
   private BitmapFont font;
   /**
    * Package-visible so FadeTimer can detach this node and set it to null once the label expires;
    * null means no label is showing.
    */
   Node node = null;
   private FadeTimer fadeTimer = null;
   /**
    * Extra vertical offset added to the label's y position, so separate controllers can place
    * their labels at different heights.
    */
   private float yOffset;
   private Material darkenMaterial;
   private ColorRGBA textColor;

   public AnimationController(float yOffset) {
      this.yOffset = yOffset;
   }

   private void loadResources(SimulatorApp app) {
      // The font doubles as the loaded flag, and the material and colour are set in the same
      // block, so all three are filled together on the first call. The material is cloned, so this
      // controller's copy is not the shared style material itself.
      if (this.font == null) {
         this.font = FontManager.getInstance().getArialFont();
         this.darkenMaterial = HudStyle.getInstance().unshadedMaterial.clone();
         this.textColor = HudStyle.getInstance().borderColor;
      }

   }

   public final void showDescent(float rate, SimulatorApp app) {
      this.loadResources(app);
      float shownRate = rate;
      // Zero or negative rates are shown as 0.0.
      if (rate <= 0.0F) {
         shownRate = 0.0F;
      }

      BitmapText text;
      (text = new BitmapText(this.font, false)).setSize(this.font.getPreferredSize());
      // Floors to one decimal: a rate of 2.37 gives floor(23.7) / 10 = 2.3, and because the
      // divisor is a double the text reads "2.3".
      text.setText("Rate of Descent: " + Math.floor(10.0F * shownRate) / 10.0 + " m/s");
      text.setColor(HudStyle.getInstance().borderColor);
      Geometry background;
      (background = new Geometry("Darken", new Quad(text.getLineWidth(), text.getLineHeight()))).setMaterial(HudStyle.getInstance().unshadedMaterial.clone());
      // BitmapText lays its line out downward from its origin, so the quad is moved down by the
      // text height to cover it, and back by 1 on z so it is drawn behind the text.
      background.setLocalTranslation(0.0F, -text.getHeight(), -1.0F);
      // The old label must go and its timer must be cancelled first; otherwise the old timer would
      // later fire and remove the new node, because it reads owner.node at that time.
      if (this.node != null) {
         this.node.removeFromParent();
      }

      if (this.fadeTimer != null) {
         GameLoop.getInstance().removeOneShot(this.fadeTimer);
      }

      this.node = new Node();
      this.node.attachChild(text);
      this.node.attachChild(background);
      // x is a tenth of the camera width, using integer division, and y is the height divided by
      // 1.3 plus half the text height plus yOffset. On a 1280×720 view, x = 128 and y ≈ 553.8 +
      // h/2 + yOffset.
      this.node.setLocalTranslation((float)(app.getCamera().getWidth() / 10), text.getHeight() / 2.0F + (float)app.getCamera().getHeight() / 1.3F + this.yOffset, 0.0F);
      app.addHolder(new SceneNodeHolder(this.node, app.getRootNode()));
      this.fadeTimer = new FadeTimer(this, 4.0F);
   }

   public final void showTime(int minutes, int secondsTens, int secondsOnes, int tenths, SimulatorApp app) {
      this.loadResources(app);
      BitmapText text;
      (text = new BitmapText(this.font, false)).setSize(this.font.getPreferredSize());
      // The seconds arrive as two separate digits, so 1:05.3 keeps its leading zero; minutes are
      // printed without padding.
      text.setText("Time: " + minutes + ":" + secondsTens + secondsOnes + "." + tenths);
      text.setColor(this.textColor);
      Geometry background;
      (background = new Geometry("Darken", new Quad(text.getLineWidth(), text.getLineHeight()))).setMaterial(this.darkenMaterial);
      background.setLocalTranslation(0.0F, -text.getHeight(), -1.0F);
      if (this.node != null) {
         this.node.removeFromParent();
      }

      if (this.fadeTimer != null) {
         GameLoop.getInstance().removeOneShot(this.fadeTimer);
      }

      this.node = new Node();
      this.node.attachChild(text);
      this.node.attachChild(background);
      this.node.setLocalTranslation((float)(app.getCamera().getWidth() / 10), text.getHeight() / 2.0F + (float)app.getCamera().getHeight() / 1.3F + this.yOffset, 0.0F);
      app.addHolder(new SceneNodeHolder(this.node, app.getRootNode()));
      this.fadeTimer = new FadeTimer(this, 4.0F);
   }
}

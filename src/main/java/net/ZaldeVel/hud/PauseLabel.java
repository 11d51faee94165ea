/*
 * Builds a red " Pause " text node once and shows or hides it on the app's GUI node, wrapping it
 * in a SceneNodeHolder passed to the app's addHolder or removeHolder. setPaused ignores repeated
 * values, so adds and removes alternate.
 */
package net.ZaldeVel.hud;

import com.jme3.font.BitmapFont;
import com.jme3.font.BitmapText;
import com.jme3.math.ColorRGBA;
import com.jme3.scene.Node;

import net.ZaldeVel.model.SceneNodeHolder;
import net.ZaldeVel.nifty.FontManager;
import net.ZaldeVel.view.SimulatorApp;

public final class PauseLabel{
 private BitmapFont font;
 private BitmapText label;
 private SimulatorApp owner;
 private Node node;
 /**
  * Starts false so the first setPaused(true) adds the label and an initial setPaused(false) does
  * nothing.
  */
 private boolean paused = false;

 public PauseLabel(SimulatorApp owner){
  this.owner = owner;
  font = FontManager.getInstance().getArialFont();
  label = new BitmapText(font, false);
  label.setSize(font.getPreferredSize());
  label.setColor(new ColorRGBA(1, 0, 0, 1));
  label.setText(" Pause ");
  node = new Node();
  node.attachChild(label);
  node.setLocalTranslation(5,
                           70,
                           -1e6f);
  paused = false;
 }

 public final void setPaused(boolean value){
  if (paused == value) return;
  paused = value;
  if (paused){
  // The position is set again before every add.
  node.setLocalTranslation(5,
                           70,
                           -1e6f);
   owner.addHolder(new SceneNodeHolder(node,
                               owner.getGuiNode()));
  } else {
   owner.removeHolder(new SceneNodeHolder(node,
                               owner.getGuiNode()));
  }
 }
}

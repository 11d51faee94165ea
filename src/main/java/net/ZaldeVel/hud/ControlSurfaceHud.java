/*
 * Draws a 180 by 140 panel with a textured background and four semi-transparent bars, one per
 * control input, whose height and colour follow each input's magnitude. The constructor builds
 * every geometry under root and then calls applyLayout. setControls turns each float into a 0 to
 * 100 percentage. It rescales a bar only when that percentage changes and recolours it through
 * updateColor. Each bar keeps its last percentage and colour band, so repeated inputs skip all
 * scene work.
 */
package net.ZaldeVel.hud;

import com.jme3.asset.AssetManager;
import com.jme3.asset.DesktopAssetManager;
import com.jme3.asset.plugins.FileLocator;
import com.jme3.material.Material;
import com.jme3.material.RenderState.BlendMode;
import com.jme3.math.ColorRGBA;
import com.jme3.scene.Geometry;
import com.jme3.scene.shape.Quad;

import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.paths.FilePaths;

public final class ControlSurfaceHud extends HudPanel{

 private ColorRGBA leftColor, rightColor, elevatorColor, rudderColor;
 private Geometry leftWing, rightWing, elevator, rudder;
 /**
  * Last band returned by updateColor for each bar, passed back in so the colour is rewritten only
  * on a band change.
  */
 private int leftStatus, rightStatus, elevatorStatus, rudderStatus;
 /**
  * Last percentage shown per bar; they start at 100 because a bar with no scale is drawn at its
  * full 100-unit height.
  */
 private int leftPercent, rightPercent, elevatorPercent, rudderPercent;
 private AssetManager assetManager;
 
 /**
  * Returns band 0 for values up to 80, band 1 for 81 to 90 and band 2 above 90, setting green,
  * yellow or red at half alpha only when the band differs from lastStatus. For example, 85 after
  * 50 turns the colour yellow and returns 1.
  */
 private static int updateColor(ColorRGBA color, int value, int lastStatus){
  int status = 0;
  if (value > 80) status = 1;
  if (value > 90) status = 2;
  if (status != lastStatus){
   switch(status){
    case 0: color.set(0, 1, 0, 0.5f); break;
    case 1: color.set(1, 1, 0, 0.5f); break;
    default: color.set(1, 0, 0, 0.5f); break;
   }
  }
  return status;
 }
 
 public ControlSurfaceHud(Simulator owner, Channels channel){
  // The 180 by 140 size passed up matches the background quad built below.
  super(owner.getHud(), 180, 140, owner.getHudParent(), channel, true);
  assetManager = owner.getHud().getAssetManager();
  this.minScale = 0.2f;
  this.maxScale = 2;
  Material material;

  material = new Material(assetManager, "Common/MatDefs/Misc/Unshaded.j3md");
  // The image folder is registered only long enough to load planehud.png, then unregistered and
  // the desktop cache cleared at the end of the constructor.
  app.getAssetManager().registerLocator(FilePaths.getImagesPath(), FileLocator.class);
  material.setTexture("ColorMap", assetManager.loadTexture("planehud.png"));
  material.getAdditionalRenderState().setBlendMode(BlendMode.Alpha);
  // The background quad sits at depth 100 while every bar sits at depth 0.
  Geometry g = new Geometry("huddisplay", new Quad(180, 140));
  g.setMaterial(material);
  g.setLocalTranslation(0, 0, 100);
  root.attachChild(g);

  // Each bar gets its own material and its own ColorRGBA, which updateColor later changes in
  // place.
  material = new Material(assetManager, "Common/MatDefs/Misc/Unshaded.j3md");
  leftColor = new ColorRGBA(0, 1, 0, 0.5f);
  material.setColor("Color", leftColor);
  material.getAdditionalRenderState().setBlendMode(BlendMode.Alpha);
  // Bars are 100 units tall, so a Y scale of percent times 0.01 gives a height in units equal to
  // the percentage; the Quad grows up from its local origin, so a bar shrinks toward its bottom
  // edge.
  leftWing = new Geometry("leftWingGeometry", new Quad(20, 100));
  leftWing.setMaterial(material);
  // Bars start at x 20 and step 40 units apart, at 20, 60, 100 and 140.
  leftWing.setLocalTranslation(20, 30, 0);
  leftPercent = 100;
  root.attachChild(leftWing);
  leftStatus = 0;

  material = new Material(assetManager, "Common/MatDefs/Misc/Unshaded.j3md");
  rightColor = new ColorRGBA(0, 1, 0, 0.5f);
  material.setColor("Color", rightColor);
  material.getAdditionalRenderState().setBlendMode(BlendMode.Alpha);
  rightWing = new Geometry("rightWingGeometry", new Quad(20, 100));
  rightWing.setMaterial(material);
  rightWing.setLocalTranslation(60, 30, 0);
  rightPercent = 100;
  root.attachChild(rightWing);
  rightStatus = 0;

  material = new Material(assetManager, "Common/MatDefs/Misc/Unshaded.j3md");
  elevatorColor = new ColorRGBA(0, 1, 0, 0.5f);
  material.setColor("Color", elevatorColor);
  material.getAdditionalRenderState().setBlendMode(BlendMode.Alpha);
  elevator = new Geometry("elevatorGeometry", new Quad(20, 100));
  elevator.setMaterial(material);
  elevator.setLocalTranslation(100, 30, 0);
  elevatorPercent = 100;
  root.attachChild(elevator);
  elevatorStatus = 0;

  material = new Material(assetManager, "Common/MatDefs/Misc/Unshaded.j3md");
  rudderColor = new ColorRGBA(0, 1, 0, 0.5f);
  material.setColor("Color", rudderColor);
  material.getAdditionalRenderState().setBlendMode(BlendMode.Alpha);
  rudder = new Geometry("rudderGeometry", new Quad(20, 100));
  rudder.setMaterial(material);
  rudder.setLocalTranslation(140, 30, 0);
  rudderPercent = 100;
  root.attachChild(rudder);
  rightStatus = 0;
  app.getAssetManager().unregisterLocator(FilePaths.getImagesPath(),
                                          FileLocator.class);


  ((DesktopAssetManager)app.getAssetManager()).clearCache();

  applyLayout();
 }

 /**
  * Each argument's sign is ignored; only its magnitude sets the bar height and colour.
  */
 public final void setControls(float left, float right, float elevator, float rudder){

  // Multiplying by 101 and clamping lets 0.99 reach 99 while 1.0 or more caps at 100; for example,
  // -0.5 gives 50.
  int leftValue = (int)(Math.abs(left) * 101);;
  if (leftValue > 100) leftValue = 100;
  int rightValue = (int)(Math.abs(right) * 101);;
  if (rightValue > 100) rightValue = 100;
  int elevatorValue = (int)(Math.abs(elevator) * 101);;
  if (elevatorValue > 100) elevatorValue = 100;
  int rudderValue = (int)(Math.abs(rudder) * 101);;
  if (rudderValue > 100) rudderValue = 100;
  // The stored percentage starts at 100, so a first call at full deflection changes nothing, and
  // any later unchanged value skips the scale and colour work.
  if (leftValue != leftPercent){
   leftPercent = leftValue;
   leftWing.setLocalScale(1, leftValue * 0.01f, 0);
   leftStatus = updateColor(leftColor, leftValue, leftStatus);
  }
  if (rightValue != rightPercent){
   rightPercent = rightValue;
   rightWing.setLocalScale(1, rightValue * 0.01f, 0);
   rightStatus = updateColor(rightColor, rightValue, rightStatus);
  }
  if (elevatorValue != elevatorPercent){
   elevatorPercent = elevatorValue;
   this.elevator.setLocalScale(1, elevatorValue * 0.01f, 0);
   elevatorStatus = updateColor(elevatorColor, elevatorValue, elevatorStatus);
  }
  if (rudderValue != rudderPercent){
   rudderPercent = rudderValue;
   this.rudder.setLocalScale(1, rudderValue * 0.01f, 0);
   rudderStatus = updateColor(rudderColor, rudderValue, rudderStatus);
  }
 }
 
}

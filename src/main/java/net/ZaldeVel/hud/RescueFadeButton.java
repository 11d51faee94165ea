/*
 * Button built on ButtonBase, captioned "Rescue (fade out)" and otherwise unchanged.
 */
package net.ZaldeVel.hud;

import net.ZaldeVel.view.SimulatorApp;

public final class RescueFadeButton extends ButtonBase{
 public RescueFadeButton(SimulatorApp app){
  super(app, "Rescue (fade out)");
 }
}

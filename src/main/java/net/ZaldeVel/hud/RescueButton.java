/*
 * Button built on ButtonBase whose only difference is its "Rescue" caption.
 */
package net.ZaldeVel.hud;

import net.ZaldeVel.view.SimulatorApp;

public final class RescueButton extends ButtonBase{
 public RescueButton(SimulatorApp app){
  super(app, "Rescue");
 }
}

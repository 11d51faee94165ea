/*
 * Button built on ButtonBase whose only difference is its "Replay" caption.
 */
package net.ZaldeVel.hud;

import net.ZaldeVel.view.SimulatorApp;

public final class ReplayButton extends ButtonBase{
 public ReplayButton(SimulatorApp app){
  super(app, "Replay");
 }
}

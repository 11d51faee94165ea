/*
 * Button built on ButtonBase whose only difference is its "Rewind" caption.
 */
package net.ZaldeVel.hud;

import net.ZaldeVel.view.SimulatorApp;

public final class RewindButton extends ButtonBase{
 public RewindButton(SimulatorApp app){
  super(app, "Rewind");
 }
}

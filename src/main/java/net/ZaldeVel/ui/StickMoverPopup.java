/*
 * Owns the stick mover configuration popup. The constructor builds and shows the window, wires the
 * button and window-close listeners, and loads the four expo curves from StickSettings. It then
 * starts a thread that detects the device. OK reads the curves back, saves them, starts or stops
 * the tracking overlay from the checkbox, and closes. Cancel and the window close only close. The
 * popup element and the busy flag are shared with the listener and initializer classes in this
 * package.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.Nifty;
import de.lessvoid.nifty.builder.PopupBuilder;
import de.lessvoid.nifty.controls.ButtonClickedEvent;
import de.lessvoid.nifty.controls.CheckBox;
import de.lessvoid.nifty.controls.WindowClosedEvent;
import de.lessvoid.nifty.elements.Element;
import de.lessvoid.nifty.screen.Screen;

import java.util.ResourceBundle;

import net.ZaldeVel.camera.TrackingOverlay;
import net.ZaldeVel.config.StickSettings;
import net.ZaldeVel.i18n.Localization;
import net.ZaldeVel.menu.SaveCallback;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.OnlyExpoStickCurveController;
import net.ZaldeVel.nifty.PopupManager2;
import net.ZaldeVel.ui2.ResizableElement;
import net.ZaldeVel.view.SimulatorApp;

import org.bushe.swing.event.EventTopicSubscriber;

public final class StickMoverPopup
extends ResizableElement
implements SaveCallback {
   private Screen screen;
   private Nifty nifty;
   SimulatorApp host;
   ResourceBundle bundle;
   private EventTopicSubscriber buttonListener;
   private EventTopicSubscriber windowListener;
   /**
    * Built once by initialiseHierarchyTree. The listeners and the initializer search it for
    * controls by id.
    */
   Element popup = null;
   /**
    * Set by ButtonClickListener3 while it handles a click.
    */
   boolean busy = false;
   /**
    * Hold the curve values read by applySettings between reading them and handing them to
    * StickSettings.
    */
   private int nickExpo;
   private int rollExpo;
   private int yawExpo;
   private int throttleExpo;

   public StickMoverPopup(SimulatorApp host) {
      // Passes 730 and 410 px, scaled, as the sizes and "popupStickMover" as the name to
      // ResizableElement.
      super(730 * Simulator.scale, 410 * Simulator.scale, 730 * Simulator.scale, 730 * Simulator.scale, 410 * Simulator.scale, 410 * Simulator.scale, "popupStickMover");
      this.nickExpo = 0;
      this.rollExpo = 0;
      this.yawExpo = 0;
      this.throttleExpo = 0;
      this.host = host;
      this.screen = this.host.getScreen();
      this.nifty = this.host.getNifty();
      this.bundle = Localization.getInstance().getBundle();
      // Must run first, because showing the popup, the focus request and the findControl calls
      // below all need the built elements.
      this.initialiseHierarchyTree();
      PopupManager2.getInstance().showPopup(this.screen, this.getName2(), this);
      this.scheduleFocus("StickMoverButtonOk");
      // One listener instance serves both button ids and tells them apart by the clicked button's
      // id.
      this.buttonListener = new ButtonClickListener3(this);
      this.windowListener = new WindowCloseListener3(this);
      this.nifty.subscribe(this.screen, "StickMoverButtonCancel", ButtonClickedEvent.class, this.buttonListener);
      this.nifty.subscribe(this.screen, "StickMoverButtonOk", ButtonClickedEvent.class, this.buttonListener);
      this.nifty.subscribe(this.screen, "windowStickMover", WindowClosedEvent.class, this.windowListener);
      // Loads the saved values into the curve controls, using the ids set in the row builders.
      this.popup.findControl("expoNick", OnlyExpoStickCurveController.class).setExpo(StickSettings.getInstance().getMoverExpoNick());
      this.popup.findControl("expoRoll", OnlyExpoStickCurveController.class).setExpo(StickSettings.getInstance().getMoverExpoRoll());
      this.popup.findControl("expoYaw", OnlyExpoStickCurveController.class).setExpo(StickSettings.getInstance().getMoverExpoYaw());
      this.popup.findControl("expoThrottle", OnlyExpoStickCurveController.class).setExpo(StickSettings.getInstance().getMoverExpoThrottle());
      // Started last, after the controls exist, because its queued tasks look up "cb" and "text1".
      StickMoverInitializer initUIThread = new StickMoverInitializer(this);
      initUIThread.start();
   }

   @Override
   public final void onChanged() {
      // Closing is the whole response here. The Cancel button and the window-close listener both
      // route to this method.
      PopupManager2.getInstance().closePopup(this.getName2());
   }

   /**
    * Reads all four curves, saves them, applies the checkbox, and then closes the popup.
    */
   final void applySettings() {
      // If getExpo returns a floating value, the cast truncates toward zero, so 12.7 is stored as
      // 12.
      this.nickExpo = (int)(this.popup.findControl("expoNick", OnlyExpoStickCurveController.class)).getExpo();
      this.rollExpo = (int)(this.popup.findControl("expoRoll", OnlyExpoStickCurveController.class)).getExpo();
      this.yawExpo = (int)(this.popup.findControl("expoYaw", OnlyExpoStickCurveController.class)).getExpo();
      this.throttleExpo = (int)(this.popup.findControl("expoThrottle", OnlyExpoStickCurveController.class)).getExpo();
      StickSettings.getInstance().setMoverExpoNick(this.nickExpo);
      StickSettings.getInstance().setMoverExpoRoll(this.rollExpo);
      StickSettings.getInstance().setMoverExpoYaw(this.yawExpo);
      StickSettings.getInstance().setMoverExpoThrottle(this.throttleExpo);
      // Called after all four setters, so one call covers every changed curve.
      StickSettings.getInstance().saveSettings();
      CheckBox cb = this.popup.findNiftyControl("cb", CheckBox.class);
      // The checkbox decides tracking on every OK, so leaving it unticked stops an overlay that is
      // running.
      if (cb.isChecked()) {
         TrackingOverlay.getInstance().start();
      } else {
         TrackingOverlay.getInstance().stop();
      }

      this.onChanged();
   }

   @Override
   public final void onSelect(String controller, String id, ViewKind kind) {
      // Selecting acts exactly like pressing OK.
      this.applySettings();
   }

   private void initialiseHierarchyTree() {
      // Both null checks let a second call reuse the popup and window instead of registering them
      // again.
      if (this.popup == null) {
         // Registers a popup definition named getName2() plus "Builder", then creates an instance
         // of it whose id is getName2().
         PopupBuilder popupBuilder = new PopupBuilder(this.getName2() + "Builder");
         popupBuilder.childLayoutAbsolute();
         popupBuilder.registerPopup(this.nifty);
         this.popup = this.nifty.createPopupWithId(this.getName2() + "Builder", this.getName2());
      }

      if (this.element == null) {
         StickMoverWindowBuilder builder = new StickMoverWindowBuilder(this, "windowStickMover", this.bundle.getString("stickMoverConfiguration"));
         // The window is built as a child of the popup element.
         this.element = builder.build(this.nifty, this.screen, this.popup);
      }
   }
}

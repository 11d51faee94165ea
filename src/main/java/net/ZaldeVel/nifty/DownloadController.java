/*
 * Nifty controller for the three checkboxes of one row in the "popupDownload" popup, named
 * download, ignore and favorite. Each is found by the id from init plus a suffix. Every setter and
 * getter looks its checkbox up again on each call. When the checkbox is not found, a setter does
 * nothing and a getter reports false. bind must run first so the Nifty instance is set.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.Nifty;
import de.lessvoid.nifty.controls.CheckBox;
import de.lessvoid.nifty.controls.Controller;
import de.lessvoid.nifty.controls.Parameters;
import de.lessvoid.nifty.elements.Element;
import de.lessvoid.nifty.input.NiftyInputEvent;
import de.lessvoid.nifty.screen.Screen;

public class DownloadController implements Controller {
   private Nifty nifty;
   private String id;

   public void init(Parameters parameters) {
      this.id = parameters.get("id");
   }

   public void bind(Nifty nifty, Screen screen, Element element, Parameters parameters) {
      this.nifty = nifty;
   }

   public void onStartScreen() {
   }

   public void onEndScreen() {
   }

   public boolean inputEvent(NiftyInputEvent inputEvent) {
      return false;
   }

   public void onFocus(boolean getFocus) {
   }

   /**
    * Changes only the checked state. setDownloadEnabled controls whether the user can toggle it.
    */
   public void setDownload(boolean value) {
      CheckBox checkBox;
      if((checkBox = this.nifty.findPopupByName("popupDownload").findNiftyControl(this.id + "#download", CheckBox.class)) != null) {
         checkBox.setChecked(value);
      }

   }

   public void setIgnore(boolean value) {
      CheckBox checkBox;
      if((checkBox = this.nifty.findPopupByName("popupDownload").findNiftyControl(this.id + "#ignore", CheckBox.class)) != null) {
         checkBox.setChecked(value);
      }

   }

   public void setFavorite(boolean value) {
      CheckBox checkBox;
      if((checkBox = this.nifty.findPopupByName("popupDownload").findNiftyControl(this.id + "#favorite", CheckBox.class)) != null) {
         checkBox.setChecked(value);
      }

   }

   /**
    * Enables or disables the same "#download" checkbox that setDownload and getDownload use.
    */
   public void setDownloadEnabled(boolean value) {
      CheckBox checkBox;
      if((checkBox = this.nifty.findPopupByName("popupDownload").findNiftyControl(this.id + "#download", CheckBox.class)) != null) {
         checkBox.setEnabled(value);
      }

   }

   public boolean getDownload() {
      CheckBox checkBox;
      // False stands for both unchecked and missing, so a caller cannot tell the two apart.
      return (checkBox = this.nifty.findPopupByName("popupDownload").findNiftyControl(this.id + "#download", CheckBox.class)) != null?checkBox.isChecked():false;
   }

   public boolean getIgnore() {
      CheckBox checkBox;
      return (checkBox = this.nifty.findPopupByName("popupDownload").findNiftyControl(this.id + "#ignore", CheckBox.class)) != null?checkBox.isChecked():false;
   }

   /**
    * Follows the same lookup-or-false rule as getDownload.
    */
   public boolean getFavorite() {
      CheckBox checkBox;
      return (checkBox = this.nifty.findPopupByName("popupDownload").findNiftyControl(this.id + "#favorite", CheckBox.class)) != null?checkBox.isChecked():false;
   }
}

/*
 * Lazily created singleton that shows messages in the one shared Nifty popup "popupWarning". It
 * handles plain messages, unavailable-object notices, info and warning dialogs with callbacks, and
 * checkbox confirmations. init must run first: it registers the popup builder and creates the
 * element every dialog is built into; before that, the show methods only print the message. Each
 * show method locks the mouse cursor if it is not enabled, opens the popup through PopupManager2,
 * then builds and clamps a WarningPopup subclass. close reports false to a stored BooleanCallback
 * and unlocks the cursor; closeWithResult reports true.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PopupBuilder;
import de.lessvoid.nifty.controls.CheckBox;
import de.lessvoid.nifty.elements.Element;

import net.ZaldeVel.view.MouseCursorToggle;
import net.ZaldeVel.view.SimulatorApp;
import net.ZaldeVel.nifty.BooleanCallback;
import net.ZaldeVel.nifty.PopupManager2;
import net.ZaldeVel.nifty.ValueChangeListener;
import net.ZaldeVel.ui.DownloadPopup;

public final class MessageDialog {

  /**
   * Short name from the last showUnavailable call, which openObjectWindow hands to DownloadPopup.
   */
  private static String          objectName;
  /**
   * Category from the last showUnavailable call; it selects the DownloadPopup kind in
   * openObjectWindow.
   */
  private PopupType             type;
  private static MessageDialog instance;
  private SimulatorApp screen;
  /**
   * The dialog currently shown. The callback variants reuse it when it is not null instead of
   * building a new one.
   */
  private WarningPopup          popup  = null;
  private Element               popupElement;
  /**
   * Set by showInfoWithCallback and showConfirm. closeWithResult passes it the checkbox state,
   * while close clears it without calling it.
   */
  private net.ZaldeVel.nifty.ValueChangeListener callback = null;
  /**
   * Receives false from close and true from closeWithResult and is then cleared, so it fires at
   * most once.
   */
  private BooleanCallback callbackWithResult = null;

  private MessageDialog() {
  }

  public final void init(final SimulatorApp screen) {
    this.screen = screen;
    // Warnung
    final PopupBuilder builder = new PopupBuilder("popupWarning" + "Builder");
    builder.childLayoutAbsolute();
    builder.registerPopup(screen.getNifty());
    popupElement = screen.getNifty().createPopupWithId("popupWarning" + "Builder", "popupWarning");
  }

  /**
   * Not synchronized; the first call creates the instance.
   */
  public static MessageDialog getInstance() {
    if (instance == null) {
      instance = new MessageDialog();
    }
    return instance;
  }

  /**
   * Unlike showPopup, this does not check whether the popup is already open.
   */
  public final void showUnavailable(final String name, final PopupType typ) {
    type = typ;
    if (screen == null) {
      System.out.println("Not available: " + name);
      return;
    }
    if (!MouseCursorToggle.getInstance().isEnabled()) {
      MouseCursorToggle.getInstance().lock();
    }
    PopupManager2.getInstance().showPopup(screen.getScreen(), "popupWarning", null);
    // This strips the directory and extension, so "dir/sub/name.ext" becomes "name".
    int start = 0;
    int end = name.length();
    if (name.contains("/")) {
      start = name.lastIndexOf("/")+1;
    }
    if (name.contains(".")) {
      end = name.lastIndexOf(".");
    }
    objectName = name.substring(start, end);
    final String message = objectName + ": " + net.ZaldeVel.i18n.Localization.getInstance().getBundle().getString("objectNotAvailable") + "\n" + net.ZaldeVel.i18n.Localization.getInstance().getBundle().getString("updateFromHelixServer");
    popup = new MessagePopup(screen, popupElement, message, 1, true);
    popup.showClamped();
  }

  /**
   * This closes the popup in PopupManager2 even when no dialog is held, then removes the dialog
   * element and unlocks the cursor.
   */
  public final void close() {
    PopupManager2.getInstance().closePopup("popupWarning");

    if (popup != null) {
      popup.hide2();
      popup.element.markForRemoval();
      PopupManager2.getInstance().closePopup("popupWarning");
    }
    MouseCursorToggle.getInstance().unlock();
    popup = null;
    if (callback != null) {
      callback = null;
    }
    if (callbackWithResult != null) {
      callbackWithResult.accept(false);
      callbackWithResult = null;
    }
  }

  public final void closeWithResult() {
    boolean result = false;
    PopupManager2.getInstance().closePopup("popupWarning");
    if (callback != null) {
      // The checkbox is read from the screen before teardown; if it is not found, the listener
      // receives false.
      final CheckBox checkBox = screen.getScreen().findNiftyControl("win_checkbox", CheckBox.class);
      if (checkBox != null) {
        result = checkBox.isChecked();
      }
      callback.onStateChanged(result);
      callback = null;
    }
    if (popup != null) {
      popup.hide2();
      popup.element.markForRemoval();
      PopupManager2.getInstance().closePopup("popupWarning");

    }
    popup = null;
    if (callbackWithResult != null) {
      callbackWithResult.accept(true);
      callbackWithResult = null;
    }
  }

  /**
   * Acts only while the popup is open. It first closes with a true result, then opens a
   * DownloadPopup with a per-type index and type list. SCENE and FLIGHT reach the default branch
   * and open nothing.
   */
  public final void openObjectWindow() {
    if (!PopupManager2.getInstance().isPopupOpen("popupWarning")) return;

    closeWithResult();

    switch (type) {
      case HELICOPTER:
        new DownloadPopup(objectName, screen, 0, screen.getAppSettings().getHeliTypes(), true, true);
        break;
      case AIRPORT:
        new DownloadPopup(objectName, screen, 1, screen.getAppSettings().getAirportTypes(), true, true);
        break;
      case UTILITY:
        new DownloadPopup(objectName, screen, 3, screen.getAppSettings().getSceneTypes(), true, true);
        break;
      default:
        break;
    }
  }

  private void showPopup(final String message, final int level) {
    if (screen == null) {
      System.out.println("Error: " + message);
      return;
    }
    // While the popup is open, a new message is dropped rather than queued.
    if (PopupManager2.getInstance().isPopupOpen("popupWarning")) return;

    if (!MouseCursorToggle.getInstance().isEnabled()) {
      MouseCursorToggle.getInstance().lock();
    }
    PopupManager2.getInstance().showPopup(screen.getScreen(), "popupWarning", null);
    popup = new MessagePopup(screen, popupElement, message, level);
    popup.showClamped();
  }


  /**
   * Levels passed to MessagePopup: 2 for errors, 1 for warnings and 0 for info.
   */
  public final void showError(final String message) {
    showPopup(message, 2);
  }


  public final void showWarning(final String message) {
    showPopup(message, 1);

  }


  public final void showInfo(final String message) {
    showPopup(message, 0);

  }


  public final void showInfoWithCallback(final String message, final ValueChangeListener callback) {
    int level = 0;

    // The listener is stored before the screen check, so it is kept even when the message is only
    // printed.
    this.callback = callback;
    if (screen == null) {
      System.out.println("Error: " + message);
      return;
    }
    if (!MouseCursorToggle.getInstance().isEnabled()) {
      MouseCursorToggle.getInstance().lock();
    }
    PopupManager2.getInstance().showPopup(screen.getScreen(), "popupWarning", null);
    // The new message only takes effect when no dialog is held; otherwise the held dialog is shown
    // again.
    if (popup == null) {
      popup = new InfoDialog(screen, popupElement, message, level);
    }
    popup.showClamped();
  }




  /**
   * Same flow as showInfoWithCallback, but with a WarningPopup2 at level 1.
   */
  public final void showWarningWithCallback(final String message, BooleanCallback callback2) {
    int level = 1;

    this.callbackWithResult = callback2;
    if (screen == null) {
      System.out.println("Error: " + message);
      return;
    }
    if (!MouseCursorToggle.getInstance().isEnabled()) {
      MouseCursorToggle.getInstance().lock();
    }
    PopupManager2.getInstance().showPopup(screen.getScreen(), "popupWarning", null);
    if (popup == null) {
      popup = new WarningPopup2(screen, popupElement, message, level);
    }
    popup.showClamped();  
  }

  /**
   * closeWithResult gives callback3 the checkbox state and callback2 true; close gives callback2
   * false.
   */
  public final void showConfirm(final String message, final BooleanCallback callback2, final ValueChangeListener callback3) {
    int level = 0;

    this.callbackWithResult = callback2;
    this.callback = callback3;
    if (screen == null) {
      System.out.println("Error: " + message);
      return;
    }
    if (!MouseCursorToggle.getInstance().isEnabled()) {
      MouseCursorToggle.getInstance().lock();
    }
    PopupManager2.getInstance().showPopup(screen.getScreen(), "popupWarning", null);
    if (popup == null) {
      popup = new CheckBoxPopup(screen, popupElement, message, level);
    }
    popup.showClamped();  
  }
}

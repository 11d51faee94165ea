/*
 * Builds and shows the activation popup, which asks for a user name and key. Its buttons are
 * routed to ActivationButtonSubscriber and its window-close event to
 * ActivationWindowClosedSubscriber. Both share this object's handled flag and call onChanged to
 * close it. validateActivation reads the two text fields and checks the key against the name. It
 * then finds the directory of the running jar, requires it to be writable, pauses the simulator
 * and downloads the update jar there.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.Nifty;
import de.lessvoid.nifty.builder.PopupBuilder;
import de.lessvoid.nifty.controls.ButtonClickedEvent;
import de.lessvoid.nifty.controls.TextField;
import de.lessvoid.nifty.controls.WindowClosedEvent;
import de.lessvoid.nifty.elements.Element;
import de.lessvoid.nifty.screen.Screen;

import java.net.URL;
import java.util.ResourceBundle;

import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.i18n.Localization;
import net.ZaldeVel.view.SimulatorApp;

import com.aldavio.model.loader.ModelLoader;

import org.bushe.swing.event.EventTopicSubscriber;

public final class ActivationPopup extends BasePopup {

    private Screen screen;
    private Nifty nifty;
    /**
     * The application supplying the screen, Nifty instance and root element size.
     */
    SimulatorApp owner;
    ResourceBundle strings;
    private Element popup = null;
    private String userName;
    /**
     * Starts false for each new popup. Set by the button subscriber so OK is processed at most
     * once.
     */
    boolean handled = false;
    private EventTopicSubscriber buttonSubscriber;
    private EventTopicSubscriber windowSubscriber;

    /**
     * Setup order matters: the window must exist before the "name" field can be looked up, and
     * subscriptions are made before the popup is shown.
     */
    public ActivationPopup(SimulatorApp owner, String user) {
        super(500 * Simulator.scale, 280 * Simulator.scale, 500 * Simulator.scale, 500 * Simulator.scale, 280 * Simulator.scale, 280 * Simulator.scale, "popupUpdate");
        this.owner = owner;
        this.userName = user;
        this.screen = owner.getScreen();
        this.nifty = owner.getNifty();
        this.strings = net.ZaldeVel.i18n.Localization.getInstance().getBundle();
        ActivationPopup popup = this;
        // The builder is registered under getName2() + "Builder", then an instance is created with
        // id getName2(). PopupManager2 later shows and closes it by that id.
        if (popup.popup == null) {
            PopupBuilder popupBuilder = new PopupBuilder(popup.getName2() + "Builder");
            popupBuilder.childLayoutAbsolute();
            popupBuilder.registerPopup(popup.nifty);
            popup.popup = popup.nifty.createPopupWithId(popup.getName2() + "Builder", popup.getName2());
        }
        if (popup.element == null) {
            String title = popup.strings.getString("activateFullVersion");
            ActivationWindowBuilder windowBuilder = new ActivationWindowBuilder(popup, "windowUpdate", title);
            popup.element = windowBuilder.build(popup.nifty, popup.screen, popup.popup);
        }
        TextField textField;
        // The name field is prefilled with the user passed in, and the user can still edit it.
        textField = popup.popup.findNiftyControl("name", TextField.class);
        textField.setText(this.userName);
        ActivationPopup popup2 = this;
        // The same subscriber instance handles both button ids and tells them apart by button id.
        buttonSubscriber = new ActivationButtonSubscriber(popup2);
        popup2.windowSubscriber = new ActivationWindowClosedSubscriber(popup2);
        popup2.nifty.subscribe(popup2.screen, "updateButtonCancel", ButtonClickedEvent.class, popup2.buttonSubscriber);
        popup2.nifty.subscribe(popup2.screen, "updateButtonOk", ButtonClickedEvent.class, popup2.buttonSubscriber);
        popup2.nifty.subscribe(popup2.screen, "windowUpdate", WindowClosedEvent.class, popup2.windowSubscriber);
        net.ZaldeVel.nifty.PopupManager2.getInstance().showPopup(screen, getName2(), popup2);
    }

    @Override
    public final void onChanged() {
        net.ZaldeVel.nifty.PopupManager2.getInstance().closePopup(getName2());
    }

    /**
     * Returns true only after a download succeeded. Every failure path closes the popup and shows
     * a warning before returning false.
     */
    final boolean validateActivation() {
        TextField textField1;
        textField1 = popup.findNiftyControl("name", TextField.class);
        // Both inputs are trimmed, so surrounding spaces do not affect parsing or the checksum.
        String name = textField1.getRealText().trim();
        TextField textField2;
        textField2 = popup.findNiftyControl("key", TextField.class);
        String keyStr = textField2.getRealText().trim();
        int error = 0;
        boolean valid = false;
        long key = 0;
        try {
            // An empty or non-numeric key throws NumberFormatException, which the catch below
            // turns into error 1.
            key = Long.parseLong(keyStr);
            long serial = key;
            String userName = name;
            final long DIVISOR2 = 100, CHECK_DIV = 31;
            // Needs a name of at least six characters. A shorter one throws
            // StringIndexOutOfBoundsException and is reported as a bad key.
            long first = userName.charAt(0) % DIVISOR2;
            long sixth = userName.charAt(5) % DIVISOR2;
            long fourth = userName.charAt(3) % DIVISOR2;
            long check = 0;
            // Example checksum for "Abcdef": the per-character values 65, 98, 99, 0, 1 and 2 sum
            // to 265, giving 65 after the final mod 100.
            for (int i = 0; i < userName.length(); i++) {
                check += userName.charAt(i) % DIVISOR2;
            }
            check = check % DIVISOR2;
            // after the offset and the division by 31 the key holds two digits each of:
            // name checksum, day, month, an unchecked pair, and name characters 0, 5 and 3
            long tmp;
            // Keys smaller than the offset give a negative remainder and are rejected.
            tmp = serial - 2547;
            if (tmp < 0) {
                valid = false;
            } else if (tmp % CHECK_DIV != 0) {
                valid = false;
            } else {
                tmp /= CHECK_DIV;
                if (tmp % DIVISOR2 != check) {
                    valid = false;
                } else {
                    tmp /= DIVISOR2;
                    // The day pair must be 1 to 31.
                    if (tmp % DIVISOR2 > 31 || tmp % DIVISOR2 <= 0) {
                        valid = false;
                    } else {
                        tmp /= DIVISOR2;
                        // The month pair must be 1 to 12.
                        if (tmp % DIVISOR2 > 12 || tmp % DIVISOR2 <= 0) {
                            valid = false;
                        } else {
                            tmp /= DIVISOR2;
                            // The second division drops the unchecked pair without testing it.
                            tmp /= DIVISOR2;
                            if (first != tmp % DIVISOR2) {
                                valid = false;
                            } else {
                                tmp /= DIVISOR2;
                                if (sixth != tmp % DIVISOR2) {
                                    valid = false;
                                } else {
                                    tmp /= DIVISOR2;
                                    if (fourth != tmp % DIVISOR2) {
                                        valid = false;
                                    } else {
                                        valid = true;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            if (valid == false) {
                error = 1;
            }
        } catch (Exception e) {
            error = 1;
        }
        if (error > 0) {
            onChanged();
            MessageDialog.getInstance().showWarning(strings.getString("failActivationKey"));
            return false;
        }
        // Locates the class file of Localization through its class loader, falling back to the
        // system loader when none is available.
        String file = Localization.class.getName().replace('.', '/') + ".class";
        URL url;
        String str;
        ClassLoader classLoader = Localization.class.getClassLoader();
        url = (classLoader != null) ? classLoader.getResource(file) : ClassLoader.getSystemResource(file);
        // Encoded spaces are turned back into spaces so the path can be used on disk.
        str = url.toString().replace("%20", " ");
        String path = null;
        // only a "jar:" URL yields the directory holding the jar
        if (str.getBytes()[1] == 'a') {
            int ibeg, iend;
            // For a jar URL, getPath yields "file:" plus the jar path, then "!" and the entry. For
            // example, "file:/opt/sim/app.jar!/net/..." is cut to "/opt/sim/app.jar", then to
            // "/opt/sim/", keeping the trailing slash.
            String tmp = url.getPath().replace("%20", " ");
            ibeg = 5;
            iend = tmp.indexOf("!");
            tmp = tmp.substring(ibeg, iend);
            ibeg = 0;
            iend = tmp.lastIndexOf("/") + 1;
            tmp = tmp.substring(ibeg, iend);
            path = tmp;
        }
        String pathUpdate = path;
        // A null path means the class was not loaded from a jar, for example when running from a
        // classes directory.
        if (pathUpdate == null) {
            error = 2;
        } else if (!ModelLoader.canWriteDirectory(pathUpdate)) {
            error = 2;
        }
        if (error > 0) {
            onChanged();
            MessageDialog.getInstance().showWarning(strings.getString("noWritePermissions"));
            return false;
        }
        // The simulator stays paused on success, and the caller resumes it.
        Simulator.pauseAll();
        boolean success = ModelLoader.downloadUpdateJarWithKey(name, pathUpdate, key);
        if (success == false)
            success = ModelLoader.downloadUpdateJar(name, pathUpdate);
        if (success) {
            return true;
        }
        Simulator.resumeAll();
        onChanged();
        MessageDialog.getInstance().showWarning(strings.getString("noOnlineVersionAvailable"));
        return false;
    }
}

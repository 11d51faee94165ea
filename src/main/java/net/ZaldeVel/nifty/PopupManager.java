package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.PopupBuilder;
import de.lessvoid.nifty.elements.Element;
import de.lessvoid.nifty.tools.SizeValue;
import net.ZaldeVel.view.SimulatorApp;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.camera.DelayTimer;
import net.ZaldeVel.camera.ProgressTimer;

/**
 * manager for welcome {@link DemoWelcomeLayout popup}
 */
public final class PopupManager {
    /**
     * the only instance
     */
    private static PopupManager instance;

    /**
     * connection to SimulatorApp
     */
    private SimulatorApp niftyHost = null;

    /**
     * welcome {@link DemoWelcomeLayout popup}
     */
    private DemoWelcomeLayout popupController = null;

    /**
     * {@link Element} for {@link #popupController}
     */
    private Element popupElement;

    /**
     * whether {@link #show()} has shown the popup
     */
    private boolean userOpened;

    /**
     * construct manager
     */
    private PopupManager() {

    }

    /**
     * initialize manager
     * @param app SimulatorApp to be connected to
     */
    public final void initialize(final SimulatorApp app) {
        // Only the first call sets things up; later calls, even with another app, do nothing.
        if (niftyHost == null) {
            niftyHost = (app);
            final PopupBuilder popupBuilder;
            (popupBuilder = new PopupBuilder("popupBuilderDemo")).id("popupBuilderDemo");
            popupBuilder.childLayoutAbsolute();
            popupBuilder.registerPopup(app.getNifty());
            // The popup element is created once here and reused by every show().
            popupElement = app.getNifty().createPopupWithId("popupBuilderDemo", "popupBuilderDemo");
        }
    }

    /**
     * get only instance
     * @return PopupManager the manager
     */
    public static PopupManager getInstance() {
        // Lazy creation without locking, so this must be called from one thread.
        if (instance == null) {
            instance = new PopupManager();
        }
        return instance;
    }

    /**
     * show welcome {@link DemoWelcomeLayout popup}
     */
    public final void show() {
        // Opening again while open does nothing, so no second layout is built.
        if (popupController != null) {
            return;
        }

        // Once set, this flag is never cleared, so hideUnlessOpened() will never hide again.
        userOpened = true;
        popupController = new DemoWelcomeLayout(niftyHost, popupElement);
        popupController.mainPanel.show();
        // The popup is shown through PopupManager2 using the same id it was registered with.
        PopupManager2.getInstance().showPopup(niftyHost.getScreen(), "popupBuilderDemo", null);

        new ProgressTimer(30.0F);

    }

    /**
     * hide welcome {@link DemoWelcomeLayout popup}
     */
    public final void hide() {
        // Needs an open popup; calling it when popupController is null throws a
        // NullPointerException.
        popupController.mainPanel.hide();
        popupController.mainPanel.markForRemoval();
        PopupManager2.getInstance().closePopup("popupBuilderDemo");
        // Clearing the field allows a later show() to build a new layout.
        popupController = null;

        new DelayTimer((Simulator.maxFrameRate));
    }

    /**
     * hide only if the popup has not been shown by {@link #show()}
     */
    public final void hideUnlessOpened() {
        if (!userOpened) {
            hide();
        }
    }

    /**
     * set width of progress bar shown by {@link DemoWelcomeLayout popup}
     * @param widthPercent new width
     */
    public final void setWidthPercent(final float widthPercent) {
        if (popupController != null) {
            final DemoWelcomeLayout layout = popupController;
            // The width is cut to 98% and truncated to a whole percent; 50 gives 49%.
            layout.progressBar.setConstraintWidth(new SizeValue((int) (widthPercent * 0.98F) + "%"));
            // The parent must lay out again for the new width to appear.
            layout.progressBar.getParent().layoutElements();
        }
    }
}

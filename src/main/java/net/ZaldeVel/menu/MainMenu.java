/*
 * Builds an eleven-row multiplayer menu with seven action rows and separators at rows 2, 5, 7 and
 * 9, and passes each click to the MultiplayerManager singleton or to a session popup. init creates
 * the rows with empty captions and update fills them from the localization bundle. onModeChanged
 * enables the session-control rows only in the two online modes. In both update and onModeChanged,
 * the caption of the stop row depends on whether MultiplayerManager reports itself as running. The
 * row constants must stay aligned with the order of the addItem calls in init.
 */
package net.ZaldeVel.menu;

import de.lessvoid.nifty.Nifty;
import de.lessvoid.nifty.screen.Screen;

import net.ZaldeVel.i18n.Localization;
import net.ZaldeVel.mode.AppMode;
import net.ZaldeVel.mode.ModeListener;
import net.ZaldeVel.mode.ModeManager;
import net.ZaldeVel.network.MultiplayerManager;
import net.ZaldeVel.nifty.FontManager;
import net.ZaldeVel.nifty.NiftyMenu;
import net.ZaldeVel.nifty.MenuListener;
import net.ZaldeVel.ui.JoinSessionPopup;
import net.ZaldeVel.ui2.HostSessionPopup;
import net.ZaldeVel.ui2.MessageDialog;
import net.ZaldeVel.view.MouseCursorToggle;
import net.ZaldeVel.view.SimulatorApp;

/**
 * Multiplayer sub-menu in NiftyGUI.
 *
 */
public final class MainMenu extends NiftyScreen implements MenuListener, ModeListener {

  /** Start server. */
  private static final int SERVER = 0;

  /** Join session. */
  private static final int JOIN = 1;

  /** Show status info. */
  private static final int STATUS = 3;

  /** Show chat. */
  private static final int REFRESH = 4;

  /** Reload models of remote clients. */
  private static final int RELOAD = 6;

  /** Stop server/client. */
  private static final int STOP = 8;

  /** Send scene description (multi-player server). */
  private static final int BROADCAST = 10;

   /**
   * Constructor.
   *
   * @param owner Application.
   * @param simulator The simulator.
   * @param nifty The Nifty instance.
   * @param screen The screen.
   */
  public MainMenu(
      final Simulator owner,
      final SimulatorApp simulator,
      final Nifty nifty,
      final Screen screen) {
    super(owner, simulator, nifty, screen);

    // Subscribes to mode changes so that onModeChanged runs for each new AppMode; nothing here
    // removes the subscription.
    ModeManager.getInstance().addListener(this);

  }

  /**
   * Must run after init because it writes into the panel created there. It refreshes the bundle,
   * then sets each action row's caption.
   */
  @Override
  public void update() {
    messages = Localization.getInstance().getBundle();

    panel.setItemText(SERVER, messages.getString("startServer"));
    panel.setItemText(JOIN, messages.getString("joinSession"));
    panel.setItemText(STATUS, messages.getString("showInfo"));
    panel.setItemText(REFRESH, messages.getString("showChat"));
    panel.setItemText(RELOAD, messages.getString("reloadRemote"));

    // The stop row has two captions: "stopServer" while MultiplayerManager.isRunning() is true,
    // and "disconnect" otherwise.
    if (MultiplayerManager.getInstance().isRunning()) {
      panel.setItemText(STOP, messages.getString("stopServer"));
    } else {
      panel.setItemText(STOP, messages.getString("disconnect"));
    }

    panel.setItemText(BROADCAST, messages.getString("sendSceneDescription"));
  }

  @Override
  protected void init() {

    // Rows start with empty captions and are labelled by update. Separators go in with the second
    // argument false and still take up an index.
    panel = new NiftyMenu(nifty, screen, false, this);
    panel.addItem("", true, null); // 0: Start server.
    panel.addItem("", true, null); // 1: join.
    panel.addItem("-----------------", false, null); // 2: -----------------
    panel.addItem("", true, null); // 3: status.
    panel.addItem("", true, null); // 4: show chat.
    panel.addItem("-----------------", false, null); // 5: -----------------
    panel.addItem("", true, null); // 6: reload remote.
    panel.addItem("-----------------", false, null); // 7: -----------------
    panel.addItem("", true, null); // 8: stop
    panel.addItem("-----------------", false, null); // 9: -----------------
    panel.addItem("", true, null); // 10: send description

    panel.setListener(this);
  }

  /**
   * Process mode changes.
   *
   * @param mode The new mode.
   */
  @Override
  public void onModeChanged(final AppMode mode) {
    // In either online mode, the rows for starting or joining a session are turned off and the
    // in-session rows are turned on.
    if (mode == AppMode.ONLINE_CLIENT || mode == AppMode.ONLINE_SERVER) {
      // Only the server may send the scene description, so BROADCAST is enabled just when the mode
      // is ONLINE_SERVER.
      boolean server = mode == AppMode.ONLINE_SERVER;

      panel.setItemEnabled(SERVER, false);
      panel.setItemEnabled(JOIN, false);

      // Sets the same stop caption as update, using the bundle last stored in messages by update
      // or getSize.
      if (MultiplayerManager.getInstance().isRunning()) {
        panel.setItemText(STOP, messages.getString("stopServer"));
      } else {
        panel.setItemText(STOP, messages.getString("disconnect"));
      }

      panel.setItemEnabled(STATUS, true);
      panel.setItemEnabled(REFRESH, true);
      panel.setItemEnabled(RELOAD, true);
      panel.setItemEnabled(STOP, true);
      panel.setItemEnabled(BROADCAST, server);
    } else {
      // Any mode other than the two online ones reverses the pattern: start and join are enabled,
      // and every in-session row is disabled.
      panel.setItemEnabled(SERVER, true); // Start server.
      panel.setItemEnabled(JOIN, true); // Join session.
      panel.setItemEnabled(STATUS, false); // Status.
      panel.setItemEnabled(REFRESH, false); // Show chat.
      panel.setItemEnabled(RELOAD, false); // Reload model of remote client.
      panel.setItemEnabled(STOP, false); // Stop server.
      panel.setItemEnabled(BROADCAST, false); // Send scene description.
    }
  }

  /**
   * Chooses an action by comparing the row index with the constants; separators and any other
   * index do nothing.
   */
  @Override
  public void onItemSelected(final int index) {
    if (index == SERVER) {
      // Starting a server while a network connection is active shows an error instead of the host
      // popup. Otherwise the cursor is locked before the popup opens.
      if (MultiplayerManager.getInstance().isNetworkActive()) {
        MessageDialog.getInstance().showError(messages.getString("clientAlreadyConnected"));
      } else {
        MouseCursorToggle.getInstance().lock();
        new HostSessionPopup(window);
      }
    } else if (index == JOIN) {
      // Here the cursor is locked before the network check, so it is locked whether the join popup
      // or the error dialog follows.
      MouseCursorToggle.getInstance().lock();

      if (MultiplayerManager.getInstance().isNetworkActive()) {
        MessageDialog.getInstance().showError(messages.getString("clientAlreadyConnected"));
      } else {
        new JoinSessionPopup(window);
      }
    } else if (index == STOP) {
      // A stop request is sent only while the network is active; otherwise the click has no
      // effect.
      if (MultiplayerManager.getInstance().isNetworkActive()) {
        MultiplayerManager.getInstance().requestStop("MP22");
      }
    } else if (index == STATUS) {
      // The remaining rows each call one MultiplayerManager method directly, with no mode or state
      // check in this class.
      MultiplayerManager.getInstance().showStatusPanel();
    } else if (index == REFRESH) {
      MultiplayerManager.getInstance().refreshSceneState();
    } else if (index == RELOAD) {
      MultiplayerManager.getInstance().sendOwnInfo();
    } else if (index == BROADCAST) {
      MultiplayerManager.getInstance().refreshSceneDescription();
    }
  }

  @Override
  public void onItemChecked(final int index) {
    // Nothing to do here.
  }

  @Override
  public void onItemUnchecked(final int index) {
    // Nothing to do here.
  }

  /**
   * Measures seven captions, including both stop captions so that either one fits. It returns the
   * widest width rounded up and scaled by 1.2.
   */
  @Override
  public int getSize() {
    messages = Localization.getInstance().getBundle();
    String[] captions = {
        messages.getString("startServer"), messages.getString("joinSession"),
        messages.getString("showInfo"), messages.getString("reloadRemote"),
        messages.getString("stopServer"), messages.getString("disconnect"),
        messages.getString("sendSceneDescription")
    };

    // Floors the width at 100, so the result is at least 120.
    float maximum = 100.0f;

    for (int i = 0; i < captions.length; i++) {
      float check = FontManager.getInstance().getTextWidth(captions[i]);

      if (check > maximum) {
        maximum = check;
      }
    }

    // For example, a widest caption of 99.0 stays at the floor: 100 × 1.2 = 120. A widest caption
    // of 150.2 becomes 151 × 1.2 = 181.2, returned as 181.
    return (int) (Math.ceil(maximum) * 1.2f);
  }
}

/*
 * Builds the options menu: a 22-row main panel plus two submenus, one for languages and one for
 * font sizes, attached to rows 2 and 3. Clicks on the main panel come to onItemSelected here.
 * Clicks in the submenus go to LanguageListener and SizeListener, which call back into setLanguage
 * and applyRestartSetting. Most row numbers are written as ITEM_BASE plus an offset, with
 * ITEM_BASE equal to 2; for example, ITEM_BASE + 5 is row 7. Row 0 and the rows disabled in update
 * are written as literal numbers instead. update must follow init, because it writes into the
 * menus that init creates.
 */
package net.ZaldeVel.menu;

import de.lessvoid.nifty.Nifty;
import de.lessvoid.nifty.screen.Screen;

import net.ZaldeVel.i18n.Localization;
import net.ZaldeVel.nifty.FontManager;
import net.ZaldeVel.nifty.NiftyMenu;
import net.ZaldeVel.nifty.MenuListener;
import net.ZaldeVel.ui.AboutPopup;
import net.ZaldeVel.ui.DownloadPopup;
import net.ZaldeVel.ui2.ActivationPopup;
import net.ZaldeVel.ui2.MessageDialog;
import net.ZaldeVel.ui2.StatisticsPopup;
import net.ZaldeVel.view.MouseCursorToggle;
import net.ZaldeVel.view.SimulatorApp;

import utils.BrowserLaunch;

/**
 * "Options" menu in NiftyGUI.
 *
 */
public final class OptionsMenu extends NiftyScreen implements MenuListener {

  /** Menu containing the available languages. */
  private NiftyMenu languageMenu;

  /** Menu containing the font sizes. */
  private NiftyMenu sizeMenu;

  /** Base index of items. */
  private static int ITEM_BASE = 2;

  /** Handles language changes. */
  private LanguageListener languageListener;

  /** Handles font size changes. */
  private SizeListener sizeListener;

  /**
   * Constructor.
   *
   * @param owner Application.
   * @param simulator The simulator.
   * @param nifty The Nifty instance.
   * @param screen The screen.
   */
  public OptionsMenu(
      final Simulator owner,
      final SimulatorApp simulator,
      final Nifty nifty,
      final Screen screen) {
    // Unlike the other menus, this one does not register for mode changes, so no row here changes
    // with the application mode.
    super(owner, simulator, nifty, screen);
  }

  @Override
  public void update() {
    // Refreshes the bundle, then labels the main panel rows through their ITEM_BASE offsets, for
    // example ITEM_BASE + 19 = row 21, About.
    messages = Localization.getInstance().getBundle();
    panel.setItemText(0, messages.getString("orderMenu"));
    panel.setItemText(ITEM_BASE, messages.getString("language"));
    panel.setItemText(ITEM_BASE + 1, messages.getString("fontSize"));
    panel.setItemText(ITEM_BASE + 3, messages.getString("userManual"));

    // These three link captions are fixed text and are not taken from the bundle, so they stay the
    // same in every language.
    panel.setItemText(ITEM_BASE + 5, "SKYROTOR Homepage");
    panel.setItemText(ITEM_BASE + 6, "SKYROTOR Forum");
    panel.setItemText(ITEM_BASE + 7, "SKYROTOR on Facebook");

    // Offsets 9 to 13 are rows 11 to 15, the five "look for new" rows that are disabled a few
    // lines below.
    panel.setItemText(ITEM_BASE + 9, messages.getString("lookForNewHelicopters"));
    panel.setItemText(ITEM_BASE + 10, messages.getString("lookForNewAirports"));
    panel.setItemText(ITEM_BASE + 11, messages.getString("lookForNewScenes"));
    panel.setItemText(ITEM_BASE + 12, messages.getString("lookForNewUtils"));
    panel.setItemText(ITEM_BASE + 13, messages.getString("lookForNewFlights"));
    panel.setItemText(ITEM_BASE + 15, messages.getString("activateFullVersion"));
    panel.setItemText(ITEM_BASE + 17, messages.getString("news"));
    panel.setItemText(ITEM_BASE + 19, messages.getString("about"));

    // Translate language names.
    for (int i = 0; i < Localization.getInstance().getLanguageCount(); i++) {
      // Each language row takes its caption from Localization.getLanguageName for the same index,
      // so row i always names language i.
      languageMenu.setItemText(i, Localization.getInstance().getLanguageName(i));
    }

    // Disable the "look for new ..." items.
    panel.setItemEnabled(11, false);
    // Together with the line above, disables rows 11 to 15, which are the same rows as ITEM_BASE +
    // 9 to ITEM_BASE + 13.
    panel.setItemEnabled(12, false);
    panel.setItemEnabled(13, false);
    panel.setItemEnabled(14, false);
    panel.setItemEnabled(15, false);
  }

  @Override
  protected void init() {
    // Creates one blank row per available language; update writes the names. The submenus are
    // built before the panel because panel rows 2 and 3 take them as their third argument.
    languageMenu = new NiftyMenu(nifty, screen, false, this);

    for (int i = 0; i < Localization.getInstance().getLanguageCount(); i++) {
      languageMenu.addItem("", true, null);
    }

    sizeMenu = new NiftyMenu(nifty, screen, false, this);
    // Adds four font-size rows, 0 to 3. SizeListener passes the clicked row number on, so choosing
    // "32 (4k)" sends 2, not 32.
    sizeMenu.addItem("16", true, null);
    sizeMenu.addItem("18", true, null);
    sizeMenu.addItem("32 (4k)", true, null);
    sizeMenu.addItem("36 (4k)", true, null);

    // Each submenu gets its own listener, so clicks in the submenus do not reach onItemSelected in
    // this class.
    languageListener = new LanguageListener(this);
    languageMenu.setListener(languageListener);
    sizeListener = new SizeListener(this);
    sizeMenu.setListener(sizeListener);

    // The comment on each row gives its absolute index. Separators use false as the second
    // argument and still use up an index.
    panel = new NiftyMenu(nifty, screen, false, this);
    panel.addItem("", true, null); // 0: Order menu.
    panel.addItem("-----------------", false, null); // 1: -----------------
    panel.addItem("", true, languageMenu); // 2: Language.
    panel.addItem("", true, sizeMenu); // 3: Size.
    panel.addItem("-----------------", false, null); // 4: -----------------
    panel.addItem("", true, null); // 5: Online manual.
    panel.addItem("-----------------", false, null); // 6: -----------------
    panel.addItem("", true, null); // 7: Homepage.
    panel.addItem("", true, null); // 8: Forum.
    panel.addItem("", true, null); // 9: Facebook.
    panel.addItem("-----------------", false, null); // 10: -----------------
    panel.addItem("", true, null); // 11: Look for new helicopters.
    panel.addItem("", true, null); // 12: Look for new airports.
    panel.addItem("", true, null); // 13: Look for new scenes.
    panel.addItem("", true, null); // 14: Look for new utils.
    panel.addItem("", true, null); // 15: Look for new flights.
    panel.addItem("-----------------", false, null); // 16: -----------------
    panel.addItem("", true, null); // 17: Activate full version.
    panel.addItem("-----------------", false, null); // 18: -----------------
    panel.addItem("", true, null); // 19: News.
    panel.addItem("-----------------", false, null); // 20: -----------------
    panel.addItem("", true, null); // 21: About

    panel.setListener(this);
  }

  /**
   * Changes the application language.
   *
   * @param index The new language.
   */
  protected static void setLanguage(final int index) {
    // The index is a row of the language submenu. Because init creates those rows in order 0 to
    // count − 1, the row number matches the language index in Localization.
    Localization.getInstance().setLanguageIndex(index);
  }

  /**
   * Applies a setting requiring an application restart.
   *
   * @param index The new font size.
   */
  protected void applyRestartSetting(final int index) {
    // Only stores the chosen size row and tells the user a restart is needed; nothing on screen is
    // resized now. The dialog text comes from messages, which update or getSize must already have
    // loaded.
    FontManager.getInstance().setSavedFontSize(index);
    MessageDialog.getInstance().showInfo(messages.getString("restartRequired"));
  }

  /**
   * Chooses an action mostly from index − ITEM_BASE. For example, row 11 gives offset 9, which
   * opens the helicopter download popup. Rows that match no branch, including the separators, do
   * nothing.
   */
  @Override
  public void onItemSelected(final int index) {
    String request;

    // Offsets 5, 6 and 7, that is rows 7, 8 and 9, each open a fixed web page in the system
    // browser.
    if (index - ITEM_BASE == 5) {
      BrowserLaunch.openURL("https://www.skyrotor.example");
    } else if (index - ITEM_BASE == 6) {
      BrowserLaunch.openURL("https://forum.skyrotor.example");
    } else if (index - ITEM_BASE == 7) {
      BrowserLaunch.openURL("https://www.facebook.com/skyrotorsim");
    } else if (index == 0 && ITEM_BASE == 2) {
      if (Localization.getInstance().isGerman()) {
        request = "https://www.skyrotor.example/cms/de/registrieren/";
      } else {
        request = "https://www.skyrotor.example/cms/register/";
      }

      BrowserLaunch.openURL(request);
    } else if (index - ITEM_BASE == 3) {
      // Offset 3 is row 5. The manual address is a fixed base plus a file name chosen by whether
      // the language is German.
      StringBuilder builder = new StringBuilder("https://help9.skyrotor.example/");

      if (Localization.getInstance().isGerman()) {
        builder.append("BedienungsanleitungV9.pdf");
      } else {
        builder.append("UsersManualV9.pdf");
      }

      BrowserLaunch.openURL(builder.toString());
    } else if (index - ITEM_BASE == 9) {
      // Offsets 9 to 13 (rows 11 to 15) each lock the cursor, then open a DownloadPopup with a
      // category number from 0 to 4 and the matching scene data list.
      MouseCursorToggle.getInstance().lock();
      new DownloadPopup(null, window, 0, scene.getHelicopterData(), true, true);
    } else if (index - ITEM_BASE == 10) {
      MouseCursorToggle.getInstance().lock();
      new DownloadPopup(null, window, 1, scene.getAirportData(), true, true);
    } else if (index - ITEM_BASE == 11) {
      MouseCursorToggle.getInstance().lock();
      new DownloadPopup(null, window, 2, scene.getSceneData(), true, true);
    } else if (index - ITEM_BASE == 12) {
      MouseCursorToggle.getInstance().lock();
      new DownloadPopup(null, window, 3, scene.getUtilData(), true, true);
    } else if (index - ITEM_BASE == 13) {
      MouseCursorToggle.getInstance().lock();
      new DownloadPopup(null, window, 4, scene.getFlightData(), true, true);
    } else if (index - ITEM_BASE == 19) {
      // Offset 19 is row 21, About, which is handled by showInfoDialog.
      this.showInfoDialog();
    } else if (index - ITEM_BASE == 17) {
      // Offset 17 is row 19, News, which locks the cursor and opens the statistics popup.
      MouseCursorToggle.getInstance().lock();
      new StatisticsPopup(window, 2);
    } else if (index - ITEM_BASE == 15) {
      // Offset 15 is row 17, activate full version. It sets the shared FlightState flag and then
      // opens the activation popup with the cursor locked.
      FlightState.getInstance().active = true;

      if (FlightState.getInstance().active) {
        MouseCursorToggle.getInstance().lock();
        new ActivationPopup(window, "");
      } else {
        FlightState.getInstance();
        FlightState.getInstance();
        MessageDialog.getInstance().showInfo("This version is up to date");
      }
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
   * Opens a pop-up providing some information about this
   * application.
   */
  public void showInfoDialog() {
    // Locks the cursor before the About popup opens, the same order used for every popup in this
    // menu.
    MouseCursorToggle.getInstance().lock();
    new AboutPopup(window);
  }

  /**
   * Measures 22 captions, including the language-name keys and "lookAndFeel", and returns the
   * widest width rounded up and scaled by 1.2. The result is at least 120, because the starting
   * maximum is 100.
   */
  @Override
  public int getSize() {
    messages = Localization.getInstance().getBundle();
    String[] captions = {
        messages.getString("orderMenu"),
        messages.getString("userManual"),
        messages.getString("lookForNewHelicopters"),
        messages.getString("lookForNewAirports"),
        messages.getString("lookForNewScenes"),
        messages.getString("lookForNewUtils"),
        messages.getString("lookForNewFlights"),
        messages.getString("activateFullVersion"),
        messages.getString("about"),
        messages.getString("news"),
        messages.getString("language"),
        messages.getString("lookAndFeel"),

        messages.getString("english"),
        messages.getString("german"),
        messages.getString("french"),
        messages.getString("norwegian"),
        messages.getString("czech"),
        messages.getString("polish"),
        messages.getString("italian"),
        messages.getString("japanese"),
        messages.getString("russian"),
        messages.getString("spanish")
    };

    float maximum = 100.0f;

    for (int i = 0; i < captions.length; i++) {
      float check = FontManager.getInstance().getTextWidth(captions[i]);

      if (check > maximum) {
        maximum = check;
      }
    }

    // For example, a widest caption of 212.6 becomes 213 × 1.2 = 255.6, returned as 255.
    return (int) (Math.ceil(maximum) * 1.2f);
  }
}

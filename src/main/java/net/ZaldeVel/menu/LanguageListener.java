package net.ZaldeVel.menu;

import net.ZaldeVel.nifty.MenuListener;

/**
 * Handles language change in the options menu.
 *
 */
public final class LanguageListener implements MenuListener {

  /** The option menu. */
  private OptionsMenu menu;

  /**
   * Constructor.
   *
   * @param owner The options menu.
   */
  protected LanguageListener(final OptionsMenu owner) {
    // The stored menu is not used by onItemSelected, because setLanguage is static.
    menu = owner;
  }

  @Override
  public void onItemSelected(final int index) {
    // The index is the position in the language submenu, which was filled from Localization in the
    // same order.
    OptionsMenu.setLanguage(index);
  }

  @Override
  public void onItemChecked(final int index) {
    // Nothing to do here.
  }

  @Override
  public void onItemUnchecked(final int index) {
    // Nothing to do here.
  }
}

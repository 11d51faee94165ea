package net.ZaldeVel.menu;

import net.ZaldeVel.nifty.MenuListener;

/**
 * Handles font size change in the options menu.
 *
 */
public final class SizeListener implements MenuListener {

  /** The option menu. */
  private OptionsMenu menu;

  /**
   * Constructor.
   *
   * @param owner The options menu.
   */
  protected SizeListener(final OptionsMenu owner) {
    menu = owner;
  }

  @Override
  public void onItemSelected(final int index) {
    // The submenu item index is passed through unchanged as the font size index, so the item order
    // in OptionsMenu.init is significant.
    menu.applyRestartSetting(index);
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

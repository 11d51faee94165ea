package net.ZaldeVel.menu;

import de.lessvoid.nifty.Nifty;
import de.lessvoid.nifty.screen.Screen;

import net.ZaldeVel.model.NameSource;
import net.ZaldeVel.model.ObjectSource;
import net.ZaldeVel.nifty.NiftyMenu;
import net.ZaldeVel.nifty.MenuListener;
import net.ZaldeVel.view.SimulatorApp;

/**
 * Menu listing the entries of one selection column.
 * The menu items are populated dynamically.
 *
 */
public final class ListMenu2 extends NiftyScreen implements MenuListener {

  /** Index of the corresponding selection column. */
  private int selectedIndex;

  /** Notified when an item is checked. */
  private ItemCallback callback;

  /**
   * Constructor.
   *
   * @param owner The application.
   * @param simulator The simulator.
   * @param nifty The Nifty instance.
   * @param screen The screen.
   */
  public ListMenu2(
      final Simulator owner,
      final SimulatorApp simulator,
      final Nifty nifty,
      final Screen screen) {
    super(owner, simulator, nifty, screen);
  }

  @Override
  public void onItemSelected(final int index) {
    // Nothing to do here.
  }

  @Override
  public void onItemChecked(final int index) {
    // Nothing happens until setCallback has supplied a callback. Only checking is forwarded; plain
    // selection is ignored.
    if (callback != null) {
      // Passes the column index recorded by setCallback together with the item's row.
      callback.onSelect(selectedIndex, index);
    }
  }

  @Override
  public void onItemUnchecked(final int index) {
    // Nothing to do here.
  }

  @Override
  public void update() {
    // Nothing to do here.
  }

  @Override
  protected void init() {
    // Built empty; items are added later by populateFromObjects or populateFromNames.
    panel = new NiftyMenu(nifty, screen, true, this);
    panel.setListener(this);
  }

  /**
   * Prepares this menu to be shown.
   *
   * @param owner Callback to be executed.
   * @param index The index of the corresponding selection column.
   */
  public void setCallback(final ItemCallback owner, final int index) {
    // Must be called before populating, since the population methods read selectedIndex to pick
    // the group.
    callback = owner;
    selectedIndex = index;
  }

  /**
   * Fills this menu with items.
   *
   * @param nameSource The source listing object groups.
   */
  public void populateFromObjects(
      final ObjectSource nameSource) {
    // A null source leaves the menu unchanged. Items are appended, never cleared first, so calling
    // this twice lists every entry twice.
    if (nameSource != null) {
      for (int i = 0; i < nameSource.getTextureCount(nameSource.getShapeKey(selectedIndex)); i++) {
        panel.addItem(
            nameSource.getTextureName(nameSource.getShapeKey(selectedIndex), i), true, null);
      }
    }
  }

  /**
   * Fills this menu with items.
   *
   * @param nameSource The source listing object groups.
   */
  public void populateFromNames(
      final NameSource nameSource) {
    // Same rules as populateFromObjects: null is ignored and items are appended to whatever is
    // already there.
    if (nameSource != null) {
      for (int i = 0; i < nameSource.getColorCount(nameSource.getShapeKey(selectedIndex)); i++) {
        panel.addItem(
            nameSource.getColorName(nameSource.getShapeKey(selectedIndex), i), true, null);
      }
    }
  }

  @Override
  public int getSize() {

    // Fixed width, scaled by the UI scale factor.
    return 150 * Simulator.scale;
  }
}

package net.ZaldeVel.menu;

import de.lessvoid.nifty.Nifty;
import de.lessvoid.nifty.screen.Screen;

import net.ZaldeVel.nifty.NiftyMenu;
import net.ZaldeVel.model.NameSource;
import net.ZaldeVel.view.SimulatorApp;

/**
 * Suboption menu for object list.
 */
public final class ObjectListScreen extends NiftyScreen implements ItemCallback {
  private ListMenu2[] items;
  private NameSource source;

  /**
   * Constructor.
   */
  public ObjectListScreen(NameSource source, Simulator scene, SimulatorApp window, Nifty nifty, Screen screen) {
    super(scene, window, nifty, screen);
    this.source = source;

    panel = new NiftyMenu(nifty, screen, false, this);

    // Add one list menu per entry of the name source
    if (this.source != null) {
      // Without a name source the array stays null and setItemState would throw.
      items = new ListMenu2[this.source.getShapeCount()];
      for (int i = 0; i < this.source.getShapeCount(); i++) {
        items[i] = new ListMenu2(scene, window, nifty, screen);
        items[i].setCallback(this, i);
        items[i].populateFromNames(this.source);
        // The first name of each entry becomes the panel label.
        panel.addItem(this.source.getShapeNames(i)[ 0], true,
            items[i].getPanel());
      }
    }
  }

  @Override
  public final void update() {
  }

  @Override
  protected final void init() {
  }

  /** {@inheritDoc} */
  @Override
  public final void onSelect(int index, int state) {
    MainMenu2 settings = window.menu;
    // Selections are forwarded only while the main menu has model choices.
    if (settings.modelChoices != null) {
      settings.modelChoices.setSelection(index, state, true);
    }
  }

  /**
   * Highlights an item in the list menu at the given index.
   * @param index the list menu to update
   * @param state the item to highlight
   */
  public final void setItemState(int index, int state) {
    if (items.length > index) {
      items[index].getPanel().highlightItem(state);
    }
  }

  /** {@inheritDoc} */
  @Override
  public final int getSize() {
    // Example: with a scale factor of 2 the size is 240.
    return 120 * Simulator.scale;
  }
}

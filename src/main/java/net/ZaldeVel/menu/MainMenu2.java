package net.ZaldeVel.menu;

import de.lessvoid.nifty.Nifty;
import de.lessvoid.nifty.screen.Screen;

import net.ZaldeVel.model.NameSource;
import net.ZaldeVel.model.ObjectSource;
import net.ZaldeVel.model.SceneObject;
import net.ZaldeVel.nifty.MenuListener;
import net.ZaldeVel.nifty.NiftyMenu;
import net.ZaldeVel.view.SimulatorApp;

/**
 * Simulation menu: model, airport, scene and utility selection, the model's colors, the start
 * positions of the two flight path maps and the pilot positions.
 */
public final class MainMenu2 extends NiftyScreen implements MenuListener, ItemCallback {

  /**
   * Indices of the items in the order init adds them. 4 is the separator line, so no constant uses
   * it.
   */
  private static final int MODEL = 0, AIRPORT = 1, SCENE = 2, UTILITY = 3, COLORS = 5, TEXTURES = 6, PATHS = 7, PILOT = 8;

  /** The current model's color choices; null until a model is loaded. */
  public NameSource modelChoices;
  private ObjectSource textureChoices;

  private NiftyMenu pathPanel;
  private FlightPathMenu heliPath;
  private FlightPathMenu planePath;
  private PilotPositionMenu pilotMenu;

  public MainMenu2(Simulator simulator, SimulatorApp window, Nifty nifty, Screen screen) {
    super(simulator, window, nifty, screen);
  }

  @Override
  protected final void init() {
    // Built before panel because panel's start position item takes it as a submenu.
    pathPanel = new NiftyMenu(nifty, screen, true, this);
    // Item 0 is the heli map and item 1 the plane map. Captions are set in update.
    pathPanel.addItem("", true, null);
    pathPanel.addItem("", true, null);

    panel = new NiftyMenu(nifty, screen, false, this);
    // Captions stay empty here; update fills them from the current language.
    panel.addItem("", true, null);
    panel.addItem("", true, null);
    panel.addItem("", true, null);
    panel.addItem("", true, null);
    panel.addItem("-----------------", false, null);
    // Colors and textures start disabled and are enabled once a model brings shapes.
    panel.addItem("", false, null);
    panel.addItem("", false, null);
    panel.addItem("", true, pathPanel);
    panel.addItem("", false, null);
    panel.setListener(this);
  }

  @Override
  public final void update() {
    // Read again on each update, so a language change shows on the next call.
    messages = net.ZaldeVel.i18n.Localization.getInstance().getBundle();
    panel.setItemText(MODEL, messages.getString("modelSelection"));
    panel.setItemText(AIRPORT, messages.getString("airportSelection"));
    panel.setItemText(SCENE, messages.getString("sceneSelection"));
    panel.setItemText(UTILITY, messages.getString("utilitySelection"));
    panel.setItemText(COLORS, messages.getString("colorSelection"));
    panel.setItemText(TEXTURES, messages.getString("textureSelection"));
    panel.setItemText(PATHS, messages.getString("startPosition"));
    panel.setItemText(PILOT, messages.getString("pilotPosition"));
    pathPanel.setItemText(0, messages.getString("helicopters"));
    pathPanel.setItemText(1, messages.getString("planes"));
  }

  /** Builds the color submenu for the model just loaded. */
  public final void setModelChoices(NameSource choices) {
    modelChoices = choices;
    // choices must not be null.
    panel.setSubMenu(COLORS, new ObjectListScreen(choices, scene, window, nifty, screen).getPanel());
    // With no shapes the item is disabled, but its submenu is still replaced.
    panel.setItemEnabled(COLORS, choices.getShapeCount() > 0);
  }

  /** Builds the texture submenu: one list of textures per shape of the model. */
  public final void setTextureChoices(ObjectSource choices) {
    textureChoices = choices;
    // A fresh submenu on each call, so the previous model's texture lists are dropped.
    NiftyMenu textures = new NiftyMenu(nifty, screen, false, this);
    for (int i = 0; i < choices.getShapeCount(); i++) {
      ListMenu2 list = new ListMenu2(scene, window, nifty, screen);
      // The list reports index i as the shape, so onSelect knows which shape the texture belongs
      // to.
      list.setCallback(this, i);
      list.populateFromObjects(choices);
      // Captioned with the first of the shape's names.
      textures.addItem(choices.getShapeNames(i)[0], true, list.getPanel());
    }
    panel.setSubMenu(TEXTURES, textures);
    panel.setItemEnabled(TEXTURES, choices.getShapeCount() > 0);
  }

  /** A texture was picked for a shape. */
  @Override
  public final void onSelect(int shape, int texture) {
    // Only lists built in setTextureChoices call this, so textureChoices is set by then.
    textureChoices.setSelection(shape, texture, true);
  }

  /** The panel whose pilot position item the pilot position menu fills. */
  public final NiftyMenu getPositionPanel() {
    return panel;
  }

  /** The panel holding the start position submenus of the heli map (0) and plane map (1). */
  public final NiftyMenu getFlightPathPanel() {
    return pathPanel;
  }

  /** Rebuilds the start position submenus from the new airport. */
  public final void refreshStartPositions() {
    // The first airport builds both menus; later airports only refresh them.
    if (heliPath == null) {
      heliPath = new FlightPathMenu(scene, window, nifty, screen, 0, false, 0);
      planePath = new FlightPathMenu(scene, window, nifty, screen, 1, true, 1);
    } else {
      heliPath.refresh();
      planePath.refresh();
    }
  }

  /** Creates the pilot position submenu once the first airport is loaded. */
  public final void init2() {
    if (pilotMenu == null) {
      pilotMenu = new PilotPositionMenu(scene, window, nifty, screen, PILOT);
    }
  }

  public final void refreshPilotPosition() {
    if (pilotMenu != null) {
      pilotMenu.refresh();
    }
  }

  /** Marks the pilot position the model was placed at; positions are numbered from -1. */
  public final void setPilotSlot(short id, boolean plane) {
    if (pilotMenu != null) {
      // Ids start at -1, so id -1 highlights item 0.
      pilotMenu.getPanel().highlightItem(id + 1);
    }
  }

  /** Places the model at its chosen start position: slot A on the heli map, slot B on the plane map. */
  public final void setStartPosition(int slotA, int slotB, SceneObject model) {
    // Type "Plane" takes slot B; every other type, a null type included, takes slot A. Before
    // refreshStartPositions nothing happens.
    if ("Plane".equals(model.getType())) {
      if (planePath != null) planePath.applyWaypoint(slotB, model);
    } else if (heliPath != null) {
      heliPath.applyWaypoint(slotA, model);
    }
  }

  @Override
  public final void onItemSelected(int index) {
    // Only the four selection items act here; the others open submenus or are disabled.
    if (index == MODEL) {
      SelectionMenus.getInstance().showModelSelection();
    } else if (index == AIRPORT) {
      SelectionMenus.getInstance().showAirportSelection();
    } else if (index == SCENE) {
      SelectionMenus.getInstance().showSceneSelection();
    } else if (index == UTILITY) {
      SelectionMenus.getInstance().showUtilitySelection();
    }
  }

  @Override
  public final void onItemChecked(int index) {
  }

  @Override
  public final void onItemUnchecked(int index) {
  }

  @Override
  public final int getSize() {
    // 240 at scale 1, 480 at scale 2.
    return 16 * 15 * Simulator.scale;
  }
}

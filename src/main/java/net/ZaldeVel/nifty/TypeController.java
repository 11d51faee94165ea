package net.ZaldeVel.nifty;

import de.lessvoid.nifty.Nifty;
import de.lessvoid.nifty.controls.ButtonClickedEvent;
import de.lessvoid.nifty.controls.CheckBox;
import de.lessvoid.nifty.controls.CheckBoxStateChangedEvent;
import de.lessvoid.nifty.controls.Controller;
import de.lessvoid.nifty.controls.DropDown;
import de.lessvoid.nifty.controls.DropDownSelectionChangedEvent;
import de.lessvoid.nifty.controls.Parameters;
import de.lessvoid.nifty.elements.Element;
import de.lessvoid.nifty.input.NiftyInputEvent;
import de.lessvoid.nifty.screen.Screen;

import org.bushe.swing.event.EventTopicSubscriber;

/**
 * Nifty controller for drop down to select configuration type.
 */
public class TypeController implements Controller {
  
  /** Nifty controller */
  Nifty nifty;
  
  /** Application screen on which this control is defined */
  private Screen screen;
  
  /** control id */
  String controlId;
  
  /** Observer for reload */
  TypeView typeObserver = null;
  
  /** has favorites */
  boolean hasFavorites;
  
  
  /** favorites event listener */
  private EventTopicSubscriber favoritesSubscriber;
  
  /** type change event listener */
  private EventTopicSubscriber typeSubscriber;
  
  /** reload/reinitialize event listener */
  private EventTopicSubscriber reloadSubscriber;
  
  
  
  /** 
   * Required for Nifty internal initialization.
   * @param nifty the Nifty main object
   * @param screen the Screen object for the calling screen
   * @param element Nifty GUI element
   * @param params Nifty GUI parameters
   */
  public void bind(final Nifty nifty, final Screen screen,
          final Element element, final Parameters params) {
    this.nifty  = nifty;
    this.screen = screen;
  }
  
  /**
   * Initialization after bind(), setting up control.
   * @param params Nifty GUI parameters
   */
  public void init(final Parameters params) {
    controlId = params.get("id");
    
    // The popup "popupLoad" must already hold this control's check box, because it is looked up
    // during init().
    CheckBox box = nifty.findPopupByName("popupLoad").findNiftyControl(
            controlId + "#checkFavorites", CheckBox.class);
    
    // has favorites?
    if (params.get("hasFavorites").equals("true")) {
      hasFavorites = true;
    } else {
      hasFavorites = false;
    }
    
    // disable favorite check box if there are no favorites
    box.setEnabled(hasFavorites);
    
    // listener for check boxes
    if (favoritesSubscriber == null) {
      favoritesSubscriber = new FavoriteCheckBoxListener(this);
      nifty.subscribe(screen, controlId+"#checkFavorites", CheckBoxStateChangedEvent.class, favoritesSubscriber);
      // The same listener also covers the singular id "#checkFavorite".
      nifty.subscribe(screen, controlId+"#checkFavorite", CheckBoxStateChangedEvent.class, favoritesSubscriber);
    }
    
    // listener for drop down for type selection
    if (typeSubscriber == null) {
      typeSubscriber = new DropDownSelectionListener(this);
      nifty.subscribe(screen, controlId+"#dropDownType", DropDownSelectionChangedEvent.class, typeSubscriber);
     }
    
    // subscribe and set up reload button
    if (reloadSubscriber == null) {
      reloadSubscriber = new TypeChangedListener(this);
      nifty.subscribe(screen, controlId+"#buttonReload", ButtonClickedEvent.class, reloadSubscriber);
    }
  }

  /**
   * Keyboard input is not accepted by this controller.
   * @param evt keyboard input event
   * @return false
   */
  public boolean inputEvent(final NiftyInputEvent evt) {
    return false;
  }

  /**
   * Code used on focus - not needed.
   * @param getFocus unused
   */
  public void onFocus(final boolean getFocus) {
  }
  
  /**
   * Code used on start of screen - not needed.
   */
  public void onStartScreen() {
  }
  
  /**
   * Setter for lit of model/types.
   * Types represented by drop down.
   * @param namesArr string array with names of model types
   * @param selected initial type selection
   */
  public void setTypes(final String[] namesArr, final String selected) {
    DropDown dd = nifty.findPopupByName("popupLoad").findNiftyControl(
            controlId + "#dropDownType", DropDown.class);
    
    // remove all
    dd.removeAllItems(dd.getItems());
    
    // Index 0 is selected if no name matches; with an empty array, index 0 is still requested.
    int index = 0;
    // add items
    for (int i=0; i<namesArr.length; i++) {
      dd.addItem(namesArr[i]);
      if (namesArr[i].equals(selected)) {
        // If a name is repeated, the last match wins.
        index = i;
      }
    }
    
    // select initial item
    dd.selectItemByIndex(index);
    
  }
  
  /**
   * Connects this controller with the typeObserver instance.
   * @param obs the observer for this controller
   */
  public void setTypeObserver(final TypeView obs) {
    typeObserver = obs;
  }
  
  /**
   * Unneeded code used at end of screen.
   */
  public void onEndScreen() {
  }
}

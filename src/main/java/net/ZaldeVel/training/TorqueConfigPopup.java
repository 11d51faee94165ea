/*
 * Builds, shows and wires up the torque configuration popup. The constructor registers a Nifty
 * popup, builds a window into it through TorqueWindowBuilder and asks PopupManager2 to show it. It
 * then fills the dropdowns, loads each control from Settings2 and subscribes three listeners that
 * share this object's package-private fields. ButtonClickListener2 writes the controls back to
 * Settings2 on Ok, CheckBoxSyncListener keeps the helix and me boxes opposite, and
 * WindowClosedListener3 handles the window's close; all three close the popup through onChanged.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.Nifty;
import de.lessvoid.nifty.builder.PopupBuilder;
import de.lessvoid.nifty.controls.ButtonClickedEvent;
import de.lessvoid.nifty.controls.CheckBox;
import de.lessvoid.nifty.controls.CheckBoxStateChangedEvent;
import de.lessvoid.nifty.controls.DropDown;
import de.lessvoid.nifty.controls.WindowClosedEvent;
import de.lessvoid.nifty.elements.Element;
import de.lessvoid.nifty.screen.Screen;

import java.util.ResourceBundle;

import net.ZaldeVel.ui2.ResizableElement;

import org.bushe.swing.event.EventTopicSubscriber;

public final class TorqueConfigPopup extends ResizableElement
{
	private Screen screen;
	private Nifty nifty;
	/**
	 * Package-private so the builders and listeners in this package can reach the host, bundle,
	 * popup element, mode and listener directly.
	 */
	net.ZaldeVel.view.SimulatorApp host;
	ResourceBundle bundle;

	private EventTopicSubscriber buttonListener;
	private EventTopicSubscriber checkBoxListener;
	private EventTopicSubscriber windowListener;

    /**
     * Set once the popup layer is created; every control lookup goes through it, and the listeners
     * that use it are subscribed only after it is set.
     */
    Element popupElement = null;
    
    /**
     * Chooses the bottom button row in TorquePanelBuilder: TorqueTrainingButtonRow when true,
     * TorqueStartButtonRow otherwise.
     */
    boolean helixMode;
    
    /**
     * May be null; both button handlers check it before calling onCancel or onConfirm.
     */
    TorqueTrainingListener listener;

    public TorqueConfigPopup(net.ZaldeVel.view.SimulatorApp host, boolean helixMode, TorqueTrainingListener listener) {
      // Passes 620 and 289 times Simulator.scale three times each, plus "popupTorque";
      // TorqueWindowBuilder later sizes and centres the window from the inherited width and
      // height.
      super(
        620 * net.ZaldeVel.menu.Simulator.scale,
        289 * net.ZaldeVel.menu.Simulator.scale,
        620 * net.ZaldeVel.menu.Simulator.scale,
        620 * net.ZaldeVel.menu.Simulator.scale,
        289 * net.ZaldeVel.menu.Simulator.scale,
        289 * net.ZaldeVel.menu.Simulator.scale,
        "popupTorque"
      );
      this.host = host;
      this.listener = listener;
      this.screen = host.getScreen();
      this.nifty = host.getNifty();
      bundle = net.ZaldeVel.i18n.Localization.getInstance().getBundle();

      this.helixMode = helixMode;
      

      // On a new instance popupElement is still null here. Each construction therefore registers a
      // popup definition with id getName2() + "Builder" and creates a popup from it with id
      // getName2(), the id the manager and listeners use.
      if (this.popupElement == null) {
        final PopupBuilder builder = new PopupBuilder(this.getName2() + "Builder");
        builder.childLayoutAbsolute();
        builder.registerPopup(this.nifty);
        this.popupElement = this.nifty.createPopupWithId(this.getName2() + "Builder", this.getName2());
      }

      // The window is built inside the popup element, so findNiftyControl on popupElement can find
      // every checkbox and dropdown it contains.
      if (this.element == null) {
        final TorqueWindowBuilder windowBuilder = new TorqueWindowBuilder(this, "windowTorque", this.bundle.getString("torqueConfiguration"));
        this.element = windowBuilder.build(this.nifty, this.screen, this.popupElement);
      }
      
      // The listeners act only while the manager reports the popup open under getName2(), the name
      // passed here.
      net.ZaldeVel.nifty.PopupManager2.getInstance().showPopup(this.screen, this.getName2(), this);

      /*** Populate the dropdowns. ***/
      
      this.populateDropDowns();
      
      /*** Update the content of the controls. ***/
      
      final CheckBox pitchHelixCheckBox = this.popupElement.findNiftyControl("checkBoxPitchHelix", CheckBox.class);
  	  // Each pair is loaded from one setting: the helix box gets the value and the me box its
  	  // negation, the state CheckBoxSyncListener then maintains.
  	  pitchHelixCheckBox.setChecked(net.ZaldeVel.config.Settings2.getInstance().isPitchByHelix());
      final CheckBox pitchMeCheckBox = this.popupElement.findNiftyControl("checkBoxPitchMe", CheckBox.class);
  	  pitchMeCheckBox.setChecked(!net.ZaldeVel.config.Settings2.getInstance().isPitchByHelix());

      final CheckBox nickHelixCheckBox = this.popupElement.findNiftyControl("checkBoxNickHelix", CheckBox.class);
  	  nickHelixCheckBox.setChecked(net.ZaldeVel.config.Settings2.getInstance().isNickByHelix());
      final CheckBox nickMeCheckBox = this.popupElement.findNiftyControl("checkBoxNickMe", CheckBox.class);
  	  nickMeCheckBox.setChecked(!net.ZaldeVel.config.Settings2.getInstance().isNickByHelix());

      
      final CheckBox rollHelixCheckBox = this.popupElement.findNiftyControl("checkBoxRollHelix", CheckBox.class);
  	  rollHelixCheckBox.setChecked(net.ZaldeVel.config.Settings2.getInstance().isRollByHelix());
      final CheckBox rollMeCheckBox = this.popupElement.findNiftyControl("checkBoxRollMe", CheckBox.class);
  	  rollMeCheckBox.setChecked(!net.ZaldeVel.config.Settings2.getInstance().isRollByHelix());

      final CheckBox rudderHelixCheckBox = this.popupElement.findNiftyControl("checkBoxRudderHelix", CheckBox.class);
  	  rudderHelixCheckBox.setChecked(net.ZaldeVel.config.Settings2.getInstance().isRudderByHelix());
      final CheckBox rudderMeCheckBox = this.popupElement.findNiftyControl("checkBoxRudderMe", CheckBox.class);
  	  rudderMeCheckBox.setChecked(!net.ZaldeVel.config.Settings2.getInstance().isRudderByHelix());
      
      // checkBoxReverse has no partner and no subscriber; it is read back only when Ok is clicked.
      final CheckBox reversedCheckBox = this.popupElement.findNiftyControl("checkBoxReverse", CheckBox.class);
  	  reversedCheckBox.setChecked(net.ZaldeVel.config.Settings2.getInstance().isReverse());

      final DropDown heightDropDown = this.popupElement.findNiftyControl("dropDownHeight", DropDown.class);
      // This runs after populateDropDowns, so the index has items to select; an area index of 2,
      // for example, selects "L".
      heightDropDown.selectItemByIndex(net.ZaldeVel.config.Settings2.getInstance().getHeightIndex());

      final DropDown viewDirectionDropDown = this.popupElement.findNiftyControl("dropDownViewDirection", DropDown.class);
      viewDirectionDropDown.selectItemByIndex(net.ZaldeVel.config.Settings2.getInstance().getViewDirectionIndex());

      final DropDown rotationSpeedDropDown = this.popupElement.findNiftyControl("dropDownRotationSpeed", DropDown.class);
      rotationSpeedDropDown.selectItemByIndex(net.ZaldeVel.config.Settings2.getInstance().getRotationSpeedIndex());

      final DropDown areaDropDown = this.popupElement.findNiftyControl("dropDownArea", DropDown.class);
      areaDropDown.selectItemByIndex(net.ZaldeVel.config.Settings2.getInstance().getAreaIndex());

      /*** Now register the callback and listeners for the buttons and the window. ***/

      this.checkBoxListener = new CheckBoxSyncListener(this);
      // The listeners are created only after the controls are filled, and each keeps a reference
      // to this popup to reach popupElement, listener and onChanged.
      this.buttonListener = new ButtonClickListener2(this);
      this.windowListener = new WindowClosedListener3(this);

      // Topics are element ids. One button subscriber serves both button ids and tells them apart
      // by id, and the window topic is the id given to TorqueWindowBuilder.
      this.nifty.subscribe(this.screen, "torqueButtonCancel", ButtonClickedEvent.class, this.buttonListener);
      this.nifty.subscribe(this.screen, "torqueButtonOk", ButtonClickedEvent.class, this.buttonListener);
      this.nifty.subscribe(this.screen, "windowTorque", WindowClosedEvent.class, this.windowListener);
      
      // All eight paired checkbox ids share one subscriber, which picks the partner from the
      // topic.
      this.nifty.subscribe(this.screen, "checkBoxPitchHelix", CheckBoxStateChangedEvent.class, this.checkBoxListener);
      this.nifty.subscribe(this.screen, "checkBoxPitchMe", CheckBoxStateChangedEvent.class, this.checkBoxListener);
      this.nifty.subscribe(this.screen, "checkBoxNickHelix", CheckBoxStateChangedEvent.class, this.checkBoxListener);
      this.nifty.subscribe(this.screen, "checkBoxNickMe", CheckBoxStateChangedEvent.class, this.checkBoxListener);
      this.nifty.subscribe(this.screen, "checkBoxRollHelix", CheckBoxStateChangedEvent.class, this.checkBoxListener);
      this.nifty.subscribe(this.screen, "checkBoxRollMe", CheckBoxStateChangedEvent.class, this.checkBoxListener);
      this.nifty.subscribe(this.screen, "checkBoxRudderHelix", CheckBoxStateChangedEvent.class, this.checkBoxListener);
      this.nifty.subscribe(this.screen, "checkBoxRudderMe", CheckBoxStateChangedEvent.class, this.checkBoxListener);

      /*** Assign the keyboard focus. ***/

      this.scheduleFocus("torqueButtonOk");

    }

    /**
     * Fills the four dropdowns in a fixed item order. Settings2 stores the selected index of each,
     * so the order here defines what saved indexes mean.
     */
    private void populateDropDowns() {
        final DropDown heightDropDown = this.popupElement.findNiftyControl("dropDownHeight", DropDown.class);
  	    // The first item comes from key "heightsListM1", so each dropdown index is one more than
  	    // the key suffix; for example, index 3 shows "heightsList2".
  	    final String[] heightsList = {
  	      this.bundle.getString("heightsListM1"),
  	      this.bundle.getString("heightsList0"),
  	      this.bundle.getString("heightsList1"),
  	      this.bundle.getString("heightsList2"),
  	      this.bundle.getString("heightsList3"),
  	      this.bundle.getString("heightsList4"),
  	      this.bundle.getString("heightsList5"),
  	      this.bundle.getString("heightsList6"),
  	      this.bundle.getString("heightsList7"),
  	      this.bundle.getString("heightsList8"),
  	      this.bundle.getString("heightsList9"),
  	      this.bundle.getString("heightsList10")
  	    };

  	    // The loop bounds are fixed at 12, 8 and 17, the array lengths. Adding or removing a key
  	    // means changing the bound too, or the loop either skips items or throws
  	    // ArrayIndexOutOfBoundsException.
  	    for (int i = 0; i < 12; i ++) {            
          heightDropDown.addItem(heightsList[i]);
  	    }

  	    final DropDown viewDirectionDropDown = this.popupElement.findNiftyControl("dropDownViewDirection", DropDown.class);

  	    final String[] viewsList = {
          this.bundle.getString("viewsList0"),
          this.bundle.getString("viewsList1"),
          this.bundle.getString("viewsList2"),
          this.bundle.getString("viewsList3"),
          this.bundle.getString("viewsList4"),
          this.bundle.getString("viewsList5"),
          this.bundle.getString("viewsList6"),
          this.bundle.getString("viewsList7")
        };
  	    
  	    for (int i = 0; i < 8; i ++) {
  	      viewDirectionDropDown.addItem(viewsList[i]);
  	    }

        final DropDown rotationSpeedDropDown = this.popupElement.findNiftyControl("dropDownRotationSpeed", DropDown.class);
  	    final String[] speedList = {
    	  this.bundle.getString("speedList0"),
    	  this.bundle.getString("speedList1"),
    	  this.bundle.getString("speedList2"),
    	  this.bundle.getString("speedList3"),
    	  this.bundle.getString("speedList4"),
    	  this.bundle.getString("speedList5"),
    	  this.bundle.getString("speedList6"),
    	  this.bundle.getString("speedList7"),
     	  this.bundle.getString("speedList8"),
    	  this.bundle.getString("speedList9"),
    	  this.bundle.getString("speedList10"),
    	  this.bundle.getString("speedList11"),
    	  this.bundle.getString("speedList12"),
    	  this.bundle.getString("speedList13"),
    	  this.bundle.getString("speedList14"),
    	  this.bundle.getString("speedList15"),
    	  this.bundle.getString("speedList16")
  	    };

  	    for (int i = 0; i < 17; i ++) {
  	      rotationSpeedDropDown.addItem(speedList[i]);
  	    }

        final DropDown areaDropDown = this.popupElement.findNiftyControl("dropDownArea", DropDown.class);
  	    // Area sizes are literal strings, not bundle keys, so they show the same in every locale;
  	    // index 0 is "S" and index 3 is "XL".
  	    areaDropDown.addItem("S");
  	    areaDropDown.addItem("M");
  	    areaDropDown.addItem("L");
  	    areaDropDown.addItem("XL");
    }

  /**
   * Closes this popup through PopupManager2 by its getName2() id; both button paths and the
   * window-close listener call it.
   */
  @Override
  public final void onChanged() {
    net.ZaldeVel.nifty.PopupManager2.getInstance().closePopup(this.getName2());
  }
}

/*
 * Opens a window for editing the shadow options held by RenderSettings. The constructor registers
 * a popup, builds the window into it, shows it through PopupManager2, fills each control from
 * RenderSettings, and only then subscribes listeners for the OK button, the Cancel button and the
 * window close. OK runs applySettings, which reads the controls back, hands them to RenderSettings
 * in one call, closes the popup and shows an info message. Cancel and the window close event only
 * close the popup. Controls are found by id, so the ids used here must match the ones the builders
 * assign.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.Nifty;
import de.lessvoid.nifty.builder.PopupBuilder;
import de.lessvoid.nifty.controls.ButtonClickedEvent;
import de.lessvoid.nifty.controls.CheckBox;
import de.lessvoid.nifty.controls.DropDown;
import de.lessvoid.nifty.controls.TextField;
import de.lessvoid.nifty.controls.WindowClosedEvent;
import de.lessvoid.nifty.elements.Element;
import de.lessvoid.nifty.screen.Screen;

import java.util.ResourceBundle;

import org.bushe.swing.event.EventTopicSubscriber;

import net.ZaldeVel.view.SimulatorApp;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.i18n.Localization;
import net.ZaldeVel.nifty.PopupManager2;
import net.ZaldeVel.config.RenderSettings;

public final class ShadowSettingsPopup extends BasePopup {
	private Screen screen;
	private Nifty nifty;
	/**
	 * Read by ShadowWindowBuilder to centre the window on the host's root element.
	 */
	SimulatorApp host;
	/**
	 * Read by the builders through their parent chain for titles and captions; taken once per
	 * popup from Localization.
	 */
	ResourceBundle bundle;

	private EventTopicSubscriber buttonListener;
	private EventTopicSubscriber windowListener;
	/**
	 * The registered popup element; every control is looked up beneath it by id.
	 */
	Element popupElement = null;

	/**
	 * Becomes true once both numbers parse in applySettings; while it is true, applySettings does
	 * nothing.
	 */
	boolean applying = false;

	public ShadowSettingsPopup(SimulatorApp sa) {
		super(320*Simulator.scale, 520*Simulator.scale,
			  320*Simulator.scale, 320*Simulator.scale,
			  520*Simulator.scale, 520*Simulator.scale
			  , "popupShadow");
		// Set first, because the screen and Nifty instance both come from the host.
		host = sa;
		screen = host.getScreen();
		nifty = host.getNifty();
		bundle = Localization.getInstance().getBundle();

		// The field initializer runs after super returns, so this test sees null and each new
		// instance registers its own popup, with a builder id made by appending "Builder" to
		// getName2().
		if ( popupElement == null ) {
			PopupBuilder pb = new PopupBuilder(getName2() + "Builder");
			pb.childLayoutAbsolute();
			pb.registerPopup(nifty);
			// The popup is created under getName2(), the same name PopupManager2 uses to show it,
			// check whether it is open, and close it.
			popupElement = nifty.createPopupWithId(getName2() + "Builder", getName2());
		}

		// element is inherited; the window is built into popupElement only while element is still
		// null.
		if ( element == null ) {
			element = new ShadowWindowBuilder(this, "windowShadow", bundle.getString("shadowConfiguration")).build
				(nifty, screen, popupElement);
		}

		// Shown under getName2(); both listeners check this same name before acting.
		PopupManager2.getInstance().showPopup(screen, getName2(), this);

		// Items must exist before the selection by index below, because the stored value is
		// treated as a position in this list.
		addEdgeFilterItems();

		DropDown dd = popupElement.findNiftyControl("dropDownEdgeFiltering", DropDown.class);
		// The stored edge filter value is used directly as a list index: 0 selects "Nearest" and 3
		// selects "PCF4".
		dd.selectItemByIndex(RenderSettings.getInstance().getEdgeFilter());

		TextField tf = popupElement.findNiftyControl("shadowIntensity", TextField.class);
		// The number is written in its default string form, which applySettings parses back with
		// Float.parseFloat when OK is pressed.
		tf.setText(RenderSettings.getInstance().getShadowIntensity() + "");
		tf = popupElement.findNiftyControl("shadowLambda", TextField.class);
		tf.setText(RenderSettings.getInstance().getShadowLambda() + "");

		// Each object has a receive checkbox and a cast checkbox, except symbol and line, which
		// have only cast ones, both here and in applySettings.
		CheckBox cb = popupElement.findNiftyControl("checkBoxReceiveShadowHeli", CheckBox.class);
		cb.setChecked(RenderSettings.getInstance().isReceiveShadowHeli());
		cb = popupElement.findNiftyControl("checkBoxCastShadowHeli", CheckBox.class);
		cb.setChecked(RenderSettings.getInstance().isCastShadowHeli());

		cb = popupElement.findNiftyControl("checkBoxReceiveShadowBox", CheckBox.class);
		cb.setChecked(RenderSettings.getInstance().isReceiveShadowBox());
		cb = popupElement.findNiftyControl("checkBoxCastShadowBox", CheckBox.class);
		cb.setChecked(RenderSettings.getInstance().isCastShadowBox());

		cb = popupElement.findNiftyControl("checkBoxReceiveShadowBall", CheckBox.class);
		cb.setChecked(RenderSettings.getInstance().isReceiveShadowBall());
		cb = popupElement.findNiftyControl("checkBoxCastShadowBall", CheckBox.class);
		cb.setChecked(RenderSettings.getInstance().isCastShadowBall());

		cb = popupElement.findNiftyControl("checkBoxReceiveShadowBalloon", CheckBox.class);
		cb.setChecked(RenderSettings.getInstance().isReceiveShadowBalloon());
		cb = popupElement.findNiftyControl("checkBoxCastShadowBalloon", CheckBox.class);
		cb.setChecked(RenderSettings.getInstance().isCastShadowBalloon());

		cb = popupElement.findNiftyControl("checkBoxReceiveShadowCage", CheckBox.class);
		cb.setChecked(RenderSettings.getInstance().isReceiveShadowCage());
		cb = popupElement.findNiftyControl("checkBoxCastShadowCage", CheckBox.class);
		cb.setChecked(RenderSettings.getInstance().isCastShadowCage());

		cb = popupElement.findNiftyControl("checkBoxReceiveShadowPylon", CheckBox.class);
		cb.setChecked(RenderSettings.getInstance().isReceiveShadowPylon());
		cb = popupElement.findNiftyControl("checkBoxCastShadowPylon", CheckBox.class);
		cb.setChecked(RenderSettings.getInstance().isCastShadowPylon());

		cb = popupElement.findNiftyControl("checkBoxReceiveShadowBasket", CheckBox.class);
		cb.setChecked(RenderSettings.getInstance().isReceiveShadowBasket());
		cb = popupElement.findNiftyControl("checkBoxCastShadowBasket", CheckBox.class);
		cb.setChecked(RenderSettings.getInstance().isCastShadowBasket());

		cb = popupElement.findNiftyControl("checkBoxReceiveShadowRotor", CheckBox.class);
		cb.setChecked(RenderSettings.getInstance().isReceiveShadowRotor());
		cb = popupElement.findNiftyControl("checkBoxCastShadowRotor", CheckBox.class);
		cb.setChecked(RenderSettings.getInstance().isCastShadowRotor());

		cb = popupElement.findNiftyControl("checkBoxCastShadowSymbol", CheckBox.class);
		cb.setChecked(RenderSettings.getInstance().isCastShadowSymbol());

		cb = popupElement.findNiftyControl("checkBoxCastShadowLine", CheckBox.class);
		cb.setChecked(RenderSettings.getInstance().isCastShadowLine());

		// The listeners are created after every control is filled; one button subscriber serves
		// both buttons and tells them apart by button id.
		buttonListener = new ButtonClickedSubscriber(this);
		windowListener = new WindowClosedSubscriber(this);

		// Subscriptions are made per element id on this screen, so the ids must match the buttons
		// and the window built by the builders.
		nifty.subscribe(screen, "shadowButtonCancel", ButtonClickedEvent.class, buttonListener);
		nifty.subscribe(screen, "shadowButtonOk", ButtonClickedEvent.class, buttonListener);
		nifty.subscribe(screen, "windowShadow", WindowClosedEvent.class, windowListener);

		// Passes the OK button id to the inherited scheduleFocus.
		scheduleFocus("shadowButtonOk");
	}

	/**
	 * Adds six edge filter names in a fixed order. That order is the mapping between the stored
	 * index and each name, so reordering the array changes which filter a given index selects.
	 */
	private void addEdgeFilterItems() {
		DropDown dd = popupElement.findNiftyControl("dropDownEdgeFiltering", DropDown.class);
		String[] edge_filters = {"Nearest", "Bilinear", "Dither", "PCF4", "PCF-Poisson", "PCF8"};

		for ( int i = 0; i < edge_filters.length; i++ ) {
			dd.addItem(edge_filters[i]);
		}
	}

	/**
	 * Closes the popup by name through PopupManager2. It is used for Cancel, for the window close
	 * event and at the end of applySettings, and it applies nothing by itself.
	 */
	@Override
	public final void onChanged() {
		PopupManager2.getInstance().closePopup(getName2());
	}

	/**
	 * Reads every control and commits all values to RenderSettings in a single call. Both numbers
	 * are parsed before anything else, so a parse exception leaves RenderSettings unchanged.
	 */
	void applySettings() {
		if ( applying == false ) {
			DropDown dd = popupElement.findNiftyControl("dropDownEdgeFiltering", DropDown.class);
			// The selected index is passed to RenderSettings as is, in the order set by
			// addEdgeFilterItems.
			int edge_filtering_index = dd.getSelectedIndex();

			TextField tf = popupElement.findNiftyControl("shadowLambda", TextField.class);
			// parseFloat throws on empty or non-numeric text; applying is set only after both parse,
			// so OK can be pressed again once the text is corrected.
			float shadow_lambda = Float.parseFloat(tf.getRealText());

			tf = popupElement.findNiftyControl("shadowIntensity", TextField.class);
			float shadow_intensity = Float.parseFloat(tf.getRealText());
			// Set only after both parses succeed, so the guard stays open after a failed parse.
			applying = true;

			CheckBox cb = popupElement.findNiftyControl("checkBoxReceiveShadowHeli", CheckBox.class);
			boolean receive_shadow_heli = cb.isChecked();
			cb = popupElement.findNiftyControl("checkBoxCastShadowHeli", CheckBox.class);
			boolean cast_shadow_heli = cb.isChecked();

			cb = popupElement.findNiftyControl("checkBoxReceiveShadowBox", CheckBox.class);
			boolean receive_shadow_box = cb.isChecked();
			cb = popupElement.findNiftyControl("checkBoxCastShadowBox", CheckBox.class);
			boolean cast_shadow_box = cb.isChecked();

			cb = popupElement.findNiftyControl("checkBoxReceiveShadowBall", CheckBox.class);
			boolean receive_shadow_ball = cb.isChecked();
			cb = popupElement.findNiftyControl("checkBoxCastShadowBall", CheckBox.class);
			boolean cast_shadow_ball = cb.isChecked();

			cb = popupElement.findNiftyControl("checkBoxReceiveShadowBalloon", CheckBox.class);
			boolean receive_shadow_balloon = cb.isChecked();
			cb = popupElement.findNiftyControl("checkBoxCastShadowBalloon", CheckBox.class);
			boolean cast_shadow_balloon = cb.isChecked();

			cb = popupElement.findNiftyControl("checkBoxReceiveShadowCage", CheckBox.class);
			boolean receive_shadow_cage = cb.isChecked();
			cb = popupElement.findNiftyControl("checkBoxCastShadowCage", CheckBox.class);
			boolean cast_shadow_cage = cb.isChecked();

			cb = popupElement.findNiftyControl("checkBoxReceiveShadowPylon", CheckBox.class);
			boolean receive_shadow_pylon = cb.isChecked();
			cb = popupElement.findNiftyControl("checkBoxCastShadowPylon", CheckBox.class);
			boolean cast_shadow_pylon = cb.isChecked();

			cb = popupElement.findNiftyControl("checkBoxReceiveShadowBasket", CheckBox.class);
			boolean receive_shadow_basket = cb.isChecked();
			cb = popupElement.findNiftyControl("checkBoxCastShadowBasket", CheckBox.class);
			boolean cast_shadow_basket = cb.isChecked();

			cb = popupElement.findNiftyControl("checkBoxReceiveShadowRotor", CheckBox.class);
			boolean receive_shadow_rotor = cb.isChecked();
			cb = popupElement.findNiftyControl("checkBoxCastShadowRotor", CheckBox.class);
			boolean cast_shadow_rotor = cb.isChecked();

			cb = popupElement.findNiftyControl("checkBoxCastShadowSymbol", CheckBox.class);
			boolean cast_shadow_symbol = cb.isChecked();

			cb = popupElement.findNiftyControl("checkBoxCastShadowLine", CheckBox.class);
			boolean cast_shadow_line = cb.isChecked();

			// Arguments are positional and must follow applyShadowSettings' parameter order. For
			// each object, cast comes before receive, and line comes before rotor here rather than
			// in the order the controls are read above.
			RenderSettings.getInstance().applyShadowSettings(
					cast_shadow_heli, receive_shadow_heli,
					cast_shadow_box, receive_shadow_box,
					cast_shadow_ball, receive_shadow_ball,
					cast_shadow_balloon, receive_shadow_balloon,
					cast_shadow_cage, receive_shadow_cage,
					cast_shadow_pylon, receive_shadow_pylon,
					cast_shadow_basket, receive_shadow_basket,
					cast_shadow_line,
					cast_shadow_rotor, receive_shadow_rotor,
					cast_shadow_symbol,
					shadow_lambda, shadow_intensity, edge_filtering_index
					);

			// Closes the popup first, then shows an info message using the bundle's
			// "warningShadow" entry.
			onChanged();
			MessageDialog.getInstance().showInfo(bundle.getString("warningShadow"));
		}
	}
}

/*
 * Configures the load dialog's filter control entirely through named parameters holding localized
 * labels.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.ControlBuilder;

final class FilterOptionsBuilder extends ControlBuilder {

	FilterOptionsBuilder(LoadContentBuilder content, String id, String filterPanelId) {
		
		// Parameters come in three groups, each with a titleN and option labels textNM: group 0 is
		// model type, group 1 is engine and group 2 is size. Option 0 of each group reuses the
		// filterAll string. The fourth engine option, text13, is fixed English text rather than a
		// bundle lookup, so it stays the same in every locale. The control reads these by name, so
		// keys and numbering must stay in step with it.
		super(id, filterPanelId);
		set("theTitle", content.panelBuilder.windowBuilder.popup.strings.getString("filter"));
		
		set("title0", content.panelBuilder.windowBuilder.popup.strings.getString("filterType"));
		set("text00", content.panelBuilder.windowBuilder.popup.strings.getString("filterAll"));
		set("text01", content.panelBuilder.windowBuilder.popup.strings.getString("filterScale"));
		set("text02", content.panelBuilder.windowBuilder.popup.strings.getString("filterTrainer"));
		set("text03", content.panelBuilder.windowBuilder.popup.strings.getString("filterGreaterEqual2Rotors"));
		
		set("title1", content.panelBuilder.windowBuilder.popup.strings.getString("filterEngine"));
		set("text10", content.panelBuilder.windowBuilder.popup.strings.getString("filterAll"));
		set("text11", content.panelBuilder.windowBuilder.popup.strings.getString("filterElectric"));
		set("text12", content.panelBuilder.windowBuilder.popup.strings.getString("filterGasoline"));
		set("text13", "No Engine");
		
		set("title2", content.panelBuilder.windowBuilder.popup.strings.getString("filterSize"));
		set("text20", content.panelBuilder.windowBuilder.popup.strings.getString("filterAll"));
		set("text21", content.panelBuilder.windowBuilder.popup.strings.getString("filterSmall"));
		set("text22", content.panelBuilder.windowBuilder.popup.strings.getString("filter450"));
		set("text23", content.panelBuilder.windowBuilder.popup.strings.getString("filter500"));
		set("text24", content.panelBuilder.windowBuilder.popup.strings.getString("filter600"));
		set("text25", content.panelBuilder.windowBuilder.popup.strings.getString("filter700"));
	}

}

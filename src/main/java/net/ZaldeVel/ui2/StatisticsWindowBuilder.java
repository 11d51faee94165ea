/*
 * Builds the statistics popup window at the popup's own width and height and fills it with
 * StatisticsContentPanel.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.window.builder.WindowBuilder;

final class StatisticsWindowBuilder extends WindowBuilder {
  StatisticsPopup screen;
 
  StatisticsWindowBuilder(final StatisticsPopup window, final String windowId, final String title) {
    super(windowId, title );
	
	// This must be set before the content panel is built, because its children read screen.bundle
	// through this field.
	screen = window;
	
	set("revert","false");
    set("drop","false");
	set("hideOnClose", "true");
	focusable(false);

    // center the window on the display
    x(window.statsHost.getRootElement() .getWidth()/2 - (window.width)/2 +"px");
    y(window.statsHost.getRootElement().getHeight()/2 - (window.height)/2 +"px");
    width(window.width +"px");
    height(window.height +"px");

    panel(new StatisticsContentPanel(this));
  }
}

package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;

import net.ZaldeVel.common.Display;

/**
 * Web button; childClip keeps a label too long for the narrow width from drawing outside the
 * button.
 */
final class WebButtonBuilder extends ButtonBuilder {

	WebButtonBuilder(ButtonBarPanelBuilder parent, String id, String text, boolean small) {
		
		super(id, text);
		
		alignRight();
		childClip(true);
		width((small ? 225 : 300) * Display.scale + "px");
		height(22 * Display.scale + "px");
		
		focusable(false);
		
		marginLeft(5 * Display.scale + "px");
	}

}

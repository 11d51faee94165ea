/*
 * Base for fixed-size warning popups: it passes one width and one height for every size BasePopup
 * takes, reports them through getWidth3 and getHeight3, does nothing on drag, and blocks
 * CursorManager input while shown. showClamped sets the block after the base show and hide2 clears
 * it after the base hide, so input comes back only once hide2 has run.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.Nifty;
import de.lessvoid.nifty.elements.Element;
import de.lessvoid.nifty.screen.Screen;

import net.ZaldeVel.view.CursorManager;
import net.ZaldeVel.view.SimulatorApp;

public abstract class WarningPopup extends BasePopup {
	Screen screen;
	Nifty nifty;
	SimulatorApp guiHost;
	Element popupElement;

	public WarningPopup(final int width, final int height, final SimulatorApp guiHost,
		final Element popupElement) {
		// The arguments are width, height, width, width, height, height, so every width BasePopup
		// receives is the same and every height is the same.
		super(width, height, width, width, height, height, "popupWarning");

		this.guiHost = guiHost;
		this.popupElement = popupElement;

		this.screen = guiHost.getScreen();
		this.nifty = guiHost.getNifty();
	}

	@Override
	public final float getWidth3() {
		return this.width;
	}

	@Override
	public final float getHeight3() {
		return this.height;
	}

	@Override
	public final void onDragged(final float newX, final float newY) {}

	@Override
	public final void hide2() {
		super.hide2();
		CursorManager.getInstance().setInputBlocked(false);
	}

	@Override
	public final void showClamped() {
		super.showClamped();
		CursorManager.getInstance().setInputBlocked(true);
	}
}

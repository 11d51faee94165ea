/*
 * Shows a resizable file selection popup and forwards the user's choice. The constructor registers
 * and creates a Nifty popup, then builds the window with a file selector control into it. It then
 * registers itself as that control's observer, subscribes to the window's close event and shows
 * the popup through PopupManager2. A selection closes the popup and then passes the result to the
 * listener given to setListener. The closed flag, set when the window is closed, stops later
 * selections from being forwarded.
 */
package net.ZaldeVel.ui;

import static net.ZaldeVel.menu.Simulator.scale;

import de.lessvoid.nifty.Nifty;
import de.lessvoid.nifty.builder.PopupBuilder;
import de.lessvoid.nifty.controls.WindowClosedEvent;
import de.lessvoid.nifty.controls.window.builder.WindowBuilder;
import de.lessvoid.nifty.elements.Element;
import de.lessvoid.nifty.screen.Screen;

import java.io.File;
import java.util.ResourceBundle;

import net.ZaldeVel.nifty.FileSelectionController;
import net.ZaldeVel.nifty.FileSelectionListener;
import net.ZaldeVel.nifty.PopupManager2;
import net.ZaldeVel.i18n.Localization;
import net.ZaldeVel.ui2.ResizableElement;
import net.ZaldeVel.view.SimulatorApp;

import org.bushe.swing.event.EventTopicSubscriber;

public final class FileSelectPopup extends ResizableElement implements
		FileSelectionListener {

	private Screen screen;
	private Nifty nifty;
	SimulatorApp host;

	ResourceBundle bundle;
	private EventTopicSubscriber windowClosedSubscriber;
	private Element popup = null;
	
	FileSelectionListener listener;
	String filterText;
	String filterEnding;
	private String title;
	String openButtonText;
	
	/**
	 * Set by the window-closed subscriber; once it is true, onFilesSelected ignores any further
	 * selection.
	 */
	boolean closed = false;

	public FileSelectPopup(	final SimulatorApp host, final String title, 
			final String filterText, final String filterEnding, final String openButtonText) {
		super(620 * scale, 400 * scale, 300 * scale, 300 * scale, 400 * scale,
				400 * scale, "popupFile");

		this.host = host;
		this.filterText = filterText;
		this.filterEnding = filterEnding;
		this.openButtonText = openButtonText;
		this.title = title;
		
		screen = host.getScreen();
		nifty = host.getNifty();

		bundle = Localization.getInstance().getBundle();
		if (popup == null) {

			// create popup
			final PopupBuilder popupBuilder = new PopupBuilder(getName2() + "Builder");
			popupBuilder.childLayoutAbsolute();
			popupBuilder.registerPopup(nifty);
			popup = nifty.createPopupWithId(getName2() + "Builder", getName2());
		}

		// element is inherited; the window and its observer wiring are set up only when it is not
		// yet set.
		if (element == null) {
			// create popup window
			final WindowBuilder windowBuilder = new FileSelectWindowBuilder(
					this, "windowFile", title);
			element = windowBuilder.build(nifty, screen, popup);

			// The observer can be set only after build, because the fileSelector control exists
			// only once the window has been built into the popup.
			final FileSelectionController controller = popup.findControl(
					"fileSelector", FileSelectionController.class);
			controller.setFileSelectorObserver(this);

		}
		windowClosedSubscriber = new FileWindowClosedSubscriber(this);
		nifty.subscribe(screen, "windowFile",
				WindowClosedEvent.class, windowClosedSubscriber);

		// Show popup
		PopupManager2.getInstance().showPopup(screen, getName2(), this);

		nifty.findPopupByName(getName2()).findControl("fileSelector",
				FileSelectionController.class);
	}

	@Override
	public final void onChanged() {
		PopupManager2.getInstance().closePopup(getName2());
	}

	public final void setListener(final FileSelectionListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onFilesSelected(final boolean confirmed,
			final File directory, final File file) {

		// The popup is closed before the listener is called, so the listener always runs with the
		// popup already closed.
		if (closed == false) {
			onChanged();
			if (listener != null) {
				listener.onFilesSelected(confirmed, directory, file);
			}
		}
	}

	/**
	 * Points the file selector at the given directory path; this relies on the popup created in
	 * the constructor.
	 */
	public final void setDirectory2(final String directory) {
		final FileSelectionController fileSelector = popup.findControl(
				"fileSelector", FileSelectionController.class);
		fileSelector.setDirectory(new File(directory));
	}
}

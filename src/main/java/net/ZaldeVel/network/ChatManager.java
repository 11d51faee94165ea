/*
 * Keeps the last 50 chat lines in a ring buffer and mirrors them into a lazily created ChatWindow.
 * Lines enter through addChatLine or addSystemLine, and each call rebuilds the displayed text
 * through refresh. The shared instance must get init before show, because show builds the window
 * from the stored screen and name. Window queries return 0 or false until that window exists.
 */
package net.ZaldeVel.network;

import de.lessvoid.nifty.controls.CheckBox;
import de.lessvoid.nifty.controls.ScrollPanel;
import de.lessvoid.nifty.elements.render.TextRenderer;
import net.ZaldeVel.config.Settings;
import net.ZaldeVel.view.SimulatorApp;

public final class ChatManager {
	/**
	 * Creates the single instance on first use; later calls return the same object.
	 */
	public static ChatManager getInstance() {
		if (instance == null) {
			instance = new ChatManager();
		}
		return instance;
	}

	public final void init(SimulatorApp screen, String name) {
		this.screen = screen;
		this.localName = name;
	}

	/**
	 * Empty text or name drops the line without touching the buffer; a null argument throws
	 * NullPointerException.
	 */
	public final void addChatLine(String name, String text) {
		if (text.length() <= 0) {
			return;
		} else if (name.length() <= 0) {
			return;
		} else {
			// The head advances before writing, so the first line lands in slot 1 and slot 0 is
			// filled only after wrapping from 49.
			this.head += 1;
			if (this.head >= 50) {
				this.head = 0;
			}
			this.lines[this.head].visible = true;
			this.lines[this.head].text = text;
			this.lines[this.head].name = name;
			refresh();
		}
	}

	public final void addSystemLine(String name, String text) {
		if (text.length() <= 0) {
			return;
		} else if (name.length() <= 0) {
			return;
		} else {
			this.head += 1;
			if (this.head >= 50) {
				this.head = 0;
			}
			this.lines[this.head].visible = false;
			this.lines[this.head].text = text;
			this.lines[this.head].name = name;
			refresh();
		}
	}

	public final void refresh() {
		String cnt = "";
		// The first loop reads slots after head and the second reads slots up to head, so output
		// runs oldest to newest; with head 3 the order is 4 to 49, then 0 to 3.
		for (int i = this.head + 1; i < 50; i++) {
			if (this.lines[i].text.length() > 0) {
				cnt = cnt + "<" + this.lines[i].name + "> " + this.lines[i].text + "\n";
			}
		}
		for (int i = 0; i <= this.head; i++) {
			if (this.lines[i].text.length() > 0) {
				cnt = cnt + "<" + this.lines[i].name + "> " + this.lines[i].text + "\n";
			}
		}
		if (this.chatWindow != null) {
			if (cnt.length() > 0) {
				// The substring drops the final newline added after the last line.
				this.chatWindow.chatText.getRenderer(TextRenderer.class).setText(cnt.substring(0, cnt.length() - 1));
				this.chatWindow.chatText.setWidth(this.chatWindow.chatText.getParent().getWidth() - 4);
				this.chatWindow.chatText.resetLayout();
				int height = this.chatWindow.scrollPanel.getNiftyControl(ScrollPanel.class).getHeight();
				// Setting the position past the panel height scrolls to the newest line.
				this.chatWindow.scrollPanel.getNiftyControl(ScrollPanel.class).setVerticalPos(height + 10000);
				this.chatWindow.scrollPanel.getNiftyControl(ScrollPanel.class).setFocusable(true);
				// Bring the chat window up when the chat checkbox is checked
				if (this.chatWindow.screen.findNiftyControl("chat_checkbox", CheckBox.class).isChecked()) {
					this.chatWindow.showClamped();
				}
			}
		}
	}

	public final void show() {
		if (this.chatWindow == null) {
			// Window position and size come from Settings only on first creation.
			this.chatWindow = new ChatWindow(this.localName, this.screen, Settings.getInstance().getChatWindowX(), Settings.getInstance().getChatWindowY(), Settings.getInstance().getChatWindowWidth(), Settings.getInstance().getChatWindowHeight());
		}
		this.chatWindow.showClamped();
	}

	public final boolean hasFocus() {
		if (this.chatWindow == null) {
			return false;
		}
		return this.chatWindow.inputField.hasFocus();
	}

	public final void hide() {
		if (this.chatWindow != null) {
			this.chatWindow.hide2();
		}
	}

	/**
	 * This getter and the three below return 0 while no window has been created.
	 */
	public final float getWindowX() {
		if (this.chatWindow != null) {
			return this.chatWindow.getX();
		}
		return 0.0F;
	}

	public final float getWindowY() {
		if (this.chatWindow != null) {
			return this.chatWindow.getY();
		}
		return 0.0F;
	}

	public final float getWindowWidth() {
		if (this.chatWindow != null) {
			return this.chatWindow.getWidth3();
		}
		return 0.0F;
	}

	public final float getWindowHeight() {
		if (this.chatWindow != null) {
			return this.chatWindow.getHeight3();
		}
		return 0.0F;
	}

	public final void tick() {
		// Each tick lets the window send its pending input.
		if (this.chatWindow != null) {
			this.chatWindow.sendMessage();
		}
	}

	public final ChatWindow getWindow() {
		return this.chatWindow;
	}

	private static ChatManager instance;
	private ChatManager() {
		this.lines = new ChatLine[50];
		for (int i = 0; i < 50; i++) {
			this.lines[i] = new ChatLine();
		}
	}

	private ChatLine[] lines;

	private int head = 0;
	private String localName;
	private ChatWindow chatWindow = null;
	private SimulatorApp screen;
}

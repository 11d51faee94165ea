/*
 * Callback for menu events: an item chosen by index, cancel, open, close and entered text.
 */
package net.ZaldeVel.nifty;

public interface MenuActionListener {

	public void onItemSelected(int index);
	public void onCancel();
	public void onOpen();
	public void onClose();
	public void onText(String text);
}

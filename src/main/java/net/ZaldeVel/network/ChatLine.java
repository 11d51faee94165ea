/*
 * Mutable record of one chat line: sender name, message text and a visibility flag.
 */
package net.ZaldeVel.network;

public final class ChatLine {

	public String name = "";
	public String text = "";
	public boolean visible = false;
}

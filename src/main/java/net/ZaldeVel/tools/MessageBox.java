package net.ZaldeVel.tools;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * Shows a message in a dialog over the given component, as an error or as a plain message.
 */
public final class MessageBox
{
	public MessageBox(Component parent, String message, boolean error)
	{
		// The dialog is modal, so the constructor returns only after the user closes it.
		JOptionPane.showMessageDialog(parent, message, "", error ? JOptionPane.ERROR_MESSAGE : JOptionPane.INFORMATION_MESSAGE);
	}
}

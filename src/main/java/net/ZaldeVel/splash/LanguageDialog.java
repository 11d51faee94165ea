/*
 * Shows a modal, always-on-top dialog with one flag button for each language Localization reports.
 * The buttons sit in a grid three columns wide, and each flag image is loaded from the images path
 * using the language code. Clicking a button stores that button's position as the language index
 * and closes the dialog.
 */
package net.ZaldeVel.splash;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

import net.ZaldeVel.i18n.Localization;
import net.ZaldeVel.paths.FilePaths;

public final class LanguageDialog
	extends JDialog
	implements ActionListener
{
	private JButton[]					buttons;
	private JPanel						panel;

	public LanguageDialog()
	{
		buildUI();
	}

	private void buildUI()
	{
		int description_keys;
		int row_count;
		
        setModal(true);
        setAlwaysOnTop(true);
		panel = new JPanel();
		description_keys = Localization.getInstance().getLanguageCount();
		buttons = new JButton[description_keys];
		// Rows are rounded up so every button fits: 7 languages give ceil(7/3) = 3 rows.
		row_count = (int)Math.ceil(((double)description_keys)/3);
		panel.setLayout(new GridLayout(row_count, 3));
		panel.setBorder(BorderFactory.createTitledBorder("Language selection / Sprachauswahl"));
		for (int n = 0; n < description_keys; n++)
		{
			buttons[n] = new JButton(new ImageIcon(FilePaths.getImagesPath()+"/flag_"+Localization.getInstance().getLanguageCode(n)+".jpg"));
			buttons[n].setFocusable(false);
			buttons[n].addActionListener(this);
			buttons[n].setPreferredSize(new Dimension(150,100));
			panel.add(buttons[n]);
		}
		add(panel);
		setTitle("Language selection");
		try
		{
			Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
			setLocationRelativeTo(null);
			setLocation(50,50);
		}
		catch (Exception ex)
		{}

		pack();
	}

	@Override
	public final void actionPerformed(ActionEvent e)
	{
		// Finds the clicked button by identity; its array position equals the index given to
		// getLanguageCode when the button was built.
		for (int n = 0; n < buttons.length; n++)
		{
			if (e.getSource() == buttons[n])
			{
				Localization.getInstance().setLanguageIndex(n);
				dispose();
				break;
			}
		}
	}
}

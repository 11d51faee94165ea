package net.ZaldeVel.config;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;

import net.ZaldeVel.joystick.ControllerDevice;

/**
 * This class presents a dialog for the selection of the controller
 */
public final class ControllerSelectDialog extends JDialog implements 
        ActionListener, WindowListener {
    // Label for text
    private JLabel         label;
    // Pane for all components
    private Container      contentPane;
    // Box with device names
    private JComboBox      controllerBox;
    // Button to accept selectiion
    private JButton        okButton;
    // true for using as default device
    private JCheckBox      standardCheck;
    // Selected device
    private ControllerDevice selectedController;
    // Connected devices
    private HashMap        controllers;

    /**
     * Constructor
     * @param parent Parent window (maybe null)
     * @param controllers the controller list
     */
    public ControllerSelectDialog(Frame parent, HashMap controllers) {
        // The parent argument is ignored; the dialog is ownerless and relies on always-on-top to
        // stay visible.
        super((Frame)null);
        this.controllers = controllers;
        setTitle("Select Controller");
        setAlwaysOnTop(true);
        setLayout(new GridLayout(5, 1));
        // Modal, so setVisible(true) blocks the caller until dispose() from the OK button or from
        // closing the window.
        setModal(true);

        // Build the dialog
        contentPane = getContentPane();
        contentPane.setLayout(new GridBagLayout());

        // Create all components
        label = new JLabel("Select the controller for this session");

        // "OK" button
        okButton = new JButton("OK");
        Dimension size = new Dimension(140, 23);
        okButton.setMinimumSize(size);
        okButton.setPreferredSize(size);
        
        // Standard controller check box
        standardCheck = new JCheckBox();
        JLabel standardLabel = new JLabel("Use as standard controller if connected");

        // Add event listeners
        okButton .addActionListener(this);

        // Create box with possible selections
        controllerBox = new JComboBox();
        // Items are the map keys in HashMap iteration order, so the default selection is not
        // predictable. An empty map makes setSelectedIndex(0) throw.
        Set keys = controllers.entrySet();
        for(Iterator iterator = keys.iterator(); iterator.hasNext();) {
            controllerBox.addItem(((Map.Entry)iterator.next()).getKey());            
        }
        // Set before the listener is attached, so this selection does not reach actionPerformed;
        // the selected controller is therefore assigned directly below.
        controllerBox.setSelectedIndex(0);
        controllerBox.addActionListener(this);
        // Select first device as default
        selectedController = (ControllerDevice)controllers.get(
                                controllerBox.getSelectedItem());

        // Arrange the components inside the pane
        contentPane.add(label,      createConstraints(1, 0));
        contentPane.add(controllerBox, createConstraints(2, 0));
        
        // Cells are placed in a grid: the check box sits at x=0 and its label at x=1 on the row
        // below the combo box.
        contentPane.add(standardCheck, createConstraints(0, 1));
        contentPane.add(standardLabel, createConstraints(1, 1));
        contentPane.add(okButton,   createConstraints(1, 2));

        // Dispose the dialog when it is closed
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        // Center the dialog to the screen (in the middle)
        Dimension scrSize = Toolkit.getDefaultToolkit().getScreenSize();
        // The explicit setLocation below overrides this centering. It uses the preferred size from
        // before pack(), and pack() does not move the window.
        setLocationRelativeTo(null);
        setLocation((int)(scrSize.getWidth() /2 - getPreferredSize().width /2),
                    (int)(scrSize.getHeight()/2 - getPreferredSize().height/2));
        pack();
        // Set focus to OK button
        okButton.requestFocus();
    }

    /**
     * React to action events
     * @param event Event that should be handled
     */
    @Override
    public void actionPerformed(ActionEvent event) {
        
        // Device selection has changed
        if(event.getSource() == controllerBox) {
            
            // Find correct device
            selectedController = (ControllerDevice)controllers.get(
                                    controllerBox.getSelectedItem());
        }

        // Hide dialog if button has been hit
        else if(event.getSource() == okButton) {
            // Closing the window also disposes the dialog (DISPOSE_ON_CLOSE), leaving whatever
            // device was last selected in the box.
            dispose();
        }
    }
    
    /**
     * Returns true if this device should be used from now on.
     * @return Use as standard device flag
     */
    public boolean isStandardSelected() {
        return standardCheck.isSelected();
    }
    
    /**
     * Gets the selected device from the selection list
     * @return Selected device
     */
    public ControllerDevice getSelectedController() {
            // Tracks the combo box through action events; starts as the device for the first key.
            return selectedController;
    }
    
    /**
     * Returns the name of the selected device
     * @return Name of the selected device
     */
    public String getSelectedName() {
        // The cast assumes the keys of the controller map are Strings.
        return (String)controllerBox.getSelectedItem();
    }
    
    /**
     * The dialog is never registered as a window listener, so these handlers are not called.
     */
    @Override public void windowOpened(WindowEvent e) { /* nothing */ }
    @Override public void windowClosing(WindowEvent e) { /* nothing */ }
    @Override public void windowClosed(WindowEvent e) { /* nothing */ }
    @Override public void windowIconified(WindowEvent e) { /* nothing */ }
    @Override public void windowDeiconified(WindowEvent e) { /* nothing */ }
    @Override public void windowActivated(WindowEvent e) { /* nothing */ }
    @Override public void windowDeactivated(WindowEvent e) { /* nothing */ }

    /**
     * Helper routine to create grid bag constraints for a particular cell.
     * @param x x location of cell
     * @param y y location of cell
     * @return GridBagConstraints instance
     */
    private static GridBagConstraints createConstraints(int x, int y) {
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx     = x;
        gbc.gridy     = y;
        gbc.anchor    = GridBagConstraints.LINE_START;
        gbc.insets    = new Insets(5, 2, 5, 2);
        return gbc;
    }
}

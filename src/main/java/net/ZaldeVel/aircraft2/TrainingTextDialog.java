package net.ZaldeVel.aircraft2;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import net.ZaldeVel.nifty.ConsoleLog;

/**
 * A modal dialog with a html file in it
 */
@SuppressWarnings("serial")
public final class TrainingTextDialog extends JDialog implements ActionListener, WindowListener {
    
    /* PRIVATE ATTRIBUTES */
    
    /** Окно */
    private Component owner = null;

    /** The OK button */
    private JButton okButton;

    /** The text panel */
    private JEditorPane textPane;

    /** The scroll pane */
    private JScrollPane scrollPane;



    /**
     * Constructor
     */
    public TrainingTextDialog(Frame frame, String title, String url) {
        // The frame argument is ignored; the dialog is created with no owner window.
        super((Frame) null);

        // set the title
        setTitle(title);
        setAlwaysOnTop(false);

        // set to be a modal dialog
        setModal(true);
        // Because of DISPOSE_ON_CLOSE, closing through the window frame frees the dialog the same
        // way the OK button does.
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

        // create main panel
        getContentPane().setLayout(new BorderLayout());
        
        // create central panel
        JPanel centralPanel = new JPanel();
        centralPanel.setLayout(new GridLayout(1, 1));
        
        // create pane and scroll
        try {
            // This loads the page from the URL. On an IOException the dialog still opens, but with
            // an empty pane, and the failure is only written to the console log.
            textPane = new JEditorPane(url);
        } catch (IOException ex) {
            ConsoleLog.getInstance().append2("Can't find source for training text: " + url);
            textPane = new JEditorPane();
        }
        
        textPane.setEditable(false);
        scrollPane = new JScrollPane();
        scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        // Minimum, preferred and maximum are all 1000x700, so pack() gives the text area this
        // fixed size.
        scrollPane.setMinimumSize(new Dimension(1000, 700));
        scrollPane.setPreferredSize(new Dimension(1000, 700));
        scrollPane.setMaximumSize(new Dimension(1000, 700));
        scrollPane.getViewport().add(textPane);
        centralPanel.add(scrollPane);

        
        // add central panel
        getContentPane().add(centralPanel, BorderLayout.CENTER);

        // set up a panel to hold the dialog's button
        JPanel bottomPanel = new JPanel();
        ((FlowLayout) bottomPanel.getLayout()).setAlignment(FlowLayout.RIGHT);

        // build the OK button
        okButton = new JButton("OK");
        okButton.addActionListener(this);
        // Only the minimum and preferred sizes are set; the FlowLayout uses the preferred size.
        okButton.setMinimumSize(new Dimension(140, 23));
        okButton.setPreferredSize(new Dimension(140, 23));

        // add button to its panels
        bottomPanel.add(okButton);

        // add panel to the main panel
        getContentPane().add(bottomPanel, BorderLayout.SOUTH);
        
        // set the default button
        getRootPane().setDefaultButton(okButton);
        
        // center that bad boy if we need to
        if (owner != null) {

            // setup dim's
            Point point = owner.getLocation();
            // The owner field is never assigned anywhere, so this centring block does not run as
            // the code stands.
            Dimension size = owner.getPreferredSize();

            // set it
            setLocationRelativeTo(owner);
            // This overrides the position just set by setLocationRelativeTo, using the owner's
            // preferred size rather than its actual size.
            setLocation(
                    point.x + (size.width / 2) - (getPreferredSize().width / 2),
                    point.y + (size.height / 2) - (getPreferredSize().height / 2));
        }

        // all done
        pack();
    }



    // --- actionListener methods --- //

    /** 
     * Monitors the value of the button selected 
     */
    @Override
    public final void actionPerformed(ActionEvent evt) {
        
        // did they press OK
        if (evt.getSource() == okButton) {
            // Disposing ends the modal wait for whoever called setVisible(true).
            dispose();
        }
    }



    // window listener methods

    @Override
	public final void windowOpened(WindowEvent evt) {
    }
    
    /**
     * The dialog is never registered as its own WindowListener here, so these handlers are not
     * wired up.
     */
    @Override
	public final void windowClosing(WindowEvent evt) {
    }
    
    @Override
	public final void windowClosed(WindowEvent evt) {
    }
    
    @Override
	public final void windowIconified(WindowEvent evt) {
    }
    
    @Override
	public final void windowDeiconified(WindowEvent evt) {
    }
    
    @Override
	public final void windowActivated(WindowEvent evt) {
    }
    
    @Override
	public final void windowDeactivated(WindowEvent evt) {
    }
}

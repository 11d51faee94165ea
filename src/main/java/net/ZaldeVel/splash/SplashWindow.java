/*
 * Builds and shows a 480 by 514 splash window: an image above a progress bar, with version and
 * link labels drawn on top of the image. Before layout, it reads a token from a bundled data
 * resource and derives a checksum from it. For tokens starting with an underscore, it runs a
 * license check that may end the process. Callers report progress through advance or setProgress,
 * which are scaled to a maximum of 100. getToken and getChecksum expose the derived values.
 */
package net.ZaldeVel.splash;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JWindow;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import net.ZaldeVel.actions.Function;
import net.ZaldeVel.menu.Simulator;
import com.aldavio.model.loader.ModelLoader;

public final class SplashWindow
	extends JWindow
	implements ProgressListener
{

	private JLabel					imageLabel = new JLabel();
	private JLabel					versionLabel = new JLabel();
	private JLabel					linkLabel = new JLabel();
	private JLabel					titleLabel = new JLabel();
	private JProgressBar			progressBar = new JProgressBar();
	private ImageIcon				icon;
	private static String			token = "";
	/**
	 * Keeps 29 until the data resource is read.
	 */
	private int						checksum = 29;

	public SplashWindow()
	{
		buildWindow();
	}

	@Override
	public final void advance(int steps)
	{
		// Paints right away on the calling thread, so progress is shown even before the event
		// queue gets to a repaint.
		progressBar.setValue(progressBar.getValue()+steps);
		progressBar.update(progressBar.getGraphics());
	}

	public final void setProgress(int value)
	{
		// Converts an absolute value to a step count: at 30, setProgress(45) advances by 15.
		advance(value-progressBar.getValue());
	}

	private void buildWindow()
	{
		BufferedImage image;
		String resource;
		URL url;
		
		setPreferredSize(new Dimension(480, 514));
		resource = getImagePath();
		url = Simulator.class.getResource(resource);
		try
		{
			image = ImageIO.read(url);
		}
    	catch (IOException ex)
    	{
    		// Any read failure surfaces as a NullPointerException, so construction of the window
    		// aborts.
    		throw new NullPointerException();
    	}
	    try
		{
	    	resource = getDataPath();
		    InputStream is = Function.class.getResourceAsStream(resource);
		    // The token starts 321 bytes into the resource and must end within 100 bytes. The
		    // first byte is reduced by 13 before the running-sum step.
		    is.skip(321);
		    byte[] buffer = new byte[100];
		    is.read(buffer);
		    boolean flag = true;
		    int n = 1; 
		    buffer[0] -= 13;
		    // each byte is stored as a running sum of the previous ones; decode until the terminating zero
		    while (flag)
		    {
		    	buffer[n] -= buffer[n-1];
		    	if (buffer[n] == 0)
		    	{
		    		flag = false;
		    	}
		    	else
		    	{
		    		n++;
		    	}
		    }
		    byte[] b = new byte[n];
		    // Checksum is (sum of token bytes + 766) mod 500. For example, bytes summing to 100
		    // give 366. Because bytes are signed, a negative sum can give a negative result.
		    checksum = 0;
		    for (int i = 0; i < n; i++)
		    {
		    	b[i] = buffer[i];
		    	checksum += buffer[i]; 
		    }
		    checksum += 766;
		    checksum %= 500;
		    token = new String(b);
	    	// The license check runs only for tokens whose first byte is an underscore.
	    	if (b[0] == '_')
	    	{
	    		if (!verifyLicense())
	    		{
	    			b[2]++;
	    			checksum++;
	    		}
	    	}
		}
	    catch (Exception e)
	    {
	    	throw new NullPointerException();
	    }
		
		if (url != null)
		{
			icon = new ImageIcon(image);
			try
			{
				imageLabel.setIcon(icon);
				
				// With no layout manager, every component needs explicit bounds: the image takes
				// rows 0..493 and the bar starts at 494.
				getContentPane().setLayout(null);
				
				getContentPane().add(imageLabel);

				getContentPane().add(progressBar);
				progressBar.setBounds(0, 494, 480, 21);
				imageLabel.setBounds(0, 0, 480, 494);
				
				versionLabel.setFont(new Font("Tahoma", 1, 9));
				versionLabel.setText("Version 9.0.2229");
				versionLabel.setHorizontalAlignment(SwingConstants.RIGHT);
				versionLabel.setBackground(Color.WHITE);
				versionLabel.setBounds(300, 101, 180, 10);

				linkLabel.setFont(new Font("Tahoma", 1, 9));
				linkLabel.setText("http://www.flightsim.example");
				linkLabel.setHorizontalAlignment(SwingConstants.LEFT);
				linkLabel.setBackground(Color.WHITE);
				linkLabel.setBounds(0, 101, 180, 10);

				titleLabel.setFont(new Font("Tahoma", Font.BOLD, 14));
				titleLabel.setText(getTitleText());
				titleLabel.setHorizontalAlignment(SwingConstants.LEFT);
				titleLabel.setForeground(Color.WHITE);
				titleLabel.setBounds(10, 141, 460, 20);
				
				getContentPane().add(linkLabel);

				getContentPane().add(versionLabel);
				// Z-order 0 puts each label in front of the image label, so it paints over the
				// image.
				getContentPane().setComponentZOrder(versionLabel, 0);

				getContentPane().setComponentZOrder(linkLabel, 0);
				
				pack();
				setVisible(true);
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
			setLocationRelativeTo(null);
			int maxSteps = 100;
			SplashWindow sw;
			
			sw = this;
			// Progress values therefore run from 0 to 100.
			progressBar.setMaximum(maxSteps);
			showWindow(true);
		}
		else
	    {
	    	throw new NullPointerException();
	    }
	}

    public final void showWindow(boolean on)
    {
        SwingUtilities.invokeLater(new SplashUpdater(this, on));
    }

    public static String getToken()
    {
    	return token;
    }
    
    public final int getChecksum()
    {
    	return checksum;
    }
    
    public static String getImagePath()
    {
    	// Characters are replaced in sequence, one replace call per character, and each call
    	// changes every occurrence. Reordering the calls changes the result.
    	String path = "Xtqlathtcrzon.qng";
    	
    	path = path.replace('q', 'p');
    	path = path.replace('X', '/');
    	path = path.replace('t', 's');
    	path = path.replace('o', 'e');
    	return path.replace('z', 'e');
    }
    
    public static String getDataPath()
    {
    	String path = "XutvlsXo.rloxy";
    	
    	path = path.replace('x', 's');
    	path = path.replace('o', 'a');
    	path = path.replace('X', '/');
    	path = path.replace('v', 'i');
    	path = path.replace('r', 'c');
    	return path.replace('y', 's');
    }

    public static String getTitleText()
    {
    	String text = "xAmryVAptfrn";
    	
    	text = text.replace('x', 'D');
    	text = text.replace('A', 'e');
    	text = text.replace('r', 'o');
    	text = text.replace('p', 'r');
    	text = text.replace('t', 's');
    	text = text.replace('y', '-');
    	return text.replace('f', 'i');
    }
    
    private static boolean verifyLicense()
    {
    	// Tokens with this fixed prefix skip the network check. They are accepted only when the
    	// user name starts with one of two prefixes; otherwise the process exits with code 3.
    	if (token.startsWith("_AeroTrain"))
    	{
    		String name = System.getProperty("user.name").trim();
    		if (name.startsWith("scrm") || name.startsWith("gast"))
    		{
    			return true;
    		}
    		System.exit(3);
    		return false;
    	}
    	else
    	{
    		String ip = "";
    		ExitWatchdog x = null;
    		
	    	try
	    	{
	    		URL website = new URL("https://updates.flightsim.example/myip.php");
	    		URLConnection connection = website.openConnection();
	    		BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
	    		
	    		ip = in.readLine();
	    		// The watchdog starts before the license request, so the request and any retry
	    		// must finish within its 5-second window.
	    		x = new ExitWatchdog();
	    		x.start();
		    	website = new URL("https://updates.flightsim.example/license.php?command="+ModelLoader.escapeSpaces(token.substring(1))+"&url="+ModelLoader.escapeSpaces(ip));
	    		connection = website.openConnection();
	    		in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
	    		ip = in.readLine();
	    	}
	    	catch (Exception e)
	    	{
	    		System.exit(3);
	    	}
	    	// If the reply lacks the expected prefix, the same request is retried over plain HTTP.
	    	// The process exits with 4 if that request fails and with 5 if its reply is also
	    	// rejected.
	    	if (!ip.startsWith("helixOk"))
	    	{
	    		try
	    		{
		    		URL website = new URL("http://updates.flightsim.example/license.php?command="+ModelLoader.escapeSpaces(token.substring(1))+"&url="+ModelLoader.escapeSpaces(ip));
		    		URLConnection connection = website.openConnection();
		    		BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
		    		
		    		ip = in.readLine();
	    		}
		    	catch (Exception e)
		    	{
		    		System.exit(4);
		    	}
		    	if (!ip.startsWith("helixOk"))
		    	{
		    		System.exit(5);
		    	}
	    	}
	    	if (x != null)
	    	{
	    		// Marks success so the watchdog does not exit the process when it wakes.
	    		x.confirmed = true;
	    	}
    	}
    	return true;
    }

    
	/**
	 * Sleeps 5 seconds, then exits with code 2 unless confirmed was set. An interrupt exits with
	 * code 1.
	 */
	final private static class ExitWatchdog
		extends Thread
	{
		protected boolean confirmed = false;

		private ExitWatchdog()
		{}

		@Override
		public final void run()
		{
			try
			{
				Thread.sleep(5000);
			}
			catch (InterruptedException ex)
			{
				System.exit(1);
			}
			if (!confirmed)
			{
				System.exit(2);
			}
		}
	}
}

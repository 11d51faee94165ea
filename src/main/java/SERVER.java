/*
 * Runs a console-driven multiplayer server. main reads two system properties, checks the
 * installation, then takes the session settings either from stored server settings or from the
 * interactive prompts in promptSettings. It opens a timestamped log file and starts the server
 * through the MultiplayerManager singleton. In internet mode the server is bound to the resolved
 * host address, otherwise to the first address of the local host name. After a successful start it
 * registers a shutdown hook, then loops on console commands, or only sleeps when input waiting is
 * disabled. All state is kept in static fields shared by main and promptSettings, and these must
 * be filled before the server is started.
 */
import java.awt.Component;
import java.io.BufferedReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Calendar;

import com.aldavio.model.loader.ModelLoader;
import net.ZaldeVel.collision.AssetPath;
import net.ZaldeVel.config.ServerSettings;
import net.ZaldeVel.network.MultiplayerManager;
import net.ZaldeVel.paths.FilePaths;

public class SERVER {

	/**
	 * Last console line read; every prompt loop and the command loop overwrite it.
	 */
	private static String input = "";
	private static String sessionName = "";
	private static boolean internetMode = false;
	/**
	 * One flag reused by every input loop; each loop sets it true before it starts.
	 */
	private static boolean loop;
	private static String environmentFile;
	private static String environmentName;
	private static String password;
	private static String hostAddress = "";

	private static int port;
	/**
	 * Published port; 0 is accepted by its prompt, so an empty or non-numeric answer keeps the
	 * default offered there.
	 */
	private static int p2 = 0;

	/**
	 * Set by the mere presence of heliX.useServerFile or by answering Y; selects the stored
	 * settings instead of prompting.
	 */
	private static boolean useStoredData = false;
	/**
	 * When set, the command loop never reads the console and only sleeps, so the server can run
	 * without an attached terminal.
	 */
	private static boolean noWaitForInput = false;
	/**
	 * Log writer passed to the server; null when the log file could not be created.
	 */
	private static FileWriter fw = null;

	/**
	 * Asks in a fixed order for network mode, session name, port, published port and password.
	 * Each of the first four prompts repeats until its answer is accepted, and the environment is
	 * then set to a fixed value.
	 */
	private static void promptSettings(BufferedReader stdIn) {
		loop = true;
		while (loop) {

			System.out.print("Internet (I) or local net (L)? >> ");

			try {
				input = stdIn.readLine();
			} catch (Exception e) {
				// ignore
			}

			// Only the first letter counts, and case is ignored, so "Internet" and "i" both select
			// internet mode; any other answer repeats the prompt.
			if (input.toLowerCase().startsWith("i")) {
				internetMode = true;
				loop = false;
			}
			if (input.toLowerCase().startsWith("l")) {
				internetMode = false;
				loop = false;
			}

		}

		loop = true;
		while (loop) {
			System.out.print("Session Name? >> ");

			try {
				input = stdIn.readLine();
			} catch (Exception e) {
				// ignore
			}

			// Names shorter than three characters are rejected and asked again.
			if (input.length() >= 3) {
				sessionName = input;
				loop = false;
			}
		}

		loop = true;
		while (loop) {
			System.out.print("Port? >> ");

			try {
				input = stdIn.readLine();
				// A non-numeric answer throws before port changes, and port starts at 0, so the
				// loop repeats until a number above 1024 is entered, for example 8080.
				port = Integer.parseInt(input);
			} catch (Exception e) {
				// ignore
			}

			if (port > 1024) {
				loop = false;
			}
		}

		loop = true;
		// Reset so that a line that fails to parse, including pressing Enter, leaves 0 and ends
		// the loop.
		p2 = 0;
		while (loop) {
			System.out.print("Published Port? (Default: " + port + ") >> ");

			try {
				input = stdIn.readLine();
				p2 = Integer.parseInt(input);
			} catch (Exception e) {
				// ignore
			}

			// Values from 1 to 1024 and negative values repeat the prompt.
			if (p2 > 1024 || p2 == 0) {
				loop = false;
			}
		}

		System.out.println("Password? >> ");

		password = "";
		try {
			input = stdIn.readLine();

			// Passwords shorter than three characters become empty; "ab", for example, is stored
			// as "".
			if (input.length() < 3) {
				input = "";
			}
			password = input;
		} catch (Exception e) {
			// ignore
		}

		// Interactive sessions always use this one environment; only stored settings can choose
		// another.
		environmentFile = "SkyBox/Dietersdorf/Dietersdorf";
		environmentName = "SkyBox";
	}

	public static void main(String[] args) {

		MultiplayerManager.getInstance().enableDemoMode();

		// Only the presence of these properties is tested; their values are never read.
		String isServer = System.getProperty("heliX.useServerFile");
		if (isServer != null) {
			useStoredData = true;
		}

		String doNotWait = System.getProperty("heliX.doNotWaitForInput");
		if (doNotWait != null) {
			noWaitForInput = true;
		}

		BufferedReader stdIn = new BufferedReader(new InputStreamReader(
				System.in));

		ModelLoader.configurePaths();
		// A failed installation check ends the process with status -1 before anything is printed.
		final boolean isInstalled = ModelLoader.checkInstallation((Component) null);

		if (!isInstalled) {
			System.exit(-1);
		}

		System.out.println();
		System.out.println();
		System.out.println();
		System.out
				.println("Welcome to the HELI-X Server. (C) 2008-2020 by www.flightsim.example");
		System.out
				.println("---------------------------------------..--------------------\n");

		if (ServerSettings.getInstance().hasValidSessionName()) {

			// If heliX.useServerFile was given, the question is skipped; otherwise it is asked
			// until the answer starts with Y or N.
			if (useStoredData)
				loop = false;
			else
				loop = true;

			while (loop) {

				System.out
						.print("Stored session data is available. Use this data? (Y/N) >> ");

				try {
					input = stdIn.readLine();
				} catch (Exception e) {
					// ignore
				}

				if (input.toLowerCase().startsWith("y")) {
					useStoredData = true;
					loop = false;
					continue;
				}
				if (input.toLowerCase().startsWith("n")) {
					useStoredData = false;
					loop = false;
				}

			}

		}

		if (useStoredData) {

			// Every setting is taken from ServerSettings here, including the host address, so no
			// prompt appears.
			internetMode = ServerSettings.getInstance().isInternet();
			sessionName = ServerSettings.getInstance().getSessionName();

			environmentFile = ServerSettings.getInstance()
					.getEnvironmentFile();

			environmentName = ServerSettings.getInstance().getEnvironmentType();

			password = ServerSettings.getInstance().getPassword();
			port = ServerSettings.getInstance().getPort();
			p2 = ServerSettings.getInstance().getPublishedPort();
			hostAddress = ServerSettings.getInstance().getServerAddress();

		} else {

			promptSettings(stdIn);
		}

		AssetPath ap = new AssetPath(environmentFile, environmentName);

		try {
			String log = FilePaths.getServerPath() + "log";

			Calendar c = Calendar.getInstance();

			// The name has the form log<year>_<month>_<day>_<hour>_<minute>.log without zero
			// padding. Calendar months start at 0, hence the +1.
			log += c.get(Calendar.YEAR) + "_" + (c.get(Calendar.MONTH) + 1)
					+ "_" + c.get(Calendar.DAY_OF_MONTH) + "_"
					+ c.get(Calendar.HOUR_OF_DAY) + "_"
					+ c.get(Calendar.MINUTE) + ".log";

			System.out.println("Writing to logfile " + log);
			fw = new FileWriter(log);
		} catch (IOException ioe) {
			System.out.println("Problems creating logfile");
			fw = null;
		}

		System.out.println("Starting server ...");

		boolean inited = false;

		try {
			// After interactive setup hostAddress is still empty at this point, so only stored
			// settings supply an explicit internet address.
			if (internetMode) {
				inited = MultiplayerManager.getInstance().startServer(null,
						sessionName, "", port, p2, internetMode, password, ap,
						null, InetAddress.getByName(hostAddress), fw);
			} else {
				inited = MultiplayerManager.getInstance().startServer(null,
						sessionName, "", port, p2, internetMode, password, ap,
						null,
						InetAddress.getAllByName(InetAddress.getLocalHost()
								.getHostName())[0], fw);
			}
		} catch (UnknownHostException uhe) {
			// A host name that cannot be resolved is treated as a failed start.
			inited = false;
		}

		if (inited) {
			// The address actually used is read back so that the W command stores it.
			hostAddress = MultiplayerManager.getInstance().getHostAddress2();

			System.out.println("Server successfully started.");
			// The hook is registered only after a successful start, so a failed start leaves
			// nothing to stop on exit.
			Runtime.getRuntime().addShutdownHook(new ServerShutdownHook());
		} else {
			System.out.println("Could not start server.");
		}

		loop = true;
		while (loop) {

			if (!noWaitForInput) {

				System.out
						.print("Your Input: [I: Print status, Q: Stop Server, W: Write current Settings] >> ");

				try {
					input = stdIn.readLine();
				} catch (Exception e) {
					// ignore
				}

				if (input != null) {
					// Only the first letter of a command matters; any other input is ignored and
					// the prompt repeats.
					if (input.toLowerCase().startsWith("w")) {
						ServerSettings.getInstance().update(sessionName,
								hostAddress, port, p2, environmentName,
								environmentFile, internetMode, password);
						System.out.println("Current settings stored.");
					} else if (input.toLowerCase().startsWith("q")) {
						System.out.println("Stopping Server ...");
						// Stopping waits three seconds, then flushes and closes the log and exits
						// with status 0. An exception in that sequence is swallowed, and the loop
						// still ends because loop is already false.
						MultiplayerManager.getInstance().stopMultiplayer(null);
						loop = false;
						try {
							stdIn.close();
							Thread.sleep(3000);
							System.out.println("Good bye.");
							if (fw != null) {
								fw.flush();
								fw.close();
							}
							System.exit(0);
						} catch (Exception e) {
						}

					} else if (input.toLowerCase().startsWith("i")) {
						MultiplayerManager.getInstance().printStatus();
					}
				}

			} else {

				// Without console input the thread sleeps in three-second steps, and only an
				// interrupt ends the loop.
				try {
					Thread.sleep(3000);
				} catch (InterruptedException e) {
					loop = false;
				}

			}
		}
	}

}

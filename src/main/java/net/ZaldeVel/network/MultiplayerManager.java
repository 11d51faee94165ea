/*
 * Runs one multiplayer session, either hosting it as a JGN server or joining one as a JGN client,
 * never both at once. startServer and startClient set the session up, and stopMultiplayer tears it
 * down, also serving as the exit for failed starts. Incoming traffic arrives through the JGN
 * listener callbacks. Status updates go straight to each player's listener queue, while
 * descriptions, address replies, scenes and disconnect flags are queued on a MessageDispatcher
 * thread that shares the players map and the lastStatusTimes array. A server also reports itself
 * to a session directory over HTTP, and wind, crashes and chat are relayed between peers.
 */
package net.ZaldeVel.network;

import Messages.ChatMessage;
import Messages.CrashMessage;
import Messages.DisconnectMessage;
import Messages.HelloMessage;
import Messages.PlayerAndHelicopterDescriptionMessage;
import Messages.RemoteStatusMessage;
import Messages.RemoteStatusMessage21;
import Messages.SceneDescriptionMessage;
import Messages.SendPlayerInformationMessage;
import Messages.SendYourInformationMessage;
import Messages.StillAliveMessage;
import Messages.WindMessage;
import Messages.YourIpMessage;

import com.aldavio.model.loader.ModelLoader;
import com.captiveimagination.jgn.JGN;
import com.captiveimagination.jgn.Updatable;
import com.captiveimagination.jgn.clientserver.JGNClient;
import com.captiveimagination.jgn.clientserver.JGNConnection;
import com.captiveimagination.jgn.clientserver.JGNConnectionListener;
import com.captiveimagination.jgn.clientserver.JGNDirectConnection;
import com.captiveimagination.jgn.clientserver.JGNServer;
import com.captiveimagination.jgn.event.MessageListener;
import com.captiveimagination.jgn.message.LocalRegistrationMessage;
import com.captiveimagination.jgn.message.Message;

import de.lessvoid.nifty.controls.CheckBox;

import java.io.BufferedReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.ConnectException;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.Vector;

import net.ZaldeVel.aircraft2.CameraController;
import net.ZaldeVel.collision.AssetPath;
import net.ZaldeVel.config.Settings;
import net.ZaldeVel.config.Sound;
import net.ZaldeVel.config.ViewSettings;
import net.ZaldeVel.i18n.Localization;
import net.ZaldeVel.i18n.LocaleListener;
import net.ZaldeVel.math.GeometryMath;
import net.ZaldeVel.mode.AppMode;
import net.ZaldeVel.mode.ModeManager;
import net.ZaldeVel.model.AircraftModel;
import net.ZaldeVel.model.Model;
import net.ZaldeVel.model.SceneConfig;
import net.ZaldeVel.model.SceneObject;
import net.ZaldeVel.model.SoundObject;
import net.ZaldeVel.nifty.ConsoleLog;
import net.ZaldeVel.physics.PhysicsBody;
import net.ZaldeVel.physics.rotor.Stateful;
import net.ZaldeVel.camera.GameLoop;
import net.ZaldeVel.camera.ScheduledTask;
import net.ZaldeVel.camera.Turbulence;
import net.ZaldeVel.ui2.MessageDialog;
import net.ZaldeVel.view.MouseCursorToggle;
import net.ZaldeVel.view.SimulatorApp;
import net.ZaldeVel.view.SlotSelector;

import org.openmali.vecmath2.Vector3f;

public final class MultiplayerManager implements JGNConnectionListener,
		MessageListener, LocaleListener {

	/**
	 * Created lazily by getInstance. The constructor is private, so every caller shares one
	 * manager and its state across sessions.
	 */
	private static MultiplayerManager instance;
	// session list and address lookup; a stand-in on this machine unless set
	public static final String SESSION_SERVER = System.getProperty("heliX.sessionServer", "http://127.0.0.1:8095");
	/**
	 * At most one of client and server is non-null while a session runs. isNetworkActive and most
	 * send paths branch on which one is set.
	 */
	private JGNClient client;
	private JGNServer server;
	private DatagramSocket socket;
	/**
	 * Null on a server started without a local pilot. Many branches use this to tell a pilotless
	 * server from one with a pilot.
	 */
	SimulatorApp simulation;
	/**
	 * On a server, the address it binds to. On a client, the resolved address of the remote
	 * server.
	 */
	private InetAddress serverAddress;
	private InetAddress bindAddress;
	/**
	 * The server compares this with the password in incoming descriptions; an empty string turns
	 * the check off.
	 */
	private String password;
	/**
	 * Port advertised to the session directory. It is zero on clients, and when it is not
	 * positive, sendSessionUpdate reports the port the reliable server actually bound.
	 */
	private int port;
	private int listenPort;
	private int localPort;
	private int connectionPort;
	/**
	 * Counts failed status broadcasts in a row; a successful send resets it.
	 */
	private int errorCount;
	private SceneConfig sceneDescription;
	private boolean running;
	/**
	 * Description of this machine's pilot. Its id is -1 on a server, and -99 on a client until the
	 * assigned connection id replaces it.
	 */
	private PlayerDescription localPlayer;
	private StatusReceiver placeholder;
	/**
	 * Keyed by Short player id with PlayerSlot values. It is shared with the MessageDispatcher,
	 * recreated on each start and set to null by stopMultiplayer.
	 */
	private HashMap players;
	protected HashMap playerMap;
	// indexed by player id + 1
	private long[] lastStatusTimes;
	/**
	 * Maps a player id to the System.currentTimeMillis of the last info request for it, so
	 * askForPlayerInfo can limit repeats.
	 */
	private HashMap lastInfoRequest;
	private TimeoutChecker updateThread;
	private KeepAliveThread heartbeatThread;
	private PilotInfoWindow hudController;
	private MessageDispatcher syncThread;
	/**
	 * Milliseconds between status sends. The default of 100 ms is ten packets per second.
	 */
	private long updateInterval;
	private String sessionName;
	/**
	 * serverReady, connectFailed and registrationFailed are set from callbacks and setStartResult,
	 * and are polled by the wait loop in startClient.
	 */
	private boolean serverReady;
	private boolean connectFailed;
	private boolean registrationFailed;
	/**
	 * Set first thing in stopMultiplayer. Listener callbacks and several send methods return early
	 * once it is true, so network events that arrive after a stop are ignored.
	 */
	private boolean closed;
	/**
	 * When true, startServer reports to the console log instead of opening dialogs.
	 */
	private boolean singlePlayerMode;
	private ArrayList pendingMessages;
	ResourceBundle messages;
	/**
	 * Set when the server answers with port -999, meaning this client hosts a pilotless server.
	 * startClient then enters ONLINE_SERVER mode instead of ONLINE_CLIENT.
	 */
	private boolean hostedByServer;
	private FileWriter logWriter;
	/**
	 * Wind held by a server without a local simulation. sendWind sends it and applyWind replaces
	 * it; with a simulation, the Turbulence singleton is the source instead.
	 */
	private double windVelocity;
	private double windDirection;
	private double turbulence;
	private double windTimeAmplitude;
	private double windTimeAngular;
	private int windLightness;

	/**
	 * Registers the message classes with JGN before any client or server can be built, sets the
	 * wind defaults, and subscribes to locale changes so that messages follows the current
	 * language.
	 */
	private MultiplayerManager() {
		this.client = null;
		this.server = null;
		this.socket = null;
		this.simulation = null;
		this.sceneDescription = null;
		this.updateThread = null;
		this.heartbeatThread = null;
		this.hudController = null;
		this.syncThread = null;
		this.singlePlayerMode = false;
		this.logWriter = null;
		this.windVelocity = 0.0;
		this.windDirection = 0.0;
		this.turbulence = 0.0;
		this.windTimeAmplitude = 10.0;
		this.windTimeAngular = 8.0;
		this.windLightness = 90;
		JGN.register(PlayerAndHelicopterDescriptionMessage.class);
		JGN.register(SendYourInformationMessage.class);
		JGN.register(SceneDescriptionMessage.class);
		JGN.register(HelloMessage.class);
		JGN.register(ChatMessage.class);
		JGN.register(YourIpMessage.class);
		JGN.register(RemoteStatusMessage21.class);
		JGN.register(DisconnectMessage.class);
		JGN.register(CrashMessage.class);
		JGN.register(WindMessage.class);
		JGN.register(SendPlayerInformationMessage.class);
		JGN.register(StillAliveMessage.class);
		this.updateInterval = 100L;
		this.errorCount = 0;
		this.placeholder = null;
		// optional send rate in packets per second
		final String property;
		// Worked example: heliX.PPS=20 gives 1000.0/20 = 50 ms. A non-numeric value makes
		// Integer.parseInt throw out of the constructor. Zero gives an infinite quotient, which
		// the cast to long turns into Long.MAX_VALUE.
		if ((property = System.getProperty("heliX.PPS")) != null) {
			final int parseInt = Integer.parseInt(property);
			this.updateInterval = (long) (1000.0 / parseInt);
		}
		this.pendingMessages = new ArrayList();
		this.messages = Localization.getInstance().getBundle();
		Localization.getInstance().addListener(this);
	}

	/**
	 * Builds the manager on first use; later calls return the same object.
	 */
	public static MultiplayerManager getInstance() {
		if (MultiplayerManager.instance == null) {
			MultiplayerManager.instance = new MultiplayerManager();
		}
		return MultiplayerManager.instance;
	}

	/**
	 * Starts hosting. It checks that no session exists, stores the scene, and binds the JGN
	 * server. It then builds the player tables and describes the local pilot, or a "Server" entry
	 * when simulation is null. Finally it starts the dispatcher, registers with the session
	 * directory and starts the timeout checker. Returns true also when a server is already
	 * running, and false on a setup failure after stopMultiplayer was called with a message key.
	 */
	public final boolean startServer(final SimulatorApp simulation,
			final String serverName, final String pilotName,
			final int listenPort, final int connectionPort,
			final boolean connectPublicIp, final String password,
			final AssetPath assetPath, final Vector sceneModels,
			final InetAddress serverAddress, final FileWriter logWriter) {
		if (simulation != null) {
			CameraController.getInstance().resetAll();
		}
		this.sessionName = serverName;
		this.logWriter = logWriter;
		this.password = password;
		this.port = connectionPort;
		// The port shown to the user. With connectionPort 0 and listenPort 4000 the dialog shows
		// 4000; a positive connectionPort is shown as given.
		int shownPort = connectionPort;
		if (connectionPort <= 0) {
			shownPort = listenPort;
		}
		this.serverReady = false;
		this.connectFailed = false;
		this.registrationFailed = false;
		// A second start while already hosting only reports the message and counts as success.
		if (this.server != null) {
			if (!this.singlePlayerMode) {
				MessageDialog.getInstance().showError(
						this.messages.getString("MP1"));
			} else {
				ConsoleLog.getInstance().append2(
						this.messages.getString("MP1"));
			}
			return true;
		}
		if (this.client != null) {
			MessageDialog.getInstance().showError(
					this.messages.getString("MP2"));
			return false;
		}
		this.simulation = simulation;
		this.closed = false;
		this.serverAddress = serverAddress;
		// Without an address nothing can be bound, so the attempt ends through stopMultiplayer,
		// which also shows the message key.
		if (this.serverAddress == null) {
			this.stopMultiplayer("MP3");
			return false;
		}
		ModeManager.getInstance().resetMode(AppMode.ONLINE_SERVER);
		// The scene must be stored before the server accepts connections, because connected()
		// sends sceneDescription to each new client.
		this.setScene(assetPath, sceneModels);
		try {
			// The reliable and fast channels both bind to the same address and listen port.
			this.server = new JGNServer(new InetSocketAddress(
					this.serverAddress,
					listenPort), new InetSocketAddress(
					this.serverAddress,
					listenPort));
		} catch (IOException ex) {
			this.stopMultiplayer("MP4");
			return false;
		}
		((InetSocketAddress) this.server.getReliableServer()
				.getSocketAddress()).getPort();
		// 10,000,000 ms is about 2.8 hours, so the library's own idle timeout rarely fires.
		this.server.getReliableServer().setConnectionTimeout(10000000L);
		this.server.getFastServer().setConnectionTimeout(10000000L);
		this.server.addClientConnectionListener(this);
		this.server.addMessageListener(this);
		JGN.createThread((Updatable) this.server).start();
		this.connectionPort = this.listenPort;
		InetAddress address = this.serverAddress;
		// The public address is looked up only on request; any failure leaves the bind address in
		// place.
		if (connectPublicIp) {
			try {
				address = InetAddress.getByName(fetchPublicIp());
			} catch (Exception ex2) {}
		}
		this.players = new HashMap();
		this.playerMap = new HashMap();
		// 33 slots cover id -1 (the server, index 0) through id 31 (index 32). The value -1 marks
		// a player not heard from yet.
		this.lastStatusTimes = new long[33];
		for (int n = 0; n < 33; ++n) {
			this.lastStatusTimes[n] = -1L;
		}
		this.lastInfoRequest = new HashMap();
		// With a local pilot, the description carries the model name and AircraftModel options,
		// and the chat and status windows open. A pilotless server advertises a description whose
		// suffix is "Server".
		if (simulation != null) {
			this.localPlayer = new PlayerDescription(
					(short) (-1), pilotName,
					address, this.connectionPort,
					simulation.getModelSuffix());
			final SceneObject sceneObject;
			if ((sceneObject = simulation.getHelicopter()) != null) {
				this.localPlayer.setHelicopterPath(sceneObject.getModel()
						.getName());
				AircraftModel ac = null;
				final Model v;
				if ((v = sceneObject.getModel()) instanceof AircraftModel) {
					ac = (AircraftModel) v;
				}
				if (ac != null) {
					this.localPlayer.setPathSuffix(ac.buildOptionsString());
				}
			}
			this.initSceneState();
			this.showStatusPanel();
		} else {
			this.localPlayer = new PlayerDescription(
					(short) (-1), pilotName,
					address,
					this.connectionPort, "Server");
		}
		(this.syncThread = new MessageDispatcher(
				this.players, this.lastStatusTimes,
				simulation)).start();
		// running is still false at this point, which only matters to stopMultiplayer when it
		// decides whether to send a delete.
		this.sendSessionUpdate("update");
		if (!this.singlePlayerMode) {
			MessageDialog.getInstance().showInfo(
					String.valueOf(String.valueOf(this.messages.getString("MP7")))
							+ "\nIP:"
							+ address
									.getHostAddress()
							+ ", Port: "
							+ shownPort);
		} else if (simulation != null) {
			ConsoleLog.getInstance().append2(
					String.valueOf(String.valueOf(this.messages.getString("MP7")))
							+ "\nIP:"
							+ address
									.getHostAddress()
							+ ", Port: "
							+ shownPort);
		}
		this.running = true;
		// closed may already be true if a callback stopped the session during startup, in which
		// case the mode is not entered.
		if (!this.closed && simulation != null) {
			ModeManager.getInstance().setMode(AppMode.ONLINE_SERVER);
		}
		// The checker is given the server's own id, -1.
		this.updateThread = new TimeoutChecker(
				this.lastStatusTimes,
				(short) (-1),
				simulation);
		this.updateThread.start();
		// Only the pilotless server runs a KeepAliveThread; stopMultiplayer ends it through its
		// stopped flag.
		if (simulation == null) {
			this.heartbeatThread = new KeepAliveThread();
			this.heartbeatThread.start();
		}
		return true;
	}

	/**
	 * True from a successful start until stopMultiplayer sets both endpoints to null.
	 */
	public final boolean isNetworkActive() {
		return this.client != null || this.server != null;
	}

	/**
	 * A client counts as alive only once a server connection exists and reports connected. A
	 * server relies on JGN's isAlive.
	 */
	public final boolean isConnectionAlive() {
		if (this.client != null) {
			final JGNClient client;
			if ((client = this.client).getServerConnection() == null) {
				return false;
			}
			return client.getServerConnection()
					.isConnected();
		} else {
			if (this.server != null) {
				return this.server.isAlive();
			}
			return false;
		}
	}

	/**
	 * Joins a server in three phases. First it binds a local JGN client. Then it tries to connect,
	 * 3000 ms per try. Finally it waits up to 30 s, polling every 500 ms, for serverReady,
	 * connectFailed or registrationFailed. Each failure goes through stopMultiplayer with a
	 * message key and returns false. On success it starts the timeout checker, sets the mode and
	 * asks the server for its description.
	 */
	private boolean startClient(final SimulatorApp simulation, final String playerName,
			final String serverAddress, final int remotePort,
			final int localPortInput, final String password,
			final InetAddress bindAddress) {
		CameraController.getInstance().resetAll();
		this.password = password;
		this.bindAddress = bindAddress;
		this.hostedByServer = false;
		this.port = 0;
		if (this.server != null) {
			MessageDialog.getInstance().showError(
					this.messages.getString("MP8"));
			return false;
		}
		if (this.client != null) {
			MessageDialog.getInstance().showError(
					this.messages.getString("MP2"));
			return false;
		}
		this.serverReady = false;
		this.registrationFailed = false;
		this.connectFailed = false;
		this.simulation = simulation;
		this.closed = false;
		// bindAddress picks the local interface; null ends the attempt before any socket is
		// opened.
		if (this.bindAddress == null) {
			this.stopMultiplayer("MP9");
			return false;
		}
		try {
			this.serverAddress = InetAddress.getByName(serverAddress);
		} catch (UnknownHostException ex) {
			this.stopMultiplayer("MP10");
			return false;
		}
		ModeManager.getInstance().resetMode(AppMode.ONLINE_CLIENT);
		this.listenPort = remotePort;
		this.localPort = 0;
		this.connectionPort = 0;
		// A positive localPortInput fixes the local port; otherwise 0 lets the system choose one.
		if (localPortInput > 0) {
			this.connectionPort = localPortInput;
			this.localPort = localPortInput;
		}
		this.connectionPort = this.localPort;
		// -99 marks a client with no connection id yet. It is replaced right after the connect
		// loop, and messageReceived maps incoming -99 ids to the sender's connection id.
		this.localPlayer = new PlayerDescription(
				(short) (-99), playerName,
				this.bindAddress, this.connectionPort,
				simulation.getModelSuffix());
		try {
			this.client = new JGNClient(new InetSocketAddress(
					this.bindAddress,
					this.localPort), new InetSocketAddress(
					this.bindAddress,
					this.localPort));
		} catch (IOException ex2) {
			this.stopMultiplayer("MP11");
			return false;
		}
		this.players = new HashMap();
		this.playerMap = new HashMap();
		this.lastStatusTimes = new long[33];
		for (int n = 0; n < 33; ++n) {
			this.lastStatusTimes[n] = -1L;
		}
		this.lastInfoRequest = new HashMap();
		(this.syncThread = new MessageDispatcher(
				this.players, this.lastStatusTimes,
				simulation)).setPriority(1);
		this.syncThread.start();
		// The listeners are attached before the JGN thread starts and before any connect try, so
		// events from the first try reach this manager.
		this.client.addClientConnectionListener(this);
		this.client.addServerConnectionListener(this);
		this.client.addMessageListener(this);
		this.client.getReliableServer().setConnectionTimeout(10000000L);
		this.client.getFastServer().setConnectionTimeout(10000000L);
		final Thread thread;
		(thread = JGN.createThread((Updatable) this.client)).setPriority(2);
		thread.start();
		// up to three connection attempts
		for (int n = 2; n >= 0; --n) {
			// Each pass starts as a success and a catch marks it failed. A failed pass disconnects
			// the client, so the next pass starts from a closed connection.
			boolean connected = true;
			String s = "";
			try {
				this.client.connectAndWait(
						new InetSocketAddress(
								this.serverAddress,
								remotePort),
						new InetSocketAddress(this.serverAddress,
								remotePort),
						3000L);
			} catch (ConnectException ex3) {
				ConsoleLog.getInstance().append2(ex3.toString());
				this.disconnectClient();
				s = "MP12";
				connected = false;
			} catch (IOException ex4) {
				ConsoleLog.getInstance().append2(ex4.toString());
				this.disconnectClient();
				s = "MP12";
				connected = false;
			} catch (InterruptedException ex5) {
				ConsoleLog.getInstance().append2(ex5.toString());
				this.disconnectClient();
				s = "MP13";
				connected = false;
			}
			// Only the last pass (n == 0) gives up, using the key from its own failure: MP12 for
			// connect or I/O errors, MP13 when interrupted.
			if (n == 0 && !connected) {
				this.stopMultiplayer(s);
				return false;
			}
			if (connected) {
				break;
			}
		}
		// The id the server assigned on connect replaces the -99 placeholder.
		this.localPlayer.setPlayerId(this.client.getPlayerId());
		final long currentTimeMillis = System.currentTimeMillis();
		// registrationFailed is checked first, so a refused registration ends the attempt even if
		// serverReady was also set.
		while (System.currentTimeMillis() < currentTimeMillis + 30000L) {
			if (this.registrationFailed) {
				this.stopMultiplayer("MP14");
				return false;
			}
			if (this.serverReady) {
				this.initSceneState();
				this.showStatusPanel();
				// If the session was closed while the windows opened, the method returns false
				// without starting threads or changing mode.
				if (this.closed) {
					return false;
				}
				(this.updateThread = new TimeoutChecker(
						this.lastStatusTimes,
						this.localPlayer
								.getPlayerId(),
						this.simulation)).setPriority(1);
				this.updateThread.start();
				if (this.hostedByServer) {
					ModeManager.getInstance().setMode(
							AppMode.ONLINE_SERVER);
				} else {
					ModeManager.getInstance().setMode(
							AppMode.ONLINE_CLIENT);
				}
				// fromWhichPlayer -1 asks for the server's own description, to be sent back to
				// this player.
				final SendPlayerInformationMessage sendPlayerInformationMessage = new SendPlayerInformationMessage();
				sendPlayerInformationMessage.to = this.localPlayer
						.getPlayerId();
				sendPlayerInformationMessage.fromWhichPlayer = (short) (-1);
				final JGNClient client = this.client;
				client.sendToServer(sendPlayerInformationMessage);
				return true;
			} else {
				if (this.connectFailed) {
					this.stopMultiplayer("MP21");
					return false;
				}
				try {
					Thread.sleep(500L);
				} catch (InterruptedException ex6) {
					this.stopMultiplayer("MP15");
					return false;
				}
			}
		}
		this.stopMultiplayer("MP15");
		return false;
	}

	/**
	 * Tells a newly connected player the host and port the server saw it on. The port may instead
	 * be the marker chosen in connected.
	 */
	private void sendYourIp(final short playerId, final String host,
			final int port) {
		final YourIpMessage yourIpMessage = new YourIpMessage();
		yourIpMessage.port = port;
		yourIpMessage.ipName = host;
		final JGNServer server = this.server;
		server.sendToPlayer(yourIpMessage, playerId);
	}

	/**
	 * On the server, greets each new connection in a fixed order: its observed address, the scene,
	 * the current wind, then the known player descriptions. Clients ignore this callback.
	 */
	@Override
	public final void connected(final JGNConnection jgnConnection) {
		if (this.server != null) {
			final short playerId = jgnConnection.getPlayerId();
			final JGNDirectConnection jgnDirectConnection = (JGNDirectConnection) jgnConnection;
			final SocketAddress socketAddress;
			String string2;
			// The reliable client's address string has the form host/ip:port. The text after the
			// colon becomes the port and the text between the slash and the colon the host; for
			// example, name/ip:4321 gives port 4321.
			final String string = string2 = (socketAddress = jgnDirectConnection
					.getReliableClient().getAddress()).toString();
			final int int1 = Integer.parseInt(string.substring(
					string.indexOf(":") + 1, string.length()));
			string2 = string.substring(string.indexOf("/") + 1, string
					.indexOf(":"));
			// -999 tells the first client of a server without a local pilot that it hosts the session
			if (this.simulation == null && this.server != null
					&& this.players.size() == 0) {
				this.sendYourIp(playerId, string2, -999);
			} else {
				this.sendYourIp(playerId, string2, int1);
			}
			final JGNServer server = this.server;
			final SceneDescriptionMessage sceneDescriptionMessage = this.sceneDescription
					.toMessage();
			final short n = playerId;
			server.sendToPlayer(sceneDescriptionMessage, n);
			this.sendWind(playerId);
			this.sendPlayerDescriptions(playerId);
		}
	}

	/**
	 * Sends player n the server's own description, followed by each stored description except n's
	 * own. For n == -1, the server itself, nothing is sent.
	 */
	private void sendPlayerDescriptions(final short n) {
		if (this.server == null) {
			return;
		}
		if (n != -1) {
			final PlayerAndHelicopterDescriptionMessage playerAndHelicopterDescriptionMessage = this.localPlayer
					.toMessage();
			final JGNServer server = this.server;
			final short n2 = n;
			server.sendToPlayer(playerAndHelicopterDescriptionMessage, n2);
			final Iterator<PlayerSlot> iterator = this.players.values()
					.iterator();
			while (iterator.hasNext()) {
				final PlayerAndHelicopterDescriptionMessage message;
				// The recipient's own entry is skipped by comparing the message id with n.
				if ((message = iterator.next().playerInfo
						.toMessage()).id != n) {
					final JGNServer server2 = this.server;
					final short n3 = n;
					server2.sendToPlayer(message, n3);
				}
			}
		}
	}

	/**
	 * Marks player n as heard from, using slot n + 1. For example, id 5 uses slot 6, while id 32
	 * falls outside the 33 slots and is ignored. A slot that already holds a positive time is
	 * refreshed with game-loop time when a simulation runs, and wall-clock time otherwise. A slot
	 * without a positive time triggers a rate-limited info request instead. The local player is
	 * skipped.
	 */
	private void touchPlayer(final short n) {
		if (1 + n < 0 || 1 + n >= this.lastStatusTimes.length) {
			return;
		}
		if (n != this.localPlayer.getPlayerId()) {
			if (this.lastStatusTimes[1 + n] > 0L) {
				if (this.simulation != null) {
					this.lastStatusTimes[1 + n] = GameLoop.getInstance()
							.getCurrentMillis();
				} else {
					this.lastStatusTimes[1 + n] = Calendar.getInstance()
							.getTimeInMillis();
				}
			} else {
				this.askForPlayerInfo(n);
			}
		}
	}

	/**
	 * Dispatches on message type. Status updates go directly to the sending player's listener
	 * queue. Descriptions, address replies, scenes received by a client and disconnect flags are
	 * queued on the dispatcher, and the other types are handled in place. Nothing is processed
	 * once closed is set.
	 */
	@Override
	public final void messageReceived(final Message message) {
		if (this.closed) {
			return;
		}
		if (message instanceof RemoteStatusMessage21) {
			try {
				final RemoteStatusMessage21 remoteStatusMessage21 = (RemoteStatusMessage21) message;
				this.touchPlayer(remoteStatusMessage21.playerID);
				// Status from a player without a slot or without a listener is dropped after its
				// time was already refreshed. Exceptions from the lookup or the offer are
				// swallowed.
				if (!this.players.containsKey(remoteStatusMessage21.playerID)
						|| ((PlayerSlot) this.players
								.get(remoteStatusMessage21.playerID)).listener == null) {
					return;
				}
				((PlayerSlot) this.players
						.get(remoteStatusMessage21.playerID)).listener
						.offer(remoteStatusMessage21);
			} catch (Exception ex) {}
		} else if (message instanceof RemoteStatusMessage) {
			try {
				final RemoteStatusMessage remoteStatusMessage = (RemoteStatusMessage) message;
				this.touchPlayer(remoteStatusMessage.playerID);
				if (!this.players.containsKey(remoteStatusMessage.playerID)
						|| ((PlayerSlot) this.players
								.get(remoteStatusMessage.playerID)).listener == null) {
					return;
				}
				((PlayerSlot) this.players
						.get(remoteStatusMessage.playerID)).listener
						.offer(remoteStatusMessage);
			} catch (Exception ex2) {}
		} else if (message instanceof PlayerAndHelicopterDescriptionMessage) {
			final PlayerAndHelicopterDescriptionMessage playerAndHelicopterDescriptionMessage = (PlayerAndHelicopterDescriptionMessage) message;
			final short id = playerAndHelicopterDescriptionMessage.id;
			// Echoes of this machine's own description are ignored.
			if (this.localPlayer.getPlayerId() == id) {
				return;
			}
			// A description still carrying the -99 placeholder gets the connection id of its
			// sender.
			if (playerAndHelicopterDescriptionMessage.id == -99) {
				playerAndHelicopterDescriptionMessage.id = message
						.getPlayerId();
			}
			// On the server, descriptions addressed to one specific player are not processed here.
			if (this.server != null
					&& playerAndHelicopterDescriptionMessage
							.getDestinationPlayerId() >= 0) {
				return;
			}
			// The check runs only on a server with a non-empty password. A mismatch is answered
			// with HelloMessage, which the joiner handles further down by stopping with key MP17.
			if (this.server != null && this.password.length() > 0
					&& !this.password
							.equals(playerAndHelicopterDescriptionMessage.password)) {
				final JGNServer server = this.server;
				final HelloMessage helloMessage = new HelloMessage();
				final short n = playerAndHelicopterDescriptionMessage.id;
				server.sendToPlayer(helloMessage, n);
				return;
			}
			// Accepted descriptions are handed to the dispatcher queue.
			this.syncThread.enqueue(playerAndHelicopterDescriptionMessage);
		} else if (message instanceof SendPlayerInformationMessage) {
			final SendPlayerInformationMessage sendPlayerInformationMessage = (SendPlayerInformationMessage) message;
			// -2 requests the full list for player 'to', as sent by sendOwnInfo on a client.
			if (sendPlayerInformationMessage.fromWhichPlayer == -2) {
				this.sendPlayerDescriptions(sendPlayerInformationMessage.to);
				return;
			}
			final short fromWhichPlayer;
			// Otherwise the request names one player, either this machine or a known remote. On
			// the server, the reply goes to 'to' unless 'to' is -1. On a client, 'to' == -1 means
			// the server and any other id a direct send.
			if ((fromWhichPlayer = sendPlayerInformationMessage.fromWhichPlayer) == this.localPlayer
					.getPlayerId()) {
				final PlayerAndHelicopterDescriptionMessage playerAndHelicopterDescriptionMessage2 = this.localPlayer
						.toMessage();
				if (playerAndHelicopterDescriptionMessage2 != null) {
					if (this.server != null
							&& sendPlayerInformationMessage.to != -1) {
						final JGNServer server2 = this.server;
						final short n2 = sendPlayerInformationMessage.to;
						server2.sendToPlayer(
								playerAndHelicopterDescriptionMessage2, n2);
					} else if (this.client != null) {
						if (sendPlayerInformationMessage.to == -1) {
							final JGNClient client = this.client;
							client.sendToServer(playerAndHelicopterDescriptionMessage2);
						} else {
							final JGNClient client2 = this.client;
							final short n3 = sendPlayerInformationMessage.to;
							client2.sendToPlayer(
									playerAndHelicopterDescriptionMessage2, n3);
						}
					}
				}
			} else if (this.players.containsKey(fromWhichPlayer)) {
				final PlayerAndHelicopterDescriptionMessage playerAndHelicopterDescriptionMessage3 = ((PlayerSlot) this.players
						.get(fromWhichPlayer)).playerInfo
						.toMessage();
				if (playerAndHelicopterDescriptionMessage3 != null) {
					if (this.server != null
							&& sendPlayerInformationMessage.to != -1) {
						final JGNServer server3 = this.server;
						final short n4 = sendPlayerInformationMessage.to;
						server3.sendToPlayer(
								playerAndHelicopterDescriptionMessage3, n4);
					} else if (this.client != null) {
						if (sendPlayerInformationMessage.to == -1) {
							final JGNClient client3 = this.client;
							client3.sendToServer(playerAndHelicopterDescriptionMessage3);
						} else {
							final JGNClient client4 = this.client;
							final short n5 = sendPlayerInformationMessage.to;
							client4.sendToPlayer(
									playerAndHelicopterDescriptionMessage3, n5);
						}
					}
				}
			}
		} else if (message instanceof CrashMessage) {
			// A crash is applied only with a local simulation, with online crashes enabled in the
			// view settings, and when this machine is the named receiver.
			if (this.simulation != null
					&& ViewSettings.getInstance().isOnlineCrash()
					&& ((CrashMessage) message).collisionPartnerReceiver == this.localPlayer
							.getPlayerId()) {
				this.simulation.crash();
			}
		} else if (message instanceof SendYourInformationMessage) {
			// The reply carries the local description with the current model suffix. A server
			// sends it to 'to'; a client sends it to the server for -1 and directly otherwise.
			final short to = ((SendYourInformationMessage) message).to;
			if (this.server != null) {
				final JGNServer server4 = this.server;
				final PlayerAndHelicopterDescriptionMessage messageWithSuffix = this.localPlayer
						.toMessageWithSuffix(this.simulation.getModelSuffix());
				final short n6 = to;
				server4.sendToPlayer(messageWithSuffix, n6);
			} else if (to == -1) {
				final JGNClient client5 = this.client;
				final PlayerAndHelicopterDescriptionMessage messageWithSuffix2 = this.localPlayer
						.toMessageWithSuffix(this.simulation.getModelSuffix());
				client5.sendToServer(messageWithSuffix2);
			} else {
				final JGNClient client6 = this.client;
				final PlayerAndHelicopterDescriptionMessage messageWithSuffix3 = this.localPlayer
						.toMessageWithSuffix(this.simulation.getModelSuffix());
				final short n7 = to;
				client6.sendToPlayer(messageWithSuffix3, n7);
			}
		} else if (message instanceof WindMessage) {
			this.applyWind((WindMessage) message);
		} else if (message instanceof YourIpMessage) {
			// The -999 marker is consumed here: hostedByServer is set and the port replaced by 0
			// before the dispatcher sees the message.
			if (((YourIpMessage) message).port == -999) {
				this.hostedByServer = true;
				((YourIpMessage) message).port = 0;
			}
			this.syncThread.enqueue(message);
		} else if (message instanceof SceneDescriptionMessage) {
			// A client applies a received scene through the dispatcher. A pilotless server instead
			// adopts a scene a client sent and passes it on through refreshSceneDescription, which
			// also updates the directory entry.
			if (this.client != null) {
				this.syncThread.enqueue(message);
			}
			if (this.server != null && this.simulation == null) {
				if (this.sceneDescription == null) {
					this.sceneDescription = new SceneConfig();
				}
				this.sceneDescription
						.fromMessage((SceneDescriptionMessage) message);
				this.refreshSceneDescription();
			}
		} else if (message instanceof ChatMessage) {
			// Every chat message refreshes its sender's time, even one that is not displayed.
			this.touchPlayer(((ChatMessage) message).playerID);
			final ChatMessage chatMessage = (ChatMessage) message;
		Label_1547:
			{
				// texts with this prefix are only written to the console
				if (!chatMessage.text.startsWith("!_!")) {
					// Normal chat is shown only when the sender has a slot whose ready flag is
					// false. It becomes a GameLoop panel because simulationMenu is false.
					final short playerID = chatMessage.playerID;
					if (this.players.containsKey(playerID)
							&& !((PlayerSlot) this.players
									.get(playerID)).ready) {
						postChat(
								((PlayerSlot) this.players
										.get(playerID)).playerInfo.getPlayerName(),
								chatMessage.text, false, false);
					}
					break Label_1547;
				}
				final ChatMessage chatMessage2 = chatMessage;
				ConsoleLog.getInstance().append2(
						"ChatMessage from " + chatMessage2.playerID);
				ConsoleLog.getInstance().append2(chatMessage2.text);
			}
		} else {
			// In this class the server sends HelloMessage only on a password mismatch, so the
			// receiver ends its session.
			if (message instanceof HelloMessage) {
				this.stopMultiplayer("MP17");
				return;
			}
			if (!(message instanceof DisconnectMessage)) {
				return;
			}
			final DisconnectMessage disconnectMessage;
			// A disconnect naming this machine ends the session. Any other id goes to the
			// dispatcher as a FlagMessage with both flags false.
			if ((disconnectMessage = (DisconnectMessage) message).whoToDisconnect == this.localPlayer
					.getPlayerId()) {
				this.stopMultiplayer("MP18");
				return;
			}
			this.syncThread.enqueue(new FlagMessage(
					disconnectMessage.whoToDisconnect, false, false));
		}
	}

	public final boolean isServerRunning() {
		return this.server != null && this.server.isAlive();
	}

	/**
	 * A failed LocalRegistrationMessage sets registrationFailed, which the wait loop in
	 * startClient turns into a stop with MP14.
	 */
	@Override
	public final void messageFailed(final Message message) {
		if (this.closed) {
			return;
		}
		if (message instanceof LocalRegistrationMessage) {
			this.registrationFailed = true;
		}
	}

	/**
	 * A certified StillAliveMessage counts as contact with the player it names and refreshes that
	 * player's time through touchPlayer.
	 */
	@Override
	public final void messageCertified(final Message message) {
		if (message instanceof StillAliveMessage) {
			this.touchPlayer(((StillAliveMessage) message).whoShouldBeAlive);
		}
	}

	@Override
	public final void messageSent(final Message message) {}

	/**
	 * Stores the address the server observed for this client and broadcasts the updated
	 * description, with the current model suffix, to all peers. Only a client acts on it.
	 */
	public final void onYourIp(final YourIpMessage yourIpMessage) {
		if (this.closed) {
			return;
		}
		if (this.client != null) {
			this.localPlayer.setAddressByName(yourIpMessage.ipName);
			this.client
					.broadcast(this.localPlayer.toMessageWithSuffix(this.simulation
							.getModelSuffix()));
		}
	}

	/**
	 * Losing the local connection ends the session with MP20. Losing one with a negative id, which
	 * a client sees for the server, ends it with MP19. Any other id is queued as a FlagMessage.
	 */
	@Override
	public final void disconnected(final JGNConnection jgnConnection) {
		if (this.closed) {
			return;
		}
		if (jgnConnection == null) {
			return;
		}
		short playerId;
		if ((playerId = jgnConnection.getPlayerId()) != this.localPlayer
				.getPlayerId()) {
			if (playerId < 0) {
				this.stopMultiplayer("MP19");
				return;
			} else {
				this.syncThread.enqueue(new FlagMessage(playerId, false, false));
			}
		} else {
			this.stopMultiplayer("MP20");
		}
	}

	/**
	 * Only a server reports. It builds a GET URL on SESSION_SERVER with command delete for the
	 * argument "delete" and update otherwise, then adds the address, port, scene, name, player
	 * count, mode 3, the password flag and the pilot list. It writes the status log first, then
	 * opens the URL once, ignoring the reply and any error.
	 */
	public final void sendSessionUpdate(String url) {
		if (this.server == null) {
			return;
		}
		if (url == "delete") {
			url = SESSION_SERVER + "/sessions.php?command=delete";
		} else {
			url = SESSION_SERVER + "/sessions.php?command=update";
		}
		url = String.valueOf(url) + "&ip="
				+ this.localPlayer.getInetAddress().getHostAddress();
		// A positive configured port is reported as given; otherwise the port the reliable server
		// actually bound is reported.
		if (this.port > 0) {
			url = String.valueOf(url) + "&port=" + this.port;
		} else {
			url = String.valueOf(url) + "&port="
					+ ((InetSocketAddress) this.server.getReliableServer()
							.getSocketAddress()).getPort();
		}
		url = String.valueOf(url) + "&airport="
				+ ModelLoader.escapeSpaces(this.sceneDescription.getScene().toString());
		url = String.valueOf(url) + "&name="
				+ ModelLoader.escapeSpaces(this.sessionName);
		// The count includes the local pilot. With 3 clients, a server with a pilot reports 4 and
		// a pilotless server reports 3.
		if (this.simulation != null) {
			url = String.valueOf(url) + "&players=" + (1 + this.players.size());
		} else {
			url = String.valueOf(url) + "&players=" + this.players.size();
		}
		url = String.valueOf(url) + "&mode=3";
		// the directory lists only whether a password is set: the server checks the one a joiner sends
		url = String.valueOf(url) + "&password=" + (this.password.length() > 0 ? "yes" : "");
		url = String.valueOf(url) + this.buildPilotList();
		final StatusLogWriter logWriterTask;
		(logWriterTask = new StatusLogWriter(
				this.sessionName,
				this.logWriter,
				this.players,
				this.sceneDescription)).setPriority(1);
		// Calling run() executes the task on the calling thread, so the log is written before the
		// request is made.
		logWriterTask.run();
		try {
			final URL url2;
			// The stream is opened only to send the request and is closed unread. Errors are
			// ignored, so an unreachable directory does not stop the session.
			final InputStream openStream = (url2 = new URL(
					url)).openStream();
			openStream.close();
		} catch (Exception ex) {}
	}

	/**
	 * Stamps the status with the local id and sends it to every peer: a client broadcasts and a
	 * server sends to all.
	 */
	public final void broadcastStatus(
			final RemoteStatusMessage21 remoteStatusMessage21) {
		if (this.closed) {
			return;
		}
		remoteStatusMessage21.playerID = this.localPlayer.getPlayerId();
		try {
			if (this.client != null) {
				this.client.broadcast(remoteStatusMessage21);
			} else if (this.server != null) {
				this.server.sendToAll(remoteStatusMessage21);
			}
			this.errorCount = 0;
		} catch (Exception ex3) {
			ex3.printStackTrace();
			++this.errorCount;
			// The failure counter wraps to zero at 100.
			if (this.errorCount >= 100) {
				this.errorCount = 0;
			}
		}
	}

	/**
	 * Clears the announced helicopter and tells all peers, but only when one was set. The info
	 * panel is refreshed either way.
	 */
	public final void resetPlayerState() {
		if (this.localPlayer != null) {
			if (this.localPlayer.getHelicopterPath() != null) {
				this.localPlayer.setHelicopterPath(null);
				if (this.client != null) {
					this.client
							.broadcast(this.localPlayer.toMessageWithSuffix(this.simulation
									.getModelSuffix()));
				} else if (this.server != null) {
					this.server
							.sendToAll(this.localPlayer.toMessageWithSuffix(this.simulation
									.getModelSuffix()));
				}
				this.updateInfoPanel();
			} else {
				this.updateInfoPanel();
			}
		}
	}

	/**
	 * Copies the current helicopter model name, and for an AircraftModel its options string, into
	 * the local description, then announces it and refreshes the panel. Without a helicopter, the
	 * previous path is announced again.
	 */
	public final void refreshPlayerState() {
		if (this.localPlayer != null) {
			final SceneObject f;
			if ((f = this.simulation.getHelicopter()) != null) {
				this.localPlayer.setHelicopterPath(f.getModel()
						.getName());
				AircraftModel ac = null;
				final Model a;
				if ((a = f.getModel()) instanceof AircraftModel) {
					ac = (AircraftModel) a;
				}
				if (ac != null) {
					this.localPlayer.setPathSuffix(ac.buildOptionsString());
				}
			}
			if (this.client != null) {
				this.client
						.broadcast(this.localPlayer.toMessageWithSuffix(this.simulation
								.getModelSuffix()));
			} else if (this.server != null) {
				this.server.sendToAll(this.localPlayer
						.toMessageWithSuffix(this.simulation
								.getModelSuffix()));
			}
			this.updateInfoPanel();
		}
	}

	/**
	 * Queues a SimpleMessage for the dispatcher. A client then asks the server for all
	 * descriptions (fromWhichPlayer -2, handled in messageReceived), while a server asks every
	 * client to send its own description.
	 */
	public final void sendOwnInfo() {
		this.syncThread.enqueue(new SimpleMessage());
		if (this.client != null) {
			final SendPlayerInformationMessage sendPlayerInformationMessage = new SendPlayerInformationMessage();
			sendPlayerInformationMessage.fromWhichPlayer = -2;
			sendPlayerInformationMessage.to = this.localPlayer
					.getPlayerId();
			final JGNClient client = this.client;
			client.sendToServer(sendPlayerInformationMessage);
		} else if (this.server != null) {
			final SendYourInformationMessage sendYourInformationMessage = new SendYourInformationMessage();
			sendYourInformationMessage.to = this.localPlayer
					.getPlayerId();
			final JGNServer server = this.server;
			server.sendToAll(sendYourInformationMessage);
		}
	}

	/**
	 * Returns the shared map itself, which is null after stopMultiplayer.
	 */
	public final HashMap getPlayers() {
		return this.players;
	}

	/**
	 * The window is built once with the bounds stored in Settings; stopMultiplayer writes its
	 * final bounds back.
	 */
	public final void showStatusPanel() {
		if (this.server == null && this.client == null) {
			return;
		}
		if (this.hudController == null) {
			this.hudController = new PilotInfoWindow(
					this.localPlayer.getPlayerName(), this.simulation, Settings
							.getInstance().getInfoWindowX(), Settings
							.getInstance().getInfoWindowY(), Settings
							.getInstance().getInfoWindowWidth(), Settings
							.getInstance().getInfoWindowHeight());
		}
		this.hudController.showClamped();
		this.hudController.refreshPilots();
	}

	/**
	 * Opens the chat window under the local pilot name. Each start path calls this once the
	 * session is up.
	 */
	private void initSceneState() {
		ChatManager.getInstance().init(this.simulation,
				this.localPlayer.getPlayerName());
		ChatManager.getInstance().show();
	}

	public final void refreshSceneState() {
		if (this.server == null && this.client == null) {
			return;
		}
		ChatManager.getInstance().show();
	}

	/**
	 * With simulationMenu set, b chooses between a chat line (true) and a system line (false) in
	 * ChatManager. Otherwise the text becomes a ServerConfig entry added to the GameLoop panels,
	 * with b as its active flag.
	 */
	public static void postChat(final String title,
			final String description, final boolean b,
			final boolean simulationMenu) {
		if (simulationMenu) {
			if (b) {
				ChatManager.getInstance().addChatLine(title,
						description);
			} else {
				ChatManager.getInstance().addSystemLine(
						title, description);
			}
		} else {
			final ServerConfig entry;
			(entry = new ServerConfig()).title = title;
			entry.description = description;
			entry.active = b;
			GameLoop.getInstance().addPanel(entry);
		}
	}

	/**
	 * Refreshes the pilot list, and shows the window again only while the info_checkbox in its
	 * screen is checked. Does nothing after a close.
	 */
	public final void updateInfoPanel() {
		if (!this.closed && this.hudController != null) {
			this.hudController.refreshPilots();
			final PilotInfoWindow pilotInfoWindow;
			final CheckBox checkBox;
			if ((checkBox = (pilotInfoWindow = this.hudController).screen
					.findNiftyControl("info_checkbox", CheckBox.class))
					.isChecked()) {
				this.hudController.showClamped();
			}
		}
	}

	public final PlayerDescription getPlayerInfo() {
		return this.localPlayer;
	}

	/**
	 * Sends the text, stamped with the local id, to all peers, then plays the chat sound locally.
	 */
	public final void sendChatMessage(final String text) {
		if (this.closed) {
			return;
		}
		final ChatMessage chatMessage = new ChatMessage();
		chatMessage.text = text;
		chatMessage.setTimeout(10L);
		chatMessage.playerID = this.localPlayer.getPlayerId();
		if (this.client != null) {
			this.client.broadcast(chatMessage);
		} else if (this.server != null) {
			this.server.sendToAll(chatMessage);
		}
		Sound.getInstance().playChatSound();
	}

	/**
	 * With quit confirmation on, the stop is left to the dialog's listeners, which receive s.
	 * Otherwise it happens at once. Slot selectors 1 and 2 are reset immediately in both cases,
	 * before any answer.
	 */
	public final void requestStop(final String s) {
		if (this.simulation.getAppSettings().isAskQuitConfirmation()) {
			MessageDialog.getInstance().showConfirm(
					Localization.getInstance().getBundle()
							.getString("sureForStoppingMultiplayer"),
					new ValueListener(this, s),
					new CheckBoxListener(this));
		} else {
			this.stopMultiplayer(s);
		}
		SlotSelector.getInstance(1).resetSelection();
		SlotSelector.getInstance(2).resetSelection();
	}

	/**
	 * Shared exit for every session end. It sets closed first so later callbacks return early,
	 * stops the helper threads, closes client and server while ignoring errors, saves the window
	 * bounds and hides the chat. The tables are cleared last.
	 */
	public final void stopMultiplayer(final String title) {
		this.closed = true;
		if (this.simulation != null) {
			ModeManager.getInstance().clearMatchingModes(
					AppMode.ONLINE_SERVER, AppMode.ONLINE_CLIENT);
		}
		if (this.running) {
			// running is set only by startServer, so only a server that finished starting removes
			// its directory entry.
			this.sendSessionUpdate("delete");
		}
		if (this.syncThread != null) {
			this.syncThread.shutdown();
		}
		if (this.updateThread != null) {
			this.updateThread.stopChecking();
		}
		if (this.heartbeatThread != null) {
			this.heartbeatThread.stopped = true;
			this.heartbeatThread = null;
		}
		this.socket = null;
		if (this.client != null) {
			try {
				this.client.close();
			} catch (Exception ex) {}
			this.client = null;
		}
		if (this.server != null) {
			try {
				this.server.close();
			} catch (Exception ex2) {}
			this.server = null;
		}
		if (this.hudController != null) {
			Settings.getInstance().setInfoWindowBounds((int) this.hudController.getX(),
					(int) this.hudController.getY(), (int) this.hudController.getWidth3(),
					(int) this.hudController.getHeight3());
			this.hudController.hide2();
		}
		ChatManager.getInstance().hide();
		// Chat bounds are saved only when the window has a positive position, so a window never
		// placed does not overwrite the stored bounds.
		if (ChatManager.getInstance().getWindowX() > 0.0f
				|| ChatManager.getInstance().getWindowY() > 0.0f) {
			Settings.getInstance().setChatWindowBounds((int) ChatManager.getInstance().getWindowX(), 
					(int) ChatManager.getInstance().getWindowY(), 
					(int) ChatManager.getInstance().getWindowWidth(), 
					(int) ChatManager.getInstance().getWindowHeight());
		}
		// A null title ends the session silently. Otherwise the value is logged and shown 1000 ms
		// later by a DelayedMessageTask.
		if (title != null) {
			ConsoleLog.getInstance().append2(
					"Multiplayer: " + title);
			GameLoop.getInstance().addStepHandler(
					(ScheduledTask) new DelayedMessageTask(this, 1000L,
							title));
		}
		// With players null, code that reads it sees no session until the next start creates a new
		// map.
		this.players = null;
		this.running = false;
		this.syncThread = null;
		this.sceneDescription = null;
	}

	/**
	 * Returns the first line served by the directory's myip page, or an empty string on any
	 * failure.
	 */
	private static String fetchPublicIp() {
		try {
			final URL url;
			final URLConnection openConnection = (url = new URL(
					SESSION_SERVER + "/myip.php")).openConnection();
			final BufferedReader bufferedReader;
			return (bufferedReader = new BufferedReader(
					new InputStreamReader(openConnection
							.getInputStream()))).readLine();
		} catch (Exception ex) {
			return "";
		}
	}

	public final long getUpdateInterval() {
		return this.updateInterval;
	}

	public final void drainPending() {
		for (final Object pending : this.pendingMessages) {}
	}

	public final String getPassword() {
		// the password a joiner sends; a server sends none with its own and its players' descriptions
		return this.server == null ? this.password : "";
	}

	/**
	 * A running server first tells all clients to drop the player. In either role, a FlagMessage
	 * with the last flag true is then queued locally.
	 */
	public final void disconnectPlayer(final short whoToDisconnect) {
		if (this.server != null && this.server.isAlive()) {
			final DisconnectMessage disconnectMessage = new DisconnectMessage();
			disconnectMessage.whoToDisconnect = whoToDisconnect;
			this.server.sendToAll(disconnectMessage);
		}
		this.syncThread.enqueue(new FlagMessage(whoToDisconnect, false, true));
	}

	public final boolean isRunning() {
		return this.running;
	}

	/**
	 * Ends the wait in startClient: true sets serverReady, false sets connectFailed.
	 */
	public final void setStartResult(final boolean b) {
		if (b) {
			this.serverReady = true;
		} else {
			this.connectFailed = true;
		}
	}

	@Override
	public final void onLocaleChanged() {
		this.messages = Localization.getInstance().getBundle();
	}

	/**
	 * Finds the nearest remote body by squared distance. If that distance is below 1.5·n², it
	 * sends a CrashMessage to the owning player, crashes the local helicopter and returns true.
	 * For example, n = 2 gives a limit of 6, so a body 2.4 away (5.76) collides and one 2.5 away
	 * (6.25) does not. Returns false without a network, a helicopter or an active local body.
	 */
	public final boolean checkCollision(final Vector3f vector3f,
			final float n) {
		if (!this.isNetworkActive()) {
			return false;
		}
		if (this.simulation.getHelicopter() == null) {
			return false;
		}
		if (((Stateful) this.simulation.getHelicopter()
				.getBody()).isInactive()) {
			return false;
		}
		// The start value limits the search to a squared distance of 1,000,000, that is 1000
		// units.
		float n2 = 1000000.0f;
		if (this.players != null) {
			SceneObject closest = null;
			final Iterator<PlayerSlot> iterator = this.players
					.values().iterator();
			try {
				while (iterator.hasNext()) {
					final PhysicsBody physicsBody;
					float distanceSquared;
					if ((physicsBody = iterator.next().peer
							.getBody()) == null) {
						continue;
					}
					if (physicsBody.isAlive()) {
						continue;
					}
					if ((distanceSquared = GeometryMath
							.distanceSquared(vector3f,
									physicsBody.getPosition2())) >= n2) {
						continue;
					}
					n2 = distanceSquared;
					closest = physicsBody.getWorld();
				}
			} catch (Exception ex) {}
			// Exceptions during the scan are swallowed, and the nearest body found before them is
			// kept.
			if (n2 < 1.5 * n * n) {
				final Iterator<Short> iterator2 = this.players.keySet()
						.iterator();
				while (iterator2.hasNext()) {
					final short shortValue = iterator2.next();
					// The owner is found by matching the slot's peer against the object that the
					// nearest body's getWorld returned.
					if (((PlayerSlot) this.players.get(shortValue)).peer != closest) {
						continue;
					}
					final CrashMessage crashMessage = new CrashMessage();
					crashMessage.collisionPartnerSender = this.localPlayer
							.getPlayerId();
					crashMessage.collisionPartnerReceiver = shortValue;
					// A client routes id -1 to the server and other ids directly; a server sends
					// to the id. Only the first matching player is told, and the local crash
					// happens even when no owner matched.
					if (this.client != null) {
						if (shortValue == -1) {
							final JGNClient client = this.client;
							client.sendToServer(crashMessage);
						} else {
							final JGNClient client2 = this.client;
							final short n3 = shortValue;
							client2.sendToPlayer(crashMessage, n3);
						}
					}
					if (this.server != null) {
						final JGNServer server = this.server;
						final short n4 = shortValue;
						server.sendToPlayer(crashMessage, n4);
					}
					break;
				}
				this.simulation.crash();
				return true;
			}
		}
		return false;
	}

	/**
	 * Only a server acts. Because -2 is negative, it broadcasts to every client whatever n is.
	 */
	public final void requestWind(final short n) {
		if (this.server != null) {
			this.sendWind((short) (-2));
		}
	}

	/**
	 * Takes the wind from Turbulence, plus the airport level, when a simulation runs, and from the
	 * stored fields otherwise. A server sends to everyone for negative n and to player n
	 * otherwise. A client always sends to the server, which applies and relays it in applyWind.
	 */
	private void sendWind(final short n) {
		final WindMessage windMessage = new WindMessage();
		if (this.simulation != null) {
			windMessage.continuousVelocity = Turbulence.getInstance().getRadius();
			windMessage.continuousDirection = Turbulence.getInstance().getAngle();
			windMessage.turbulentVelocityAmplitude = Turbulence.getInstance()
					.getSpeed();
			windMessage.timeConstantAmplitude = Turbulence.getInstance().getSpread();
			windMessage.timeConstantAngular = Turbulence.getInstance().getYawRange();
			if (this.simulation.getAirport() != null) {
				windMessage.lightness = this.simulation
						.getAirport().getLevel();
			}
		} else {
			windMessage.continuousVelocity = this.windVelocity;
			windMessage.continuousDirection = this.windDirection;
			windMessage.turbulentVelocityAmplitude = this.turbulence;
			windMessage.timeConstantAmplitude = this.windTimeAmplitude;
			windMessage.timeConstantAngular = this.windTimeAngular;
			windMessage.lightness = this.windLightness;
		}
		if (this.server != null) {
			if (n < 0) {
				this.server.sendToAll(windMessage);
			} else {
				final JGNServer server = this.server;
				final short n2 = n;
				server.sendToPlayer(windMessage, n2);
			}
		} else if (this.client != null) {
			final JGNClient client = this.client;
			client.sendToServer(windMessage);
		}
	}

	/**
	 * With a simulation, configures Turbulence and the airport level; if no airport exists yet,
	 * the message is queued on the dispatcher instead. A pilotless server stores the values and
	 * relays them to all clients. A client without a simulation ignores the message.
	 */
	public final void applyWind(final WindMessage windMessage) {
		if (this.simulation != null) {
			Turbulence.getInstance().configure((float) windMessage.continuousVelocity,
					(float) windMessage.continuousDirection,
					(float) windMessage.turbulentVelocityAmplitude,
					(float) windMessage.timeConstantAmplitude,
					(float) windMessage.timeConstantAngular, true);
			if (this.simulation.getAirport() != null) {
				this.simulation.getAirport()
						.setLevel(windMessage.lightness);
				return;
			}
			this.syncThread.enqueue(windMessage);
			return;
		}
		if (this.server != null) {
			this.windVelocity = windMessage.continuousVelocity;
			this.windDirection = windMessage.continuousDirection;
			this.turbulence = windMessage.turbulentVelocityAmplitude;
			this.windTimeAmplitude = windMessage.timeConstantAmplitude;
			this.windTimeAngular = windMessage.timeConstantAngular;
			this.windLightness = windMessage.lightness;
			this.server.sendToAll(windMessage);
		}
	}

	/**
	 * Asks about a player that has no slot or whose slot is inactive, at most once every 10 s per
	 * player. On the first request the stored -1 lets the check pass, because the current time is
	 * far above 9999. A client asks the server to forward that player's description; a server asks
	 * the player directly for its own.
	 */
	public final void askForPlayerInfo(final short forWhichPlayer) {
		boolean b = false;
		if (!this.players.containsKey(forWhichPlayer)) {
			b = true;
		} else if (!((PlayerSlot) this.players.get(forWhichPlayer)).active) {
			b = true;
		}
		if (b) {
			final long currentTimeMillis = System.currentTimeMillis();
			if (!this.lastInfoRequest.containsKey(forWhichPlayer)) {
				this.lastInfoRequest.put(forWhichPlayer, -1L);
			}
			// ask again at most every ten seconds
			if (currentTimeMillis > (Long) this.lastInfoRequest
					.get(forWhichPlayer) + 10000L) {
				this.lastInfoRequest.put(
						forWhichPlayer, currentTimeMillis);
				if (this.client != null) {
					final SendPlayerInformationMessage sendPlayerInformationMessage = new SendPlayerInformationMessage();
					sendPlayerInformationMessage.to = this.localPlayer
							.getPlayerId();
					sendPlayerInformationMessage.fromWhichPlayer = forWhichPlayer;
					final JGNClient client = this.client;
					client.sendToServer(sendPlayerInformationMessage);
				} else if (this.server != null) {
					final SendYourInformationMessage sendYourInformationMessage = new SendYourInformationMessage();
					sendYourInformationMessage.to = this.localPlayer
							.getPlayerId();
					final JGNServer server = this.server;
					final short n = forWhichPlayer;
					server.sendToPlayer(sendYourInformationMessage, n);
				}
			}
		}
	}

	/**
	 * Produces "&pilots=" followed by os(address) entries joined by ':', starting with the local
	 * one and with spaces escaped. A server with one client yields &pilots=A(x):B(y), where
	 * InetAddress.toString supplies the text in the brackets.
	 */
	private String buildPilotList() {
		String string = String.valueOf("&pilots=")
				+ ModelLoader.escapeSpaces(this.localPlayer.getOsName());
		string = String.valueOf(string) + "(";
		string = String.valueOf(string)
				+ ModelLoader.escapeSpaces(this.localPlayer.getInetAddress().toString());
		string = String.valueOf(string) + ")";
		if (this.players != null) {
			for (final Map.Entry entry : (Set<Map.Entry>) this.players.entrySet()) {
				final PlayerSlot value = (PlayerSlot) entry.getValue();
				string = String.valueOf(string) + ":"
						+ ModelLoader.escapeSpaces(value.playerInfo
								.getOsName());
				string = String.valueOf(string) + "(";
				string = String.valueOf(string)
						+ ModelLoader.escapeSpaces(value.playerInfo
								.getInetAddress().toString());
				string = String.valueOf(string) + ")";
			}
		}
		return string;
	}

	public final boolean isClosed() {
		return this.closed;
	}

	/**
	 * Closes the server's connection to player n, ignoring I/O errors.
	 */
	public final void kickPlayer(final short n) {
		if (this.server == null) {
			return;
		}
		try {
			this.server.disconnect(n);
		} catch (IOException ex) {
		}
	}

	/**
	 * A server pings player whoShouldBeAlive directly. A client pings peers but not the server id
	 * -1. Confirmed delivery comes back through messageCertified.
	 */
	public final void sendStillAlive(final short whoShouldBeAlive) {
		final StillAliveMessage stillAliveMessage = new StillAliveMessage();
		stillAliveMessage.whoShouldBeAlive = whoShouldBeAlive;
		if (this.server != null) {
			this.server.sendToPlayer(stillAliveMessage,
					whoShouldBeAlive);
		} else if (this.client != null
				&& whoShouldBeAlive != -1) {
			this.client
					.sendToPlayer(stillAliveMessage, whoShouldBeAlive);
		}
	}

	/**
	 * With a simulation, first rebuilds sceneDescription from the current airport paths and
	 * pending utilities. A server then pushes it to every player and updates the directory; a
	 * client sends it to the server together with its wind.
	 */
	public final void refreshSceneDescription() {
		if (this.simulation != null) {
			this.setScene(
					new AssetPath(this.simulation.getAirport().getBasePath(), 
							this.simulation.getAirport().getTexturePath()), this.simulation
							.getPendingUtilities());
		}
		if (this.server != null) {
			if (this.players != null) {
				final Iterator<Short> iterator = this.players.keySet()
						.iterator();
				while (iterator.hasNext()) {
					this.server.sendToPlayer(this.sceneDescription
							.toMessage(), iterator.next().shortValue());
				}
			}
			this.sendSessionUpdate("update");
		} else if (this.client != null) {
			final JGNClient client = this.client;
			client.sendToServer(this.sceneDescription.toMessage());
			this.sendWind((short) (-2));
		}
	}

	/**
	 * Replaces the scene path and the utility list; a null vector leaves the list empty. Each
	 * element is cast to SoundObject, so any other type throws ClassCastException.
	 */
	private void setScene(final AssetPath scene, final Vector utilities) {
		if (this.sceneDescription == null) {
			this.sceneDescription = new SceneConfig();
		}
		this.sceneDescription.setScene(scene);
		this.sceneDescription.clearUtilities();
		if (utilities != null) {
			for (int i = 0; i < utilities.size(); ++i) {
				this.sceneDescription.addUtility((SoundObject) utilities
						.elementAt(i));
			}
		}
	}

	/**
	 * Returns an empty string when no server address has been set.
	 */
	public final String getHostAddress2() {
		if (this.serverAddress != null) {
			return this.serverAddress.getHostAddress();
		}
		return "";
	}

	/**
	 * Only a server prints. It writes one line per player to stdout: id : name : helicopter :
	 * address.
	 */
	public final void printStatus() {
		if (this.server == null || !this.isNetworkActive()) {
			return;
		}
		System.out.println("Status: online");
		final int size;
		System.out.println("Number of Pilots: " + (size = this.players.size()));
		for (final PlayerSlot playerSlot : (Collection<PlayerSlot>) this.players.values()) {
			System.out.println(String.valueOf(String.valueOf(String
					.valueOf(playerSlot.playerInfo.getPlayerId())))
					+ " : "
					+ playerSlot.playerInfo.getPlayerName()
					+ " : "
					+ playerSlot.playerInfo.getHelicopterName()
					+ " : "
					+ playerSlot.playerInfo.getInetAddress());
		}
	}

	/**
	 * Stores the text as the local path suffix and announces the description. A client broadcasts
	 * and returns before the server branch is reached.
	 */
	public final void setPlayerName(final String pathSuffix) {
		if (this.localPlayer != null) {
			this.localPlayer.setPathSuffix(pathSuffix);
			if (this.client != null) {
				this.client
						.broadcast(this.localPlayer.toMessageWithSuffix(this.simulation
								.getModelSuffix()));
				return;
			}
			if (this.server != null) {
				this.server
						.sendToAll(this.localPlayer.toMessageWithSuffix(this.simulation
								.getModelSuffix()));
			}
		}
	}

	/**
	 * Reports whether the chat window has focus.
	 */
	public static boolean hasActiveSceneStatic() {
		return ChatManager.getInstance().hasFocus();
	}

	/**
	 * Makes startServer report to the console; nothing in this class switches it back.
	 */
	public final void enableDemoMode() {
		this.singlePlayerMode = true;
	}

	/**
	 * Queues a FlagMessage for id with its first flag true.
	 */
	public final void removePlayer(final short id) {
		this.syncThread.enqueue(new FlagMessage(id, true, false));
	}

	public final PilotInfoWindow getScreen() {
		return this.hudController;
	}

	/**
	 * Arguments are passed by position. serverName with the "(Demo) " prefix becomes the player
	 * name, pilotName the server address, localPort the remote port and remotePort the local port.
	 * The helicopter path is read before the start and reloaded after a success, followed by the
	 * MP16 dialog. The cursor is unlocked whatever the result.
	 */
	public static void startDemoClient(final SimulatorApp simulation,
			final String serverName, final String pilotName,
			final int localPort, final int remotePort, final String password,
			final InetAddress demoBindAddress) {
		String path = null;
		if (simulation.getHelicopter() != null) {
			path = simulation.getHelicopter().getModel().getName();
		}
		final boolean startClient;
		if (startClient = getInstance()
				.startClient(simulation,
						"(Demo) " //$NON-NLS-1$
										+ serverName, pilotName,
						localPort, remotePort, password, demoBindAddress)) {
			if (path != null) {
				simulation.getAppSettings().loadHeliFromFile(path, false);
			}
			final MessageDialog messageDialog;
			(messageDialog = MessageDialog.getInstance())
					.showInfo(getInstance().messages
							.getString("MP16"));
		}
		MouseCursorToggle.getInstance().unlock();
	}

	/**
	 * Hosts with the current airport and pending utilities, "(Demo) " plus serverAddress as the
	 * pilot name, and no log writer. Then it marks the helicopter as a demo and unlocks the
	 * cursor, regardless of the start result.
	 */
	public static void startDemoServer(final SimulatorApp simulation,
			final String serverName, final String serverAddress,
			final boolean connectPublicIp, final int listenPort,
			final int connectionPort, final int localPort,
			final String password, final InetAddress demoBindAddress) {
		getInstance()
				.startServer(simulation, serverName,
						"(Demo) " //$NON-NLS-1$
								+ serverAddress,
						listenPort, connectionPort, connectPublicIp,
						password, new AssetPath(
								simulation.getAirport()
										.getBasePath(),
								simulation.getAirport()
										.getTexturePath()),
						simulation.getPendingUtilities(),
						demoBindAddress, null);
		if (simulation.getHelicopter() != null) {
			simulation.getHelicopter().setDemo(true);
		}
		MouseCursorToggle.getInstance().unlock();
	}

	/**
	 * Disconnect errors are ignored so the connect loop can go on to its next pass.
	 */
	private void disconnectClient() {
		try {
			this.client.disconnect();
		} catch (IOException ex) {}
	}
}

package net.ZaldeVel.network;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Messages.RemoteStatus;
import Messages.RemoteStatusMessage21;

import com.jme3.app.LegacyApplication;
import com.jme3.asset.DesktopAssetManager;
import com.jme3.input.InputManager;
import com.jme3.input.dummy.DummyKeyInput;
import com.jme3.input.dummy.DummyMouseInput;
import com.jme3.niftygui.NiftyJmeDisplay;
import com.jme3.renderer.Camera;
import com.jme3.renderer.RenderManager;
import com.jme3.system.NullRenderer;

import de.lessvoid.nifty.Nifty;
import de.lessvoid.nifty.builder.ScreenBuilder;
import de.lessvoid.nifty.controls.dynamic.LayerCreator;
import de.lessvoid.nifty.elements.Element;
import de.lessvoid.nifty.screen.Screen;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import net.ZaldeVel.camera.GameLoop;
import net.ZaldeVel.collision.AssetPath;
import net.ZaldeVel.collision.TrackRenderer;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.ControlManager;
import net.ZaldeVel.nifty.FontManager;
import net.ZaldeVel.nifty.GuiTheme;
import net.ZaldeVel.paths.FilePaths;
import net.ZaldeVel.ui2.BasePopup;
import net.ZaldeVel.view.CursorManager;
import net.ZaldeVel.view.SimulatorApp;
import net.ZaldeVel.view.Unconstructed;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import standin.SessionServer;

/**
 * A console server's session (SERVER's path) announced at the directory, and a window that joins it as the Multiplayer
 * menu does: positions and chat lines pass both ways, and the directory hears of the session's end.
 */
@Timeout(30)
class MultiplayerServerTest {

	@Test
	void windowJoinsConsoleSessionAndExchangesPositionAndChat() throws Exception {
		// the directory stand-in on the address the setting heliX.sessionServer names
		SessionServer directory = new SessionServer(new InetSocketAddress("127.0.0.1", new URL(MultiplayerManager.SESSION_SERVER).getPort()));
		// the window's manager is the program's one (its dispatcher reports the loaded scene to getInstance()); the
		// console server gets a second one in this JVM
		MultiplayerManager pilot = MultiplayerManager.getInstance();
		Constructor<MultiplayerManager> c = MultiplayerManager.class.getDeclaredConstructor();
		c.setAccessible(true);
		MultiplayerManager host = c.newInstance();
		host.enableDemoMode();
		InetAddress loopback = InetAddress.getLoopbackAddress();
		BasePopup[] windows = new BasePopup[2];
		Element[] elements = new Element[2];
		Field element = BasePopup.class.getDeclaredField("element");
		element.setAccessible(true);
		try {
			assertTrue(host.startServer(null, "Evening", "", 0, 0, false, "", new AssetPath("SkyBox/Dietersdorf/Dietersdorf", "SkyBox"), null, loopback, null));
			// ip,port,name,... as the directory lists the session
			int port = Integer.parseInt(read(MultiplayerManager.SESSION_SERVER + "/sessions.php").split(",")[1]);
			SimulatorApp app = window();
			// BasePopup.showClamped places a window by LWJGL's Display, which needs an X display: the chat and pilot
			// windows are built beforehand as the path builds them, and keep their element only when the session ends
			Unconstructed.set(MultiplayerManager.class, pilot, "localPlayer", new PlayerDescription((short) -99, "(Demo) Pilot", loopback, 0, ""));
			Unconstructed.set(MultiplayerManager.class, pilot, "players", new HashMap());
			windows[0] = new ChatWindow("(Demo) Pilot", app, 10, 10, 400, 200);
			windows[1] = new PilotInfoWindow("(Demo) Pilot", app, 10, 220, 400, 200);
			for (int i = 0; i < 2; i++) {
				elements[i] = (Element) element.get(windows[i]);
				element.set(windows[i], null);
			}
			Unconstructed.set(ChatManager.class, ChatManager.getInstance(), "chatWindow", windows[0]);
			Unconstructed.set(MultiplayerManager.class, pilot, "hudController", windows[1]);
			try {
				MultiplayerManager.startDemoClient(app, "Pilot", "127.0.0.1", port, 0, "", loopback);
				assertTrue(pilot.isConnectionAlive());
				assertEquals("SkyBox/Dietersdorf/Dietersdorf", app.getAirport().getBasePath());

				// both fly (a console server has no pilot: its id is -1) and chat, as the game loop and the chat window send
				assertEquals(2.5f, fly(pilot, host, pilot.getPlayerInfo().getPlayerId(), 2.5f));
				assertEquals(4.0f, fly(host, pilot, (short) -1, 4.0f));
				pilot.sendChatMessage("Hello");
				host.sendChatMessage("Welcome");
				// each side hands the line it received, with the sender's name, to the game loop that writes the chat window
				Field f = GameLoop.class.getDeclaredField("pendingPanels");
				f.setAccessible(true);
				Vector<ServerConfig> lines = (Vector<ServerConfig>) f.get(GameLoop.getInstance());
				while (lines.size() < 2) Thread.sleep(10);
				Set<String> seen = new HashSet<>();
				for (ServerConfig line : lines) seen.add(line.title + ":" + line.description);
				assertEquals(Set.of("(Demo) Pilot:Hello", ":Welcome"), seen);
			} finally {
				for (int i = 0; i < 2; i++) element.set(windows[i], elements[i]);
				pilot.stopMultiplayer(null);
			}
			// the pilot has left; the host ends the session
			host.stopMultiplayer(null);
			assertEquals("", read(MultiplayerManager.SESSION_SERVER + "/sessions.php"));
		} finally {
			if (host.isNetworkActive()) host.stopMultiplayer(null);
			directory.stop();
		}
	}

	@Test
	void chatManagerReadsTheChatWindowsBounds() throws Exception {
		Unconstructed.set(ChatManager.class, ChatManager.getInstance(), "chatWindow", new ChatWindow("Pilot", window(), 10, 20, 400, 200));
		ChatManager chat = ChatManager.getInstance();
		assertEquals(List.of(10f, 20f, 400f, 200f), List.of(chat.getWindowX(), chat.getWindowY(), chat.getWindowWidth(), chat.getWindowHeight()));
	}

	/** The position that one manager holds of player id once the status the other one sends again and again reached it. */
	private static float fly(MultiplayerManager from, MultiplayerManager to, short id, float y) throws Exception {
		PlayerSlot slot;
		for (long time = 1; (slot = (PlayerSlot) to.getPlayers().get(id)) == null || !slot.listener.isUpdated(); time++) {
			RemoteStatusMessage21 status = new RemoteStatusMessage21();
			status.posY = y;
			status.time = time;
			from.broadcastStatus(status);
			Thread.sleep(10);
		}
		RemoteStatus seen = new RemoteStatus();
		slot.listener.applyTo(seen);
		return seen.posY;
	}

	/** The window without its constructor (whose jar check ends any run outside the released jar), with a headless GUI. */
	private static SimulatorApp window() throws Exception {
		SimulatorApp app = Unconstructed.make(SimulatorApp.class);
		DesktopAssetManager assets = new DesktopAssetManager(true);
		FilePaths.setResourcesPath(new File("resources").getAbsolutePath());
		FilePaths.setAssetManager(assets);
		RenderManager render = new RenderManager(new NullRenderer());
		InputManager input = new InputManager(new DummyMouseInput(), new DummyKeyInput(), null, null);
		NiftyJmeDisplay display = NiftyJmeDisplay.newNiftyJmeDisplay(assets, input, null,
				render.createPostView("Gui", new Camera(1280, 1024)));
		Nifty nifty = display.getNifty();
		GuiTheme.getInstance().buildStyles(nifty);
		new ControlManager(nifty);
		FontManager.getInstance().setApplication(app);
		Screen screen = new ScreenBuilder("start").build(nifty);
		LayerCreator layer = new LayerCreator("ii");
		layer.setChildLayout("absolute");
		Unconstructed.set(LegacyApplication.class, app, "assetManager", assets);
		Unconstructed.set(LegacyApplication.class, app, "inputManager", input);
		Unconstructed.set(SimulatorApp.class, app, "nifty", nifty);
		Unconstructed.set(SimulatorApp.class, app, "screen", screen);
		Unconstructed.set(SimulatorApp.class, app, "rootElement", layer.create(nifty, screen, screen.getRootElement()));
		nifty.addScreen("id_screen", screen);
		nifty.gotoScreen("id_screen");
		for (String name : new String[] {"helicopters", "attachedHolders"}) Unconstructed.set(SimulatorApp.class, app, name, new Vector());
		Simulator simulator = Unconstructed.make(Simulator.class);
		Unconstructed.set(Simulator.class, simulator, "hudView", app);
		Unconstructed.set(Simulator.class, null, "instance", simulator);
		Unconstructed.set(SimulatorApp.class, app, "cursorBlocker", CursorManager.getInstance());
		CursorManager.getInstance().setApp(simulator);
		TrackRenderer.setRenderer(app);
		return app;
	}


	private static String read(String url) throws Exception {
		try (BufferedReader in = new BufferedReader(new InputStreamReader(new URL(url).openStream()))) {
			return in.readLine();
		}
	}
}

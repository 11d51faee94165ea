/*
 * Keeps one selection per slot, with three lazily built instances indexed 0 to 2. Candidates are
 * the source app's helicopter, plus either every networked player's peer or, offline, the
 * SelectionManager selection. resetSelection, selectActive, selectByIndex and selectNext choose
 * from these and pass the slot index to the listeners. setSource must run before any method that
 * reads source.
 */
package net.ZaldeVel.view;

import java.io.File;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import net.ZaldeVel.i18n.Localization;
import net.ZaldeVel.model.SceneObject;
import net.ZaldeVel.network.MultiplayerManager;
import net.ZaldeVel.network.PlayerSlot;
import net.ZaldeVel.recorder.ActiveSelection;
import net.ZaldeVel.splash.SplashWindow;

public final class SlotSelector {

	private Vector listeners;
	private SceneObject selection;
	private int slotIndex;
	private SimulatorApp source;
	/**
	 * getInstance throws ArrayIndexOutOfBoundsException for any slot outside 0 to 2.
	 */
	private static SlotSelector[] instances = new SlotSelector[3];

	public static SlotSelector getInstance(int slot) {
		if (instances[slot] == null)
			instances[slot] = new SlotSelector(slot);
		return instances[slot];
	}

	public final SceneObject getSelection() {
		return selection;
	}

	private SlotSelector(int slot) {
		listeners = new Vector();
		selection = null;
		slotIndex = slot;
	}

	public final void setSource(SimulatorApp src) {
		source = src;
	}

	public final void addListener(SlotListener listener) {
		listeners.add(listener);
	}

	public final void removeListener(SlotListener listener) {
		listeners.remove(listener);
	}

	/**
	 * Order matters for selectNext. The helicopter comes first, then the peers in HashMap
	 * iteration order, or the offline selection. When the player map is null, only the helicopter
	 * is returned, if there is one.
	 */
	private Vector collectCandidates() {
		Vector candidates = new Vector();
		if (source.getHelicopter() != null)
			candidates.add(source.getHelicopter());
		if (MultiplayerManager.getInstance().isNetworkActive()) {
			HashMap map;
			if ((map = MultiplayerManager.getInstance().getPlayers()) == null)
				return candidates;
			Iterator it = map.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry entry = (Map.Entry) it.next();
				SceneObject peer;
				if ((peer = ((PlayerSlot) entry.getValue()).peer) != null)
					candidates.add(peer);
			}
		} else {
			SceneObject active;
			if ((active = SelectionManager.getInstance().getSelection()) != null)
				candidates.add(active);
		}
		return candidates;
	}

	private void notifyListeners() {
		for (int i = 0; i < listeners.size(); ++i)
			((SlotListener) listeners.get(i)).onSlotChanged(selection, slotIndex);
	}

	/**
	 * Prefers the helicopter, then the first candidate, and leaves null when there is none.
	 * Listeners are notified in every case.
	 */
	public final void resetSelection() {
		selection = null;
		if (source.getHelicopter() != null) {
			selection = source.getHelicopter();
		} else {
			Vector candidates = collectCandidates();
			if (candidates.size() > 0) {
				selection = (SceneObject) candidates.elementAt(0);
			}
		}
		notifyListeners();
	}

	/**
	 * Falls back to resetSelection when nothing is selected globally, so listeners are notified
	 * either way.
	 */
	public final void selectActive() {
		SceneObject active = SelectionManager.getInstance().getSelection();
		if (active != null) {
			selection = active;
			notifyListeners();
		} else {
			resetSelection();
		}
	}

	/**
	 * Acts only while the network is active. The index is looked up as a Short key, so 3 and 65539
	 * both map to key 3. A missing slot or peer leaves the selection unchanged and notifies no
	 * one.
	 */
	public final void selectByIndex(int index) {
		if (MultiplayerManager.getInstance().isNetworkActive()) {
			HashMap map;
			if ((map = MultiplayerManager.getInstance().getPlayers()) == null)
				return;
			PlayerSlot slot;
			SceneObject peer;
			if ((slot = (PlayerSlot) map.get((short) index)) != null
					&& (peer = slot.peer) != null) {
				selection = peer;
				notifyListeners();
			}
		}
	}

	/**
	 * With the selection at position 1 of 3, idx becomes 2, and from position 2 it wraps to 0. A
	 * selection not in the list gives indexOf -1, so idx 0 picks the first candidate.
	 */
	public final void selectNext() {
		Vector candidates = collectCandidates();
		if (candidates.size() == 0) {
			selection = null;
		} else if (candidates.size() == 1) {
			selection = (SceneObject) candidates.elementAt(0);
		} else {
			int idx = candidates.indexOf(selection) + 1;
			if (idx >= candidates.size())
				idx = 0;
			selection = (SceneObject) candidates.elementAt(idx);
		}
		notifyListeners();
	}

	// Compares a value derived from the jar size with the modification time of the data entry;
	// spins forever when they do not match
	public static boolean isJarIntact() {
		boolean intact = false;
		// Locates the jar through the resource URL of the Localization class file.
		String classFileName = Localization.class.getName().replace('.', '/') + ".class";
		ClassLoader classLoader = Localization.class.getClassLoader();
		URL url = classLoader != null
				? classLoader.getResource(classFileName)
				: ClassLoader.getSystemResource(classFileName);
		String classUrlStr = url.toString().replace("%20", " ");
		String jarFilePath;
		// A "jar:" URL has 'a' as its second character. Its path starts with the five characters
		// "file:", and the jar path ends at "!". Any other URL is used as it stands, which makes
		// JarFile fail and the method return false.
		if (classUrlStr.getBytes()[1] == 'a') {
			jarFilePath = url.getPath().replace("%20", " ")
					.substring(5, url.getPath().replace("%20", " ").indexOf("!"));
		} else {
			jarFilePath = classUrlStr;
		}
		File jarFile = new File(jarFilePath);
		long fileSize = jarFile.length();
		try {
			JarFile jar = new JarFile(jarFilePath);
			String dataFilePath = SplashWindow.getDataPath();
			// A missing entry gives a null here, and the resulting exception is caught, so the
			// method returns false.
			JarEntry entry = jar.getJarEntry(dataFilePath.substring(1));
			long modifiedTime = entry.getTime();
			// For a jar of 1000 bytes, the value is (125*3+17)%60, which is 32. An entry time with
			// 33 seconds gives 33, and both halve to 16, so intact is set.
			long sizeHash = (fileSize / 8 * 3 + 17) % 60;
			long timeHash = (modifiedTime / 1000 % 60);
			if (sizeHash / 2 == timeHash / 2)
				intact = true;
			while (!intact)
				;
		} catch (Exception e) {
		}
		return intact;
	}
}

/*
 * Holds one global SceneObject selection and a listener list in a lazy singleton. setSelection
 * stores the object and then notifies each listener in the order it was added.
 */
package net.ZaldeVel.view;

import java.util.Vector;

import net.ZaldeVel.model.SceneObject;

public final class SelectionManager {

	private Vector listeners;
	private SceneObject selection;
	private static SelectionManager instance = null;

	public static SelectionManager getInstance() {
		if (instance == null)
			instance = new SelectionManager();
		return instance;
	}

	private SelectionManager() {
		listeners = new Vector();
		selection = null;
	}

	/**
	 * Duplicates are not filtered, so a listener added twice is notified twice.
	 */
	public final void addListener(SelectionListener listener) {
		listeners.add(listener);
	}

	public final SceneObject getSelection() {
		return selection;
	}

	/**
	 * Listeners are notified even when the object is unchanged or null.
	 */
	public final void setSelection(SceneObject object) {
		selection = object;
		for (int i = 0; i < listeners.size(); ++i)
			((SelectionListener) listeners.get(i)).selectionChanged(selection);
	}
}

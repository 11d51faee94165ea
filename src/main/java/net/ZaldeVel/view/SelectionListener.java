/*
 * Called by SelectionManager with the new selection, which may be null.
 */
package net.ZaldeVel.view;

import net.ZaldeVel.model.SceneObject;

public interface SelectionListener {
	void selectionChanged(SceneObject object);
}

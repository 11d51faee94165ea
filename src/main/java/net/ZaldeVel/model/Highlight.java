/*
 * Keeps a list of spatials and a parallel list of visibility flags. Each added spatial starts
 * hidden, and it is attached to or detached from this node only when its flag changes.
 */
package net.ZaldeVel.model;

import com.jme3.scene.Node;
import com.jme3.scene.Spatial;

import java.util.Vector;

public final class Highlight extends Node {
  private Vector spatials;
  private Vector visibility;

  public Highlight() {
    spatials = new Vector();
    visibility = new Vector();
  }

  public final void addSpatial(Spatial spatial) {
    spatials.add(spatial);
    visibility.add(new Boolean(false));
  }

  public final void setVisible(int index, boolean how) {
    // Comparing first means that setting the same state again does not attach or detach twice.
    if(((Boolean)visibility.get(index)).booleanValue()!= how) {
      visibility.set(index, how);
      if(how) {
        attachChild((Spatial)spatials.get(index));
      } else {
        detachChild((Spatial)spatials.get(index));
      }
    }
  }
}

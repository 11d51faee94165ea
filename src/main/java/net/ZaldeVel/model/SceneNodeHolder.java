/*
 * Pairs an arbitrary data object with a jMonkeyEngine scene node; both are set once by the
 * constructor and only read afterwards.
 */
package net.ZaldeVel.model;

import com.jme3.scene.Node;

public final class SceneNodeHolder
{
	private Object data;
	private Node node;
	
	public SceneNodeHolder(Object data, Node node)
	{
		this.data = data;
		this.node = node;
	}
	
	public final Object getData() {return data;}
	public final Node getNode() {return node;}
}

package net.ZaldeVel.area;

import com.jme3.asset.DesktopAssetManager;
import com.jme3.material.Material;
import com.jme3.material.RenderState;
import com.jme3.math.Quaternion;
import com.jme3.renderer.queue.RenderQueue;
import com.jme3.scene.Geometry;
import com.jme3.scene.Node;
import com.jme3.texture.Texture;

import net.ZaldeVel.hud.RectangleMesh;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.model.SceneNodeHolder;
import net.ZaldeVel.model.SceneObject;
import net.ZaldeVel.view.SimulatorApp;

import org.openmali.vecmath2.Tuple3f;
import org.openmali.vecmath2.Vector3f;

/**
 * Base for trigger areas drawn as a flat textured quad; subclasses supply update() and textures,
 * and the texture follows state.
 */
public abstract class BaseArea {

	protected AreaState state;

	protected Tuple3f center;
	protected Tuple3f position;
	protected float rotation;

	/**
	 * Previous player position in {@link #update()} routine. Every derived
	 * class should set it at the end of {@link #update()}.
	 * <p>
	 * In <b>Update</b> method there is no difference between
	 * <ul>
	 * <li>area is not active in previous frame</li>
	 * <li>player is instantiated to <b>this</b> area
	 * </ul>
	 * so <b>refreshPlayer()</b> sets {@link #lastPosition} to player position
	 * but body of {@link #update()} is never executed (because when player is
	 * instantiated does not need to process the checks).
	 * 
	 * @see net.ZaldeVel.area.BaseArea#refreshPlayer(boolean) refresh()
	 */
	protected Tuple3f lastPosition;

	protected Vector3f playerPosition;
	protected Vector3f viewDirection;

	/**
	 * When area becomes active, the player position must be set and on the next
	 * frame, an assertion can be made, that the player moved. The first position
	 * is SO far not correct, so skip it.
	 * 
	 * @see net.ZaldeVel.area.BaseArea#lastPosition lastPosition
	 * @see net.ZaldeVel.area.BaseArea#refreshPlayer(boolean) refresh()
	 */
	boolean hasLastPosition = false;

	protected SimulatorApp app;
	private Node node;

	Texture redTexture;
	Texture greenTexture;
	Texture yellowTexture;

	private Material material;

	/**
	 * Starts NOT_ACTIVE with no last position, so the first refresh only seeds lastPosition.
	 */
	public BaseArea(float[] center) {
		state = AreaState.NOT_ACTIVE;

		this.center = new Tuple3f(center);
		lastPosition = new Tuple3f();
		viewDirection = new Vector3f();

		hasLastPosition = false;

		app = Simulator.getInstance().getHud();
	}

	/**
	 * Gets the player position and performed additional check of {@link #hasLastPosition}
	 * 
	 * @return true, if the player exist and last position is set
	 */
	protected final boolean refreshPlayerOnly() {
		return refreshPlayer(false);
	}

	protected final boolean refreshPlayer(boolean setViewDirection) {
		SceneObject player;

		// Without a player the last position is discarded, so the next refresh re-seeds it.
		if ((player = app.getHelicopter()) == null) {
			hasLastPosition = false;
			return false;
		}

		playerPosition = player.getBody().getPosition2();

		// The view direction is copied into the existing vector only on request.
		if (setViewDirection)
			player.getBody().copyAxisX(viewDirection);

		// this is used to perform the very FIRST set of lastPosition, when area
		// was inactive (no check) and now started (became active)
		if (hasLastPosition == false) {
			lastPosition.set(playerPosition);
			hasLastPosition = true;
			return false;
		}

		return true;
	}

	public final void setState(AreaState newState) {
		// The texture is swapped only on an actual change; material must already exist from
		// createGeometry.
		boolean stateChanged = (newState != state);

		state = newState;
		if(stateChanged)
		switch (state) {
		case ACTIVE:
			material.setTexture("ColorMap", greenTexture);
			break;
		case HOLD:
			material.setTexture("ColorMap", yellowTexture);
			break;
		case NOT_ACTIVE:
			material.setTexture("ColorMap", redTexture);
			break;
		}
	}

	public final Node getNode() {
		return node;
	}

	abstract boolean update();

	abstract void loadTextures();

	void initVisual() {
		createGeometry(1.5f, 0.75f);
	}

	public void onRefresh(boolean wasForced) {
	}

	/**
	 * Textures must load before the material uses redTexture, so the area starts red.
	 */
	final void createGeometry(float flipLength, float ballRadius) {

		loadTextures();

		material = new Material(app.getAssetManager(),
				"Common/MatDefs/Misc/Unshaded.j3md");
		material.getAdditionalRenderState().setBlendMode(RenderState.BlendMode.Alpha);
		// Without depth writes the transparent quad does not hide geometry drawn after it.
		material.getAdditionalRenderState().setDepthWrite(false);
		material.setTexture("ColorMap", redTexture);

		
		((DesktopAssetManager)app.getAssetManager()).clearCache();
		
		RectangleMesh mesh = new RectangleMesh(flipLength, ballRadius);

		Geometry geom = new Geometry("arrow", mesh);
		geom.setMaterial(material);
		// The first angle lays the rectangle flat; rotation is negated to turn it about Y.
		geom.setLocalRotation(new Quaternion(new float[] { -1.5707964f,
				-rotation, 0 }));

		node = new Node();
		node.attachChild(geom);

		// Set the sorting of the arrow
		node.setQueueBucket(RenderQueue.Bucket.Transparent);

		geom.setShadowMode(RenderQueue.ShadowMode.Cast);

		// A small lift above y keeps the quad from z-fighting with the ground.
		node.setLocalTranslation(position.getX(), position.getY() + 0.003f,
				position.getZ());

		app.addHolder(new SceneNodeHolder(node, app.getSceneNode()));
	}

	/**
	 * Update visual aid angle
	 */
	public void setAngle(float angle) {
		// angle adds to the base rotation, so 0 restores the initial orientation.
		node.getChild(0).setLocalRotation(
				new Quaternion(new float[] { -1.5707964f, -rotation
						- angle, 0 }));
	}
}

/*
 * Provides a LegacyApplication base that owns four scene nodes and drives them by hand on each
 * frame. initialize attaches the foreground and sky nodes to the main viewport and the gui node to
 * the gui viewport, then calls the subclass's initScene. update advances app states, onUpdate and
 * each node's logical and then geometric state, then renders. It skips all of this when speed is
 * zero or the app is paused. secondSkyNode is updated but attached to no viewport in this class.
 */
package net.ZaldeVel.view;

import com.jme3.app.Application;
import com.jme3.app.LegacyApplication;
import com.jme3.audio.AudioRenderer;
import com.jme3.renderer.RenderManager;
import com.jme3.renderer.queue.RenderQueue;
import com.jme3.scene.Node;
import com.jme3.scene.Spatial;
import com.jme3.system.JmeSystem;

import java.net.MalformedURLException;
import java.net.URL;

import net.ZaldeVel.audio.SoundManager;

public abstract class SceneApplication extends LegacyApplication {

	protected Node foregroundNode;
	protected Node skyNode;
	protected Node guiNode;
	protected Node secondSkyNode;
	private boolean pausedByFocus;

	public SceneApplication() {
		foregroundNode = new Node("Foreground Node");
		skyNode = new Node("Sky Node");
		secondSkyNode = new Node("Second Sky Node");
		guiNode = new Node("Gui Node");
	}

	@Override
	public void handleError(String errMsg, Throwable t) {
	}

	@Override
	public void start() {
		super.start();
	}

	public final Node getGuiNode() {
		return guiNode;
	}

	@Override
	public void initialize() {
		// Setup continues after an exception in base initialization. The attach calls below then
		// depend on viewPort and guiViewPort having been set.
		try {
			super.initialize();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The Gui bucket and CullHint.Never make jME draw the gui node as an overlay that is never
		// culled.
		guiNode.setQueueBucket(RenderQueue.Bucket.Gui);
		guiNode.setCullHint(Spatial.CullHint.Never);

		viewPort.attachScene(foregroundNode);
		viewPort.attachScene(skyNode);
		guiViewPort.attachScene(guiNode);

		initScene();
	}

	@Override
	public void update() {
		super.update();

		if (speed != 0.0F && !paused) {
			// Scales frame time by speed. At speed 0.5 and a 0.02 s frame, tpf is 0.01.
			float tpf = timer.getTimePerFrame() * speed;

			stateManager.update(tpf);
			onUpdate(tpf);
			// Logical updates run first so that changes made by controls reach the world
			// transforms computed by updateGeometricState in the same frame.
			foregroundNode.updateLogicalState(tpf);
			skyNode.updateLogicalState(tpf);
			secondSkyNode.updateLogicalState(tpf);
			guiNode.updateLogicalState(tpf);
			foregroundNode.updateGeometricState();
			skyNode.updateGeometricState();
			secondSkyNode.updateGeometricState();
			guiNode.updateGeometricState();
			// App-state render hooks run before the scene render, and postRender runs after it.
			stateManager.render(this.renderManager);
			this.renderManager.render(tpf, context.isRenderable());
			RenderManager renderManager = this.renderManager;
			stateManager.postRender();

		}
	}

	public abstract void initScene();

	public void onUpdate(float tpf){

	}


	/**
	 * Tries the AssetConfigURL setting first as a full URL, then as a classpath resource. If
	 * neither resolves, it returns with the manager unchanged. Without that setting, and only if
	 * no manager exists yet, it falls back to jME's Desktop.cfg.
	 */
	public final void loadAssetConfig() {
		String cfg;
		if (settings != null && (cfg = settings.getString("AssetConfigURL")) != null) {
			URL url = null;
			try {
				url = new URL(cfg);
			} catch (MalformedURLException ex) {
			}
			if (url == null) {
				url = Application.class.getClassLoader().getResource(cfg);
				if (url == null) {
					return;
				}
			}
			this.assetManager = JmeSystem.newAssetManager(url);
		}

		if (this.assetManager == null)
			this.assetManager = JmeSystem.newAssetManager(Thread.currentThread()
					.getContextClassLoader().getResource("com/jme3/asset/Desktop.cfg"));
	}

	@Override
	public void gainFocus() {
		if (paused) {
			paused = false;
			context.setAutoFlushFrames(true);
			if (this.inputManager != null) {
				inputManager.reset();
			}
			SoundManager.getInstance().setMuted(pausedByFocus);

		}
	}

	public void loseFocus() {
	}

	@Override
	public void restart() {
		new DelayedRestart(this);
		super.restart();
	}

	public AudioRenderer getAudioRenderer() {
		return audioRenderer;
	}

}

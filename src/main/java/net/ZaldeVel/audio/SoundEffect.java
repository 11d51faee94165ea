/*
 * Loads one audio file into a buffered jME AudioNode and wraps play, pause, stop and release
 * around it. If loading fails, the failure is logged, the node is null, and later calls leave the
 * node alone.
 */
package net.ZaldeVel.audio;

import com.jme3.asset.DesktopAssetManager;
import com.jme3.asset.plugins.FileLocator;
import com.jme3.audio.AudioData;
import com.jme3.audio.AudioNode;

import net.ZaldeVel.nifty.ConsoleLog;
import net.ZaldeVel.view.SimulatorApp;

public class SoundEffect {

	protected AudioNode node;
	private float faded;
	private SimulatorApp app;
	protected float volume;
	
	public SoundEffect(SimulatorApp app, String filename, float volume) {
		this.faded = 0;
		this.volume = volume;
		
		this.app = app;
		// A name without a slash yields an empty folder and the whole name as the file.
		String folder = filename.substring(0,filename.lastIndexOf("/")+1);
		String file = filename.substring(filename.lastIndexOf("/")+1);
		app.getAssetManager().registerLocator(folder, FileLocator.class);
		try {
			this.node = new AudioNode(app.getAssetManager(), file, AudioData.DataType.Buffer);
		} catch(Exception ex) {
			ConsoleLog.getInstance().append2("Sound "+file+" missing?");				
			this.node = null;
		}
		// Unregistering the folder and clearing the asset cache mean the next load does not reuse
		// this folder or a cached copy.
		app.getAssetManager().unregisterLocator(folder, FileLocator.class);
		((DesktopAssetManager) app.getAssetManager()).clearCache();
		
	}
	
	public final void restoreVolume(float tpf) {
		// Volume is set once; later calls return early.
		if(this.faded==1.0f) return;
		this.faded = 1.0f;
		if(this.node!=null) this.node.setVolume(this.faded*this.volume);		
	}
	
	public final void play() {
		if(this.node!=null) this.node.play();
	}
	
	public final void pause() {
		if(this.node!=null) this.node.pause();
	}
	
	public final void stop() {
		if(this.node!=null) this.node.stop();
	}
	
	public final void release() {
		if(this.node!=null) {
			this.node.stop();
			this.app.getAudioRenderer().deleteAudioData(this.node.getAudioData());
			this.node.removeFromParent();
		}
		this.node = null;
	}
}

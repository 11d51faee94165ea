/*
 * Positional looping or one-shot sound whose per-frame update eases pitch toward a target, smooths
 * volume toward zoomScale, and pushes velocity and position to the jME audio node. Node calls are
 * skipped when the sound failed to load.
 */
package net.ZaldeVel.audio;

import com.jme3.math.Vector3f;

import net.ZaldeVel.view.SimulatorApp;

public final class PositionalSound extends SoundEffect {

	private Vector3f velocity;
	private float pitch;
	private float pitchScale;
	private float minPitch;
	private float maxPitch;
	private float volume4;
	
	public PositionalSound(SimulatorApp app, String fileName, boolean isLooping, float volume, float pitchScale, float minPitch, float maxPitch) {
		super(app, fileName, volume);

		this.pitchScale = pitchScale;
		this.minPitch = minPitch;
		this.maxPitch = maxPitch;
		this.pitch = 0.0f;
		this.volume4 = 0.0f;
		this.velocity = new Vector3f();
		
		if(this.node!=null) {
			this.node.setVolume(volume);
			this.node.setMaxDistance(100);
			this.node.setRefDistance(10);
			this.node.setPositional(true);
			this.node.setReverbEnabled(false);
			
			if(isLooping) this.node.setLooping(true);
		}
		
	}
	
	public final void setPosition(float[] position) {
		if(this.node!=null) {
			this.node.setLocalTranslation(position[0], position[1], position[2]);
			this.node.updateGeometricState();
		}
	}
	
	public final void setMaxDistance(float maxDistance) {
		if(this.node!=null) this.node.setMaxDistance(100f);
	}
	
	public final void setRefDistance(float refDistance) {
		if(this.node!=null) this.node.setRefDistance(10f);
	}

	public final void update(float[] position, float[] velocityData, float zoomScale, float pitchScale, float tpf) {
		if(this.node!=null) {

			// The pitchScale argument is scaled by the field of the same name: field 0.5 and
			// argument 1.4 give target 1.2.
			float pitchTarget = 1.0f+(pitchScale-1.0f)*this.pitchScale;
			float riseTime = 0.1f;
			// Each frame closes tpf/0.1 of the gap, so at tpf 0.02 pitch moves from 0 to 0.24
			// toward 1.2. minPitch and maxPitch then clamp it.
			this.pitch+=(tpf/riseTime)*(pitchTarget-this.pitch);
			if(this.pitch<this.minPitch) this.pitch = this.minPitch;
			if(this.pitch>this.maxPitch) this.pitch = this.maxPitch;
			
			// Fixed half-step smoothing per call: zoomScale 1 from 0 gives 0.5, 0.75, 0.875.
			this.volume4+=0.5f*(zoomScale-this.volume4);
			if(this.volume4<0) this.volume4 = 0;
			else if(this.volume4>1.0f) this.volume4 = 1.0f;
			this.node.setVolume(this.volume4*this.volume);

			// The final 0.5 to 2.0 clamp bounds whatever minPitch and maxPitch allow.
			if(this.pitch<0.5f) this.pitch = 0.5f;
			if(this.pitch>2.0f) this.pitch = 2.0f;
			this.node.setPitch(this.pitch);
			
			this.velocity.set(velocityData[0], velocityData[1], velocityData[2]);
			this.node.setVelocity(this.velocity);		
			
			this.node.setLocalTranslation(position[0], position[1], position[2]);
			this.node.updateGeometricState();
			
		}
	}
	
	/** Sets the smoothed volume at once, e.g. 1 for a one-shot crash. */
	public final void setVolume(float volume) {
		this.volume4 = volume;
		if(this.node!=null) this.node.setVolume(volume*this.volume);
	}
	
	public final void reset() {
		this.pitch = 0.0f;
		this.volume4 = 0.0f;
	}
	
}

package net.ZaldeVel.audio;

import com.jme3.math.Vector3f;

import java.util.Vector;

import net.ZaldeVel.view.SimulatorApp;

/**
 * A looping sound of a plane's extra sound entry. Its pitch comes from the preset's samples and its
 * volume from the preset's tags, each curve reading engine power, propeller rpm or airspeed:
 * curves without an add value multiply, the others add.
 */
public final class ParameterEmitter extends SoundEffect {

	private Vector pitchCurves;
	private Vector volumeCurves;
	private Vector3f velocity;

	public ParameterEmitter(SimulatorApp app, SoundPreset preset) {
		super(app, preset.path, preset.volume);
		this.pitchCurves = preset.samples;
		this.volumeCurves = preset.tags;
		this.velocity = new Vector3f();
		// With no node, this setup and every update are skipped and the emitter stays silent.
		if(this.node!=null) {
			this.node.setMaxDistance(100);
			this.node.setRefDistance(10);
			this.node.setPositional(true);
			this.node.setReverbEnabled(false);
			this.node.setLooping(true);
		}
	}

	/**
	 * Curves with scaled set add and the rest multiply; an empty list gives 1.
	 */
	static float combine(Vector curves, float power, float rpm, float speed) {
		float product = 1.0f;
		float sum = 0.0f;
		for(int i=0;i<curves.size();i++) {
			GainCurve curve = (GainCurve) curves.get(i);
			float value = curve.computeGain(power, rpm, speed);
			if(curve.scaled) sum+=value;
			else product*=value;
		}
		return product+sum;
	}

	public final void update(float[] position, float[] velocityData, float power, float rpm, float speed, float gain) {
		if(this.node!=null) {
			float level = gain*combine(this.volumeCurves, power, rpm, speed);
			// The level is clamped to 0..1 before the preset volume applies, e.g. level 1.4 at
			// volume 0.8 gives 0.8.
			this.node.setVolume(Math.max(0.0f, Math.min(1.0f, level))*this.volume);
			// jME accepts pitches from 0.5 to 2 only.
			this.node.setPitch(Math.max(0.5f, Math.min(2.0f, combine(this.pitchCurves, power, rpm, speed))));
			this.velocity.set(velocityData[0], velocityData[1], velocityData[2]);
			this.node.setVelocity(this.velocity);
			this.node.setLocalTranslation(position[0], position[1], position[2]);
			// Refreshes the world transform now, so the new translation does not wait for the next
			// scene update.
			this.node.updateGeometricState();
		}
	}
}

package net.ZaldeVel.audio;

import java.util.Vector;

import net.ZaldeVel.view.SimulatorApp;

/**
 * A looping sound of a rotorcraft's extra sound entry. Its pitch comes from the def's clips and
 * its volume from the def's triggers: curves without an add value multiply, the others add.
 */
public final class DynamicEmitter {

	private PositionalSound sound;
	private Vector pitchCurves;
	private Vector volumeCurves;

	public DynamicEmitter(SimulatorApp app, SoundDef def) {
		this.sound = new PositionalSound(app, def.path, true, def.volume, 1.0f, 0.5f, 2.0f);
		this.pitchCurves = def.clips;
		this.volumeCurves = def.triggers;
	}

	/**
	 * Curves with scaled set add and the rest multiply, so an empty list gives 1. E.g. factors 0.5
	 * and 0.8 plus an added 0.2 give 0.6.
	 */
	static float combine(Vector curves, AttenuationInput input) {
		float product = 1.0f;
		float sum = 0.0f;
		for(int i=0;i<curves.size();i++) {
			Attenuation curve = (Attenuation) curves.get(i);
			float value = curve.attenuate(input);
			if(curve.scaled) sum+=value;
			else product*=value;
		}
		return product+sum;
	}

	public final void update(float[] position, float[] velocity, float weight, AttenuationInput input) {
		// The weight scales only the volume, not the pitch.
		this.sound.update(position, velocity, weight*combine(this.volumeCurves, input), combine(this.pitchCurves, input), input.elapsedTime);
	}

	public final void play() {this.sound.play();}

	public final void pause() {this.sound.pause();}

	public final void reset() {this.sound.reset();}

	public final void release() {this.sound.release();}
}

/*
 * Keeps a fixed-size ring of recorded flight frames with their timestamps, filled by record and
 * read back by sample, getStartTime, getEndTime and save. writeIndex marks the slot the next
 * record call overwrites, and wrapped turns true once the ring has been filled, after which the
 * oldest frame sits at writeIndex. sample finds the two frames around a time by binary search and
 * blends each field linearly into one reused frame. save writes the held range, oldest first, as
 * text with times relative to the first written frame.
 */
package net.ZaldeVel.recorder;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import net.ZaldeVel.config2.AxisTuning;
import net.ZaldeVel.nifty.ConsoleLog;
import net.ZaldeVel.paths.FilePaths;
import net.ZaldeVel.physics.PhysicsBody;
import net.ZaldeVel.physics.rotor.Vector3Source;
import net.ZaldeVel.aero.HasAngles;
import net.ZaldeVel.aero.HasDamping;
import net.ZaldeVel.aero.HasGeometry;
import net.ZaldeVel.aero.HasMass;
import net.ZaldeVel.aero.HasSpring;
import net.ZaldeVel.physics.aero.Telemetry;
import net.ZaldeVel.audio.Emitter;

public final class FrameBuffer2 {
	/**
	 * Preallocated once; record copies values into these objects instead of replacing them.
	 */
	private RecordedFrame[] frames;
	/**
	 * Timestamp of each slot, kept apart from the frames so findIndex can search it; the search
	 * relies on record receiving nondecreasing times.
	 */
	private long[] times;
	private int capacity;
	private int writeIndex;
	private boolean wrapped;
	/**
	 * Single object returned by every sample call; its contents change on the next call, so a
	 * caller that keeps a frame must copy it.
	 */
	private RecordedFrame sampled;
	/**
	 * Last stream opened by save; null before the first save and after a failed one.
	 */
	private OutputStream stream;


	/**
	 * Example of the slot count: a duration of 60 gives 60e6 / 30000 = 2000 slots, and 2.5 gives
	 * 83.3, rounded up to 84.
	 */
	public FrameBuffer2(float duration, long realTime) {
		// one frame every 30 ms over the given duration in seconds
		capacity = (int)Math.ceil(duration * 1E06 / 30000.0);
		writeIndex = 0;
		frames = new RecordedFrame[capacity];
		// Each slot gets its own frame so record and sample never meet a null.
		for (int i = 0; i < capacity; i++) {
			frames[i] = new RecordedFrame();
		}

		times = new long[capacity];
		sampled = new RecordedFrame();
		wrapped = false;

		stream = null;
	}


	/**
	 * Stores one snapshot into the slot at writeIndex, then advances; once the last slot is filled
	 * the index returns to 0 and older frames are overwritten from then on.
	 */
	public final void record(final PhysicsBody body,
			final net.ZaldeVel.audio.Emitter audio, final AxisTuning joystick,
			final Vector3Source bending, final Emitter rotorAudio,
			final long realTime) {
		// The timestamp goes into both the search array and the frame so sample can interpolate it
		// like any other field.
		times[writeIndex] = realTime;
		frames[writeIndex].time = times[writeIndex];
		body.copyRotationInto(frames[writeIndex].rotation);
		body.copyPositionTo(frames[writeIndex].position);
		body.copyOffset(frames[writeIndex].velocity);
		audio.copySourcePosition(frames[writeIndex].inducedVelocity);
		frames[writeIndex].wind.set(audio.getDirection());
		frames[writeIndex].pitch = joystick.getSensitivity();
		frames[writeIndex].nick = joystick.getSaturation();
		frames[writeIndex].yaw = joystick.getDeadZone();
		frames[writeIndex].roll = joystick.getExponent();
		// The boolean is stored as 1 or 0 so it can be blended; sampled values between two frames
		// can be fractions.
		if (body.isSwimming()) {
			frames[writeIndex].crashing = 1.0f;
		} else {
			frames[writeIndex].crashing = 0.0f;
		}
		frames[writeIndex].relativeOmega = audio.getVolume(0);
		frames[writeIndex].relativeOmegaAxis = audio.getPitch(0);
		frames[writeIndex].tailSaturation = audio.getGain();
		frames[writeIndex].rotorPhase = rotorAudio.getIntensity(false);
		frames[writeIndex].lowPass = audio.getLowPass();
		frames[writeIndex].reverb = audio.getReverb();
		frames[writeIndex].balance = audio.getBalance();
		frames[writeIndex].stallRateForSound = bending.getAxisX();
		frames[writeIndex].stallRateForDisplay = bending.getAxisZ();
		frames[writeIndex].ringState = rotorAudio.getCount();
		// A body lacking one of these optional interfaces gets 0 for its fields, so sample and
		// save see defined numbers either way.
		if (body instanceof HasDamping) {
			frames[writeIndex].damping = ((HasDamping) body).getDamping();
		} else {
			frames[writeIndex].damping = 0.0f;
		}
		if (body instanceof HasGeometry) {
			frames[writeIndex].chord = ((HasGeometry) body).getChordLength();
		} else {
			frames[writeIndex].chord = 0.0f;
		}
		if (body instanceof HasAngles) {
			frames[writeIndex].angleOfAttack = ((HasAngles) body).getAngleOfAttack();
		} else {
			frames[writeIndex].angleOfAttack = 0.0f;
		}
		if (body instanceof HasMass) {
			frames[writeIndex].mass = ((HasMass) body).getMass();
		} else {
			frames[writeIndex].mass = 0.0f;
		}
		if (body instanceof HasSpring) {
			frames[writeIndex].stiffness = ((HasSpring) body).getStiffness();
		} else {
			frames[writeIndex].stiffness = 0.0f;
		}
		if (body instanceof Telemetry) {
			frames[writeIndex].minThrust = ((Telemetry) body).getMinThrust();
			frames[writeIndex].maxThrust = ((Telemetry) body).getMaxThrust();
			frames[writeIndex].spinRate = ((Telemetry) body).getSpinRate();
			frames[writeIndex].dragCoef = ((Telemetry) body).getDragCoef();
		} else {
			frames[writeIndex].minThrust = 0.0f;
			frames[writeIndex].maxThrust = 0.0f;
			frames[writeIndex].spinRate = 0.0f;
			frames[writeIndex].dragCoef = 0.0f;
		}

		// Example: with capacity 84 and writeIndex 83 the increment reaches 84, so the index
		// becomes 0 and wrapped turns true.
		writeIndex++;
		if (writeIndex >= capacity) {
			writeIndex = 0;
			wrapped = true;
		}
	}


	/**
	 * Only the indexes are cleared; frame data and times stay in their slots until record
	 * overwrites them.
	 */
	public final void reset() {
		writeIndex = 0;
		wrapped = false;
	}


	/**
	 * Returns {first slot to write, exclusive end of the last stretch, end of the first stretch}
	 * as save uses them. Unwrapped with writeIndex 100 gives {0, 99, 99}, one run over slots 0 to
	 * 98. Wrapped with writeIndex 30 and capacity 84 gives {30, 29, 84}: slots 30 to 83, then 0 to
	 * 28.
	 */
	public final int[] getSaveRange() {
		int[] result = new int[3];

		if (wrapped) {
			result[0] = writeIndex;
			result[1] = writeIndex - 1;
			// When wrapped with writeIndex 0 the newest frame is the last slot, so the end becomes
			// capacity and save's first loop covers slots 0 to capacity - 1.
			if (result[1] < 0) {
				result[1] = capacity;
			}
			result[2] = capacity;
		} else {
			result[0] = 0;
			result[1] = writeIndex - 1;
			result[2] = writeIndex - 1;
		}

		return result;
	}


	/**
	 * Returns the state at desiredTime by blending the frame found at or before it with the slot
	 * after it.
	 */
	public final RecordedFrame sample(long desiredTime) {
		int beforeIndex = 0;
		// Unwrapped, the data is one ascending run over slots 0 to writeIndex - 1; on an empty
		// buffer findIndex gets -1 as its right bound and returns 0.
		if (!wrapped) {
			beforeIndex = findIndex(desiredTime, 0, writeIndex - 1);
		} else {
			// Wrapped, slots 0 to writeIndex - 1 hold the newest stretch and writeIndex to
			// capacity - 1 the oldest, so a time at or after times[0] is searched in the newest
			// stretch; with capacity 84 and writeIndex 30 that is 0..29, otherwise 30..83.
			if ((writeIndex != 0) && (desiredTime >= times[0])) {
				beforeIndex = findIndex(desiredTime, 0, writeIndex - 1);
			} else {
				beforeIndex = findIndex(desiredTime, writeIndex,
						capacity - 1);
			}
		}

		// The slot after the last one is slot 0, which keeps the index inside the array.
		int afterIndex = beforeIndex + 1;
		if (afterIndex == capacity) {
			afterIndex = 0;
		}
		// Fraction of the way from the before frame to the after frame. Example: times 1000 and
		// 1030 with desiredTime 1010 give 10 / 30 = 0.333, so the before frame weighs 0.667.
		float timeBetween = (float) (desiredTime - times[beforeIndex]) / (times[afterIndex] - times[beforeIndex]);
		// Clamping to 0..1 keeps the result a blend of the two frames, never an extrapolation
		// beyond them.
		if (timeBetween < 0.0f) {
			timeBetween = 0.0f;
		}
		if (timeBetween > 1.0f) {
			timeBetween = 1.0f;
		}
		float mult2 = timeBetween;
		float mult1 = 1.0f - mult2;

		// All fields use the same two weights; the rotation matrix is blended entry by entry.
		sampled.rotation.m00(frames[beforeIndex].rotation.m00() * mult1 + frames[afterIndex].rotation.m00() * mult2);
		sampled.rotation.m01(frames[beforeIndex].rotation.m01() * mult1 + frames[afterIndex].rotation.m01() * mult2);
		sampled.rotation.m02(frames[beforeIndex].rotation.m02() * mult1 + frames[afterIndex].rotation.m02() * mult2);
		sampled.rotation.m10(frames[beforeIndex].rotation.m10() * mult1 + frames[afterIndex].rotation.m10() * mult2);
		sampled.rotation.m11(frames[beforeIndex].rotation.m11() * mult1 + frames[afterIndex].rotation.m11() * mult2);
		sampled.rotation.m12(frames[beforeIndex].rotation.m12() * mult1 + frames[afterIndex].rotation.m12() * mult2);
		sampled.rotation.m20(frames[beforeIndex].rotation.m20() * mult1 + frames[afterIndex].rotation.m20() * mult2);
		sampled.rotation.m21(frames[beforeIndex].rotation.m21() * mult1 + frames[afterIndex].rotation.m21() * mult2);
		sampled.rotation.m22(frames[beforeIndex].rotation.m22() * mult1 + frames[afterIndex].rotation.m22() * mult2);
		sampled.position.setX(frames[beforeIndex].position.getX() * mult1 + frames[afterIndex].position.getX() * mult2);
		sampled.position.setY(frames[beforeIndex].position.getY() * mult1 + frames[afterIndex].position.getY() * mult2);
		sampled.position.setZ(frames[beforeIndex].position.getZ() * mult1 + frames[afterIndex].position.getZ() * mult2);
		sampled.velocity.setX(frames[beforeIndex].velocity.getX() * mult1 + frames[afterIndex].velocity.getX() * mult2);
		sampled.velocity.setY(frames[beforeIndex].velocity.getY() * mult1 + frames[afterIndex].velocity.getY() * mult2);
		sampled.velocity.setZ(frames[beforeIndex].velocity.getZ() * mult1 + frames[afterIndex].velocity.getZ() * mult2);
		sampled.inducedVelocity.setX(frames[beforeIndex].inducedVelocity.getX() * mult1 + frames[afterIndex].inducedVelocity.getX() * mult2);
		sampled.inducedVelocity.setY(frames[beforeIndex].inducedVelocity.getY() * mult1 + frames[afterIndex].inducedVelocity.getY() * mult2);
		sampled.inducedVelocity.setZ(frames[beforeIndex].inducedVelocity.getZ() * mult1 + frames[afterIndex].inducedVelocity.getZ() * mult2);
		sampled.wind.setX(frames[beforeIndex].wind.getX() * mult1 + frames[afterIndex].wind.getX() * mult2);
		sampled.wind.setY(frames[beforeIndex].wind.getY() * mult1 + frames[afterIndex].wind.getY() * mult2);
		sampled.wind.setZ(frames[beforeIndex].wind.getZ() * mult1 + frames[afterIndex].wind.getZ() * mult2);
		sampled.pitch = frames[beforeIndex].pitch * mult1 + frames[afterIndex].pitch * mult2;
		sampled.nick = frames[beforeIndex].nick * mult1 + frames[afterIndex].nick * mult2;
		sampled.yaw = frames[beforeIndex].yaw * mult1 + frames[afterIndex].yaw * mult2;
		sampled.roll = frames[beforeIndex].roll * mult1 + frames[afterIndex].roll * mult2;
		sampled.relativeOmega = frames[beforeIndex].relativeOmega * mult1 + frames[afterIndex].relativeOmega * mult2;
		sampled.relativeOmegaAxis = frames[beforeIndex].relativeOmegaAxis * mult1 + frames[afterIndex].relativeOmegaAxis * mult2;
		sampled.tailSaturation = frames[beforeIndex].tailSaturation * mult1 + frames[afterIndex].tailSaturation * mult2;
		sampled.lowPass = frames[beforeIndex].lowPass * mult1 + frames[afterIndex].lowPass * mult2;
		sampled.reverb = frames[beforeIndex].reverb * mult1 + frames[afterIndex].reverb * mult2;
		sampled.rotorPhase = frames[beforeIndex].rotorPhase * mult1 + frames[afterIndex].rotorPhase * mult2;
		sampled.crashing = frames[beforeIndex].crashing * mult1 + frames[afterIndex].crashing * mult2;
		sampled.time = frames[beforeIndex].time * mult1 + frames[afterIndex].time * mult2;
		sampled.stallRateForSound = frames[beforeIndex].stallRateForSound * mult1 + frames[afterIndex].stallRateForSound * mult2;
		sampled.stallRateForDisplay = frames[beforeIndex].stallRateForDisplay * mult1 + frames[afterIndex].stallRateForDisplay * mult2;
		// The count is blended, then cut to an int by the cast: 2 and 3 at weight 0.5 give 2.5,
		// stored as 2.
		sampled.ringState = (int) (frames[beforeIndex].ringState * mult1 + frames[afterIndex].ringState * mult2);
		sampled.angleOfAttack = frames[beforeIndex].angleOfAttack * mult1 + frames[afterIndex].angleOfAttack * mult2;
		sampled.chord = frames[beforeIndex].chord * mult1 + frames[afterIndex].chord * mult2;
		sampled.mass = frames[beforeIndex].mass * mult1 + frames[afterIndex].mass * mult2;
		sampled.stiffness = frames[beforeIndex].stiffness * mult1 + frames[afterIndex].stiffness * mult2;
		sampled.balance = frames[beforeIndex].balance * mult1 + frames[afterIndex].balance * mult2;
		sampled.damping = frames[beforeIndex].damping * mult1 + frames[afterIndex].damping * mult2;
		sampled.minThrust = frames[beforeIndex].minThrust * mult1 + frames[afterIndex].minThrust * mult2;
		sampled.maxThrust = frames[beforeIndex].maxThrust * mult1 + frames[afterIndex].maxThrust * mult2;
		sampled.spinRate = frames[beforeIndex].spinRate * mult1 + frames[afterIndex].spinRate * mult2;
		sampled.dragCoef = frames[beforeIndex].dragCoef * mult1 + frames[afterIndex].dragCoef * mult2;

		return sampled;
	}


	/**
	 * Oldest held timestamp: slot writeIndex once the ring has wrapped, otherwise slot 0.
	 */
	public final long getStartTime() {
		return times[wrapped ? writeIndex : 0];
	}


	public final long getEndTime() {
		// The newest frame sits just before writeIndex; at writeIndex 0 that is the last slot,
		// which holds a recorded frame only after wrapping.
		int endIndex = writeIndex - 1;
		if (endIndex < 0) {
			endIndex = capacity - 1;
		}
		return times[endIndex];
	}


	/**
	 * OutputStream.write(int) keeps only the low eight bits of each char, which suffices for the
	 * digits, signs, letters, spaces and newlines String.valueOf gives for numbers. A failed write
	 * ends this line, is printed, and does not reach the caller.
	 */
	private static void writeLine(OutputStream stream, String line) {
		try {
			for (int i = 0; i < line.length(); i++) {
				stream.write(line.charAt(i));
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}


	/**
	 * Writes one frame as eight text lines of space-separated numbers and then an empty line:
	 * three rotation rows, position with the thrust, spin and drag values, velocity with the
	 * induced and wind vectors, a line from pitch to stiffness, a line from relativeOmega to
	 * rotorPhase, and relativeTime.
	 */
	public static void writeFrame(final OutputStream stream,
			final RecordedFrame filter, long relativeTime) {
		writeLine(stream, String.valueOf(filter.rotation.m00()) + " " + String.valueOf(filter.rotation.m01()) + " "
				+ String.valueOf(filter.rotation.m02()) + "\n");
		writeLine(stream, String.valueOf(filter.rotation.m10()) + " " + String.valueOf(filter.rotation.m11()) + " "
				+ String.valueOf(filter.rotation.m12()) + "\n");
		writeLine(stream, String.valueOf(filter.rotation.m20()) + " " + String.valueOf(filter.rotation.m21()) + " "
				+ String.valueOf(filter.rotation.m22()) + "\n");
		writeLine(stream, String.valueOf(filter.position.getX()) + " " + String.valueOf(filter.position.getY()) + " "
				+ String.valueOf(filter.position.getZ()) + " " + String.valueOf(filter.minThrust) + " "
				+ String.valueOf(filter.maxThrust) + " " + String.valueOf(filter.spinRate) + " "
				+ String.valueOf(filter.dragCoef) + "\n");
		writeLine(stream, String.valueOf(filter.velocity.getX()) + " " + String.valueOf(filter.velocity.getY()) + " "
				+ String.valueOf(filter.velocity.getZ()) + " " + String.valueOf(filter.inducedVelocity.getX()) + " "
				+ String.valueOf(filter.inducedVelocity.getY()) + " " + String.valueOf(filter.inducedVelocity.getZ()) + " "
				+ String.valueOf(filter.wind.getX()) + " " + String.valueOf(filter.wind.getY()) + " "
				+ String.valueOf(filter.wind.getZ()) + "\n");
		writeLine(stream, String.valueOf(filter.pitch) + " " + String.valueOf(filter.nick) + " "
				+ String.valueOf(filter.yaw) + " " + String.valueOf(filter.roll) + " "
				+ String.valueOf(filter.stallRateForSound) + " " + String.valueOf(filter.stallRateForDisplay) + " "
				+ String.valueOf(filter.ringState) + " " + String.valueOf(filter.damping) + " "
				+ String.valueOf(filter.chord) + " " + String.valueOf(filter.angleOfAttack) + " "
				+ String.valueOf(filter.mass) + " " + String.valueOf(filter.stiffness) + "\n");
		writeLine(stream, String.valueOf(filter.relativeOmega) + " " + String.valueOf(filter.relativeOmegaAxis) + " "
				+ String.valueOf(filter.tailSaturation) + " " + String.valueOf(filter.crashing) + " "
				+ String.valueOf(filter.lowPass) + " " + String.valueOf(filter.reverb) + " "
				+ String.valueOf(filter.balance) + " " + String.valueOf(filter.rotorPhase) + "\n");
		writeLine(stream, String.valueOf(relativeTime) + "\n\n");
	}


	// binary search for the last index whose time is not after the given time
	private int findIndex(float time, int leftIndex, int rightIndex) {
		// An empty range, such as writeIndex 0, arrives with right bound -1, so the left bound is
		// returned.
		if (rightIndex < 0) {
			return leftIndex;
		}
		if (leftIndex < 0) {
			return rightIndex;
		}
		// A time beyond either end returns that end, so the result stays inside the searched
		// range.
		if (time > times[rightIndex]) {
			return rightIndex;
		}
		if (time < times[leftIndex]) {
			return leftIndex;
		}

		// Here times[leftIndex] <= time <= times[rightIndex]; the loop halves the gap until the
		// bounds are adjacent. Example: times 0, 30, 60, 90 over 0..3 with time 45: middle 1 (30
		// <= 45) moves left to 1, middle 2 (60 > 45) moves right to 2, and 1 is returned.
		while (rightIndex - leftIndex > 1) {
			int randomIndex = (rightIndex + leftIndex) / 2;
			if (time >= times[randomIndex]) {
				leftIndex = randomIndex;
			} else {
				rightIndex = randomIndex;
			}
		}

		return leftIndex;
	}


	/**
	 * Saves below the flights folder as <name>/<name>.fly, so a flight named demo goes to
	 * demo/demo.fly; FileOutputStream does not create that folder, so a missing one ends in the
	 * IOException branch and false.
	 */
	public final boolean save(String flightName) {
		return save(new File(FilePaths.getMyFlightsPath() + flightName
				+ "/" + flightName + ".fly"));
	}


	/** Writes the saved range to the given file, e.g. the last flight. */
	public final boolean save(final File file) {
		// A recording that is too short is refused before any file is created or truncated.
		if (!canSave()) {
			return false;
		}
		int[] range = getSaveRange();
		try {
			stream = new FileOutputStream(file);
			// Buffering matters because writeLine issues one write call per character.
			stream = new BufferedOutputStream(stream);
			// Times in the file are relative to the first saved frame, which is written with time
			// 0.
			long t = times[range[0]];
			// One ascending run when unwrapped or wrapped at writeIndex 0; otherwise the tail from
			// writeIndex to the end, then the head from slot 0.
			if (range[0] < range[1]) {
				for (int i = range[0]; i < range[1]; i++) {
					writeFrame(stream, frames[i], times[i] - t);
				}
			} else {
				for (int i = range[0]; i < range[2]; i++) {
					writeFrame(stream, frames[i], times[i] - t);
				}
				for (int i = 0; i < range[1]; i++) {
					writeFrame(stream, frames[i], times[i] - t);
				}
			}
			stream.close();
		} catch (final IOException ex) {
			// Write errors are caught inside writeLine, so this branch handles failures to open
			// the file or to flush and close it.
			ConsoleLog.getInstance().append2(ex.toString());
			stream = null;
			return false;
		}
		return true;
	}


	/**
	 * True once the ring has wrapped or more than 90 frames are held, about 2.7 s at 30 ms per
	 * frame.
	 */
	public final boolean canSave() {
		if (wrapped) {
			return true;
		}
		if (writeIndex > 90) {
			return true;
		}

		return false;
	}


}

/*
 * Keeps the newest status received for one remote player and copies it into a RemoteStatus on
 * request. The offer overloads accept a status only when its time is newer than the last accepted
 * one, and then raise the updated flag. applyTo copies from the last RemoteStatusMessage21 if
 * there is one, otherwise from the last RemoteStatusMessage, and clears the flag. Some
 * RemoteStatusMessage21 frames are packed and reuse the attitude fields for animation and
 * control-surface values, so the buffer keeps saved copies of both kinds and fills in whichever
 * the current frame lacks. Every public method is synchronized, so an offer and an apply never
 * interleave.
 */
package net.ZaldeVel.network;

import Messages.RemoteStatus;
import Messages.RemoteStatusMessage;
import Messages.RemoteStatusMessage21;
import net.ZaldeVel.view.SimulatorApp;

public final class PlayerStatusBuffer {

	public PlayerStatusBuffer(short playerID, SimulatorApp screen) {
	}

	/**
	 * Starts at -1 so the first status with a time of zero or more is accepted.
	 */
	private float lastTime = -1.0F;
	private RemoteStatusMessage lastMessage = null;
	private RemoteStatusMessage21 lastMessage21 = null;

	/**
	 * A newer plain RemoteStatus only advances lastTime and raises updated; its content is not
	 * kept, but older messages of the other two types are rejected from then on.
	 */
	public final synchronized void offer(RemoteStatus status) {
		// The comparison is strict, so a repeated or out-of-order time is dropped: with lastTime
		// 5.0, an offer at 5.0 is ignored and one at 5.2 is accepted.
		if (status.time > this.lastTime) {
			this.lastTime = status.time;
			this.updated = true;
		}
	}

	public final synchronized void offer(RemoteStatusMessage status) {
		if (status.time > this.lastTime) {
			this.lastMessage = status;
			this.lastTime = status.time;
			this.updated = true;
		}
	}

	public final synchronized void offer(RemoteStatusMessage21 status) {
		if (status.time > this.lastTime) {
			this.lastMessage21 = status;
			this.lastTime = status.time;
			this.updated = true;
		}
	}

	private boolean updated;

	public final synchronized boolean isUpdated() {
		return this.updated;
	}

	/**
	 * If neither message type has been stored, status is left untouched, but updated is still
	 * cleared.
	 */
	public final synchronized void applyTo(RemoteStatus status) {
		if (this.lastMessage21 != null) {
			status.playerID = this.lastMessage21.playerID;
			status.rot00 = this.lastMessage21.rot00;
			status.rot01 = this.lastMessage21.rot01;
			status.rot02 = this.lastMessage21.rot02;
			status.rot10 = this.lastMessage21.rot10;
			status.rot11 = this.lastMessage21.rot11;
			status.rot12 = this.lastMessage21.rot12;
			status.rot20 = this.lastMessage21.rot20;
			status.rot21 = this.lastMessage21.rot21;
			status.rot22 = this.lastMessage21.rot22;
			status.posX = this.lastMessage21.posX;
			status.posY = this.lastMessage21.posY;
			status.posZ = this.lastMessage21.posZ;
			status.velX = this.lastMessage21.velX;
			status.velY = this.lastMessage21.velY;
			status.velZ = this.lastMessage21.velZ;
			status.efX = this.lastMessage21.efX;
			status.efY = this.lastMessage21.efY;
			status.efZ = this.lastMessage21.efZ;
			// A pitch between 9.9 and 10.1 marks a packed frame: nick carries the animation value,
			// roll carries three digits of control states and yaw carries five.
			if (this.lastMessage21.pitch > 9.9F && this.lastMessage21.pitch < 10.1F) {
				status.animationValue = this.lastMessage21.nick;
				this.savedAnimation = status.animationValue;
				// Roll is truncated to int first. For example, roll 905 gives the digits 5, 0, 9,
				// so flaps is 5/9 ≈ 0.556, fold-out engine is 0 and landing gear is 1.0.
				setupDigitsSharingData((int) this.lastMessage21.roll, 3);
				status.flaps = this.digitBuffer[0];
				status.foldOutEngineValue = this.digitBuffer[1];
				status.landingGearValue = this.digitBuffer[2];
				this.savedFlaps = status.flaps;
				this.savedFoldOutEngine = status.foldOutEngineValue;
				this.savedLandingGear = status.landingGearValue;
				setupDigitsSharingData((int) this.lastMessage21.yaw, 5);
				status.airbrake = this.digitBuffer[0];
				status.leftWingStall = this.digitBuffer[1];
				status.rightWingStall = this.digitBuffer[2];
				status.elevatorStall = this.digitBuffer[3];
				status.rudderStall = this.digitBuffer[4];
				this.savedAirbrake = status.airbrake;
				this.savedLeftWingStall = status.leftWingStall;
				this.savedRightWingStall = status.rightWingStall;
				this.savedElevatorStall = status.elevatorStall;
				this.savedRudderStall = status.rudderStall;

				// A packed frame carries no attitude, so the attitude from the last normal frame
				// is reused; it stays 0 until a normal frame has arrived.
				status.pitch = this.savedPitch;
				status.roll = this.savedRoll;
				status.nick = this.savedNick;
				status.yaw = this.savedYaw;

			} else {
				// In a normal frame the attitude comes from the message, while the packed values
				// persist from the last packed frame.
				status.pitch = this.lastMessage21.pitch;
				status.nick = this.lastMessage21.nick;
				status.roll = this.lastMessage21.roll;
				status.yaw = this.lastMessage21.yaw;
				status.animationValue = this.savedAnimation;
				status.flaps = this.savedFlaps;
				status.airbrake = this.savedAirbrake;
				status.landingGearValue = this.savedLandingGear;
				status.foldOutEngineValue = this.savedFoldOutEngine;
				status.leftWingStall = this.savedLeftWingStall;
				status.rightWingStall = this.savedRightWingStall;
				status.elevatorStall = this.savedElevatorStall;
				status.rudderStall = this.savedRudderStall;

				this.savedPitch = status.pitch;
				this.savedNick = status.nick;
				this.savedYaw = status.yaw;
				this.savedRoll = status.roll;
			}

			status.relativeOmegaRotor = this.lastMessage21.relativeOmegaRotor;
			status.relativeOmegaRotorAxis = this.lastMessage21.relativeOmegaRotorAxis;
			status.stallRateForSound = this.lastMessage21.stallRateForSound;
			status.stallRateForDisplay = this.lastMessage21.stallRateForDisplay;
			status.tailSaturationForSound = this.lastMessage21.tailSaturationForSound;
			status.tailSaturationForDisplay = this.lastMessage21.tailSaturationForDisplay;
			status.isCrashingAndSmoke = this.lastMessage21.isCrashing;
			status.time = this.lastMessage21.time;

		} else if (this.lastMessage != null) {
			status.playerID = this.lastMessage.playerID;
			status.rot00 = this.lastMessage.rot00;
			status.rot01 = this.lastMessage.rot01;
			status.rot02 = this.lastMessage.rot02;
			status.rot10 = this.lastMessage.rot10;
			status.rot11 = this.lastMessage.rot11;
			status.rot12 = this.lastMessage.rot12;
			status.rot20 = this.lastMessage.rot20;
			status.rot21 = this.lastMessage.rot21;
			status.rot22 = this.lastMessage.rot22;
			status.posX = this.lastMessage.posX;
			status.posY = this.lastMessage.posY;
			status.posZ = this.lastMessage.posZ;
			status.velX = this.lastMessage.velX;
			status.velY = this.lastMessage.velY;
			status.velZ = this.lastMessage.velZ;
			status.pitch = this.lastMessage.pitch;
			status.nick = this.lastMessage.nick;
			status.roll = this.lastMessage.roll;
			status.yaw = this.lastMessage.yaw;
			status.relativeOmegaRotor = this.lastMessage.relativeOmegaRotor;
			status.relativeOmegaRotorAxis = this.lastMessage.relativeOmegaRotorAxis;
			status.stallRateForSound = this.lastMessage.stallRate;
			// RemoteStatusMessage has no display stall or tail saturation values, so those fields
			// are set to zero.
			status.stallRateForDisplay = 0.0F;
			status.tailSaturationForSound = 0.0F;
			status.tailSaturationForDisplay = 0.0F;
			status.isCrashingAndSmoke = this.lastMessage.isCrashing;
			status.time = this.lastMessage.time;

		}
		this.updated = false;
	}

	private float savedNick;
	private float savedYaw;
	private float savedRoll;
	private float savedPitch;
	private float savedFlaps;
	private float savedLandingGear;
	private float savedAnimation;
	private float savedAirbrake;
	private float savedFoldOutEngine;
	private float savedLeftWingStall;
	private float savedRightWingStall;
	private float savedElevatorStall;
	private float savedRudderStall;
	/**
	 * Scratch space holding the digits from the latest setupDigitsSharingData call; it must be
	 * read before the next call overwrites it.
	 */
	private float[] digitBuffer = new float[5];

	// Splits the decimal digits of statusData (lowest first) into values in [0, 1]
	private void setupDigitsSharingData(int statusData, int numDigits) {
		int leftCorner;
		for (int i = 0; i < numDigits; i++) {
			// Each pass takes the remainder by 10 and divides it by 9, so digit 0 becomes 0.0 and
			// digit 9 becomes 1.0. Because Java division truncates toward zero, a negative input
			// gives negative values; for example, -5 gives -5/9.
			leftCorner = statusData / 10;
			this.digitBuffer[i] = ((statusData - leftCorner * 10) / 9.0F);
			statusData = leftCorner;
		}
	}

}

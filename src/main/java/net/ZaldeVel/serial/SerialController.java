/*
 * Finds and drives a transmitter interface on a serial port. detectPort sends a 14-byte probe to
 * every port and keeps the one that answers with exactly one byte. readSettings copies the stick
 * mapping, invert flags and offsets from StickSettings into the index, sign and offset fields.
 * sendControl uses those fields to turn four inputs into pulse values and writes them as a 14-byte
 * frame with a checksum. Call readSettings before sendControl: until then every index and sign is
 * 0, so all four inputs land in slot 0 as zero.
 */
package net.ZaldeVel.serial;

import com.fazecast.jSerialComm.SerialPort;

import net.ZaldeVel.config.StickSettings;

public final class SerialController
{
	/**
	 * Slots in channels for the inputs of sendControl: indexA for trottle, indexB for p1, indexC
	 * for p2, indexD for helix. Each must lie in 0..3, and two equal slots let the later write
	 * overwrite the earlier one.
	 */
	private int								indexA;
	private int								indexB;
	private int								indexC;
	private int								indexD;
	/**
	 * Each sign is +1 or -1, set from the matching invert flag.
	 */
	private int								signA;
	private int								signB;
	private int								signC;
	private int								signD;
	private int[]							channels = new int[4];
	private int[]							offsets = new int[4];
	private byte[]							readBuffer;
	/**
	 * One buffer holds both the probe frame in detectPort and the control frame, so each method
	 * rewrites all 14 bytes before sending.
	 */
	private byte[]							writeBuffer;
	private SerialPort						port;
	private String							portName;
	private boolean							connected;
	private static SerialController			instance = null;
	/**
	 * With -1 as the start value, a first call at aktTimer 0 gives a gap of 1 and is skipped.
	 * Frames start only once aktTimer reaches 20000.
	 */
	private long		 					lastSendTime = -1;
	
	private SerialController()
	{
		readBuffer = new byte[1024];
		writeBuffer = new byte[14];
		port = null;
		connected = false;
	}
	
	/**
	 * Creates the single instance lazily on first call.
	 */
	public static SerialController getInstance()
	{
		if (instance == null)
		{
			instance = new SerialController();
		}
		return instance;
	}
	
	public final String getPortName()
	{
		return portName;
	}
	
	public final boolean detectPort()
	{
		int index = -1;
		SerialPort[] ports = SerialPort.getCommPorts();
		for (int i = 0; i < ports.length; i++)
		{
			ports[i].openPort();
			ports[i].setBaudRate(57600);
			ports[i].setParity(SerialPort.NO_PARITY);
			ports[i].setNumStopBits(SerialPort.ONE_STOP_BIT);
			// Reads block for up to 500 ms, which bounds the wait on a port that stays silent.
			ports[i].setComPortTimeouts(SerialPort.TIMEOUT_READ_BLOCKING, 500, 0);
			// Probe frame: the same marker byte first and last, with twelve zeros between.
			writeBuffer[0] = -62;
			writeBuffer[13] = writeBuffer[0];
			for (int j = 1; j < 13; j++)
			{
				writeBuffer[j] = 0;
			}
			ports[i].writeBytes(writeBuffer, writeBuffer.length);
			// readBytes returns the byte count, so only a reply of exactly one byte counts as a
			// match. If several ports match, the last one is kept.
			if (ports[i].readBytes(readBuffer, readBuffer.length) == 1)
			{
				index = i;
			}
			else
			{
				ports[i].closePort();
			}
		}
		if (index >= 0)
		{
			port = ports[index];
			connected = true;
			portName = port.getDescriptivePortName();
			return true;
		}
		port = null;
		connected = false;
		portName = "";
		return false;
	}
	
	public final boolean isConnected()
	{
		return connected;
	}
	
	public final void sendControl(long aktTimer, float trottle, float helix, float p1, float p2)
	{
		// Sends at most one frame per more than 20000 timer units; calls inside that gap are
		// dropped.
		if (aktTimer-lastSendTime <= 20000)
		{
			return;
		}
		lastSendTime = aktTimer;

		// Scales each input to ±500. Example: trottle 0.5, signA 1, indexA 0 gives 250, then
		// 1500-250 = 1250 in slot 0.
		channels[indexA] = (int)(500*trottle*signA);
		channels[indexB] = (int)(500*p1*signB);
		channels[indexC] = (int)(500*p2*signC);
		channels[indexD] = (int)(500*helix*signD);
		
		// Slots 0 and 2 are mirrored around 1500 and slots 1 and 3 are offset from it. An input in
		// -1..1 therefore yields 1000..2000.
		channels[0] = 1500-channels[0];
		channels[1] = 1500+channels[1];
		channels[2] = 1500-channels[2];
		channels[3] = 1500+channels[3];
		
		// Frame: type byte 2, then slots 1, 0, 2 and 3 as high byte then low byte. 1250, for
		// example, goes out as 4 then 226.
		writeBuffer[0] = 2;
		writeBuffer[1] = (byte)(channels[1]>>8);
		writeBuffer[2] = (byte)(channels[1]);
		writeBuffer[3] = (byte)(channels[0]>>8);
		writeBuffer[4] = (byte)(channels[0]);
		writeBuffer[5] = (byte)(channels[2]>>8);
		writeBuffer[6] = (byte)(channels[2]);
		writeBuffer[7] = (byte)(channels[3]>>8);
		writeBuffer[8] = (byte)(channels[3]);
		// The four offsets follow, negated and cut to one byte each, in the same slot order.
		writeBuffer[9] = (byte)(-offsets[1]);
		writeBuffer[10] = (byte)(-offsets[0]);
		writeBuffer[11] = (byte)(-offsets[2]);
		writeBuffer[12] = (byte)(-offsets[3]);
		// The checksum is the sum of the signed bytes 0..12, keeping only its low 8 bits.
		int sum = 0; 
		for (int j = 0; j < 13; j++)
		{
			sum += writeBuffer[j];
		}
		writeBuffer[13] = (byte)sum;
		if (port != null)
		{
			port.writeBytes(writeBuffer, writeBuffer.length);
		}
	}
	
	public final void readSettings()
	{
		indexB = StickSettings.getInstance().getNickDisplayNumber();
		if (StickSettings.getInstance().isInvertNick())
		{
			signB = -1;
		}
		else
		{
			signB = 1;
		}
		indexC = StickSettings.getInstance().getRollDisplayNumber();
		if (StickSettings.getInstance().isInvertRoll())
		{
			signC = -1;
		}
		else
		{
			signC = 1;
		}
		indexD = StickSettings.getInstance().getYawDisplayNumber();
		if (StickSettings.getInstance().isInvertYaw())
		{
			signD = -1;
		}
		else
		{
			signD = 1;
		}
		indexA = StickSettings.getInstance().getPitchDisplayNumber();
		if (StickSettings.getInstance().isInvertPitch())
		{
			signA = -1;
		}
		else
		{
			signA = 1;
		}
		// Offsets are stored by slot, so sendControl emits them in the same order as the channels.
		offsets[indexB] = StickSettings.getInstance().getMoverExpoNick();
		offsets[indexA] = StickSettings.getInstance().getMoverExpoThrottle();
		offsets[indexC] = StickSettings.getInstance().getMoverExpoRoll();
		offsets[indexD] = StickSettings.getInstance().getMoverExpoYaw();
	}
}

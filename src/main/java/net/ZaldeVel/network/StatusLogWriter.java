/*
 * One-shot thread that records the current server state. If a shared log writer was given, it
 * appends one line holding a timestamp, the scene, the player count and each player's name and
 * address, then flushes without closing that writer. It then rewrites status.log in the server
 * path with the header, the scene, the player count and one player name per line, and closes it.
 * Each failure to open, write or close is reported to the console log, and the thread carries on.
 */
package net.ZaldeVel.network;

import java.io.FileWriter;
import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.ZaldeVel.model.SceneConfig;
import net.ZaldeVel.nifty.ConsoleLog;
import net.ZaldeVel.paths.FilePaths;

public final class StatusLogWriter extends Thread {

	@Override
	public final void run() {
		FileWriter writer = null;
		String filename = "";

		try {
			filename = FilePaths.getServerPath() + "status.log";
			// FileWriter is opened without the append flag, so any existing status.log is
			// truncated and keeps only the latest snapshot.
			writer = new FileWriter(filename);
		} catch (IOException ioex) {
			ConsoleLog.getInstance().append2("Problems ceeating file " + filename);
		}

		if (this.logWriter != null) {
			// Calendar fields 1, 2, 5, 11 and 12 are year, month, day, hour and minute. Month is
			// zero-based, so one is added. Numbers are not zero-padded, so minute 5 prints as 5,
			// not 05.
			String logLine = Calendar.getInstance().get(1) + "-" + (1 + Calendar.getInstance().get(2)) + "-" + Calendar.getInstance().get(5) + "_" + Calendar.getInstance().get(11) + ":" + Calendar.getInstance().get(12) + ": Airport: " + this.airport.getScene().toString() + "   Players: " + this.players.size();

			if (this.players != null) {
				Iterator<Map.Entry<Short, PlayerSlot>> iterator = this.players.entrySet().iterator();
				while (iterator.hasNext()) {
					Map.Entry pairs = (Map.Entry) iterator.next();
					PlayerSlot value = (PlayerSlot) pairs.getValue();
					logLine = logLine + ":" + value.playerInfo.getPlayerName();
					if (value.playerInfo.getInetAddress() != null) {
						logLine = logLine + "(" + value.playerInfo.getInetAddress() + ")";
					} else {
						// Empty parentheses mark a player with no known address, so every entry
						// has the same shape.
						logLine = logLine + "()";
					}
				}
			}
			try {
				this.logWriter.write(logLine + "\n");
				this.logWriter.flush();
			} catch (IOException e) {
				ConsoleLog.getInstance().append2("Problems while writing into logfile");
			}
		}
		if (writer != null) {
			try {
				writer.write(this.header + "\n");
				writer.write(this.airport.getScene().toString() + "\n");
				if (this.players != null) {
					writer.write(this.players.size() + "\n");
					Iterator<Map.Entry<Short, PlayerSlot>> iterator = this.players.entrySet().iterator();
					while (iterator.hasNext()) {
						Map.Entry pairs = (Map.Entry) iterator.next();
						PlayerSlot value = (PlayerSlot) pairs.getValue();
						writer.write(value.playerInfo.getPlayerName() + "\n");
					}
				} else {
					// A null players map is written as a count of zero.
					writer.write("0\n");
				}
			} catch (IOException e) {
				ConsoleLog.getInstance().append2("Problems writing to file " + writer.toString());
			}
			try {
				writer.close();
			} catch (IOException e) {
				ConsoleLog.getInstance().append2("Problems closing file " + writer.toString());
			}
		}
	}

	public StatusLogWriter(String header, FileWriter logWriter, HashMap players, SceneConfig airport) {
		this.header = header;
		this.logWriter = logWriter;
		this.players = players;
		this.airport = airport;
	}

	private FileWriter logWriter;

	private HashMap players;

	private SceneConfig airport;
	private String header;
}

/*
 * Keeps running flight statistics in an XML document: eight event counters and five time totals,
 * each with the epoch millisecond of its last reset, plus flown seconds per helicopter name. The
 * constructor loads every value into arrays and a map, and from then on the arrays are the working
 * copy. Each change updates the array, rewrites the matching pair of tags and saves the whole
 * document. COUNTS and TIMES give the tag names, and each public method is bound to a fixed index
 * into them. Per-helicopter data lives in Helicopter elements that saveHelicopters rebuilds from
 * the map on every change.
 */
package net.ZaldeVel.config;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import net.ZaldeVel.paths.FilePaths;

import org.jdom.Element;

/**
 * Flight statistics: event counts and durations, each counted since its last reset, and the flown
 * time per helicopter. Every change is written to the statistics file at once.
 */
public final class Sound extends XmlConfig {

	/**
	 * Tag names of the counters. The position of each name is the index used by counts, countSince
	 * and the public methods, so reordering this array changes which tag each method writes.
	 */
	private static final String[] COUNTS = {"Crash", "Ar", "Ballons", "Ropes", "Cargo", "Reaction", "GoodReaction", "Chat"};
	/**
	 * Tag names of the time totals; index 0, TotalTime, is fed only by recordPlayTime.
	 */
	private static final String[] TIMES = {"TotalTime", "HoverTime", "PromenadeTime", "CageTime", "OnlineTime"};

	private static Sound instance = null;

	/**
	 * Working values that mirror the tags: counts and times hold the totals, and the Since arrays
	 * hold the reset instant in epoch milliseconds.
	 */
	private final long[] counts = new long[COUNTS.length];
	private final long[] countSince = new long[COUNTS.length];
	private final long[] times = new long[TIMES.length];
	private final long[] timeSince = new long[TIMES.length];
	/**
	 * Maps each helicopter name to its flown time and first-recorded date; getHelicopterStats
	 * hands out this same map.
	 */
	private final HashMap<String, HelicopterStat> helicopters = new HashMap<String, HelicopterStat>();

	/**
	 * A counter or total with no tag starts at 0, and its Since value falls back to the moment of
	 * loading, so a fresh file reports every statistic as counted from program start.
	 */
	Sound(String file) {
		super(file);
		long now = System.currentTimeMillis();
		for (int i = 0; i < COUNTS.length; i++) {
			counts[i] = getLong(COUNTS[i], false, 0);
			countSince[i] = getLong(COUNTS[i] + "Since", false, now);
		}
		for (int i = 0; i < TIMES.length; i++) {
			times[i] = getLong(TIMES[i], false, 0);
			timeSince[i] = getLong(TIMES[i] + "Since", false, now);
		}
		// Each Helicopter element needs name, time and since attributes. A missing time or since
		// makes Long.parseLong throw NumberFormatException, so the constructor fails. When two
		// elements share a name, only the later one stays in the map.
		for (Iterator it = rootElement.getChildren("Helicopter").iterator(); it.hasNext();) {
			Element e = (Element) it.next();
			helicopters.put(e.getAttributeValue("name"), new HelicopterStat(Long.parseLong(e.getAttributeValue("time")),
					new Date(Long.parseLong(e.getAttributeValue("since")))));
		}
	}

	/**
	 * Creates the instance over Statistics.xml in the settings folder on the first call; later
	 * calls reuse it.
	 */
	public static Sound getInstance() {
		if (instance == null) {
			instance = new Sound(FilePaths.getSettingsPath() + "Statistics.xml");
		}
		return instance;
	}

	/**
	 * Adds n to counter i, writes the total and its unchanged Since value, then saves, so each
	 * event costs one full save. For example, releaseLoop(3) on an Ar count of 10 stores 13.
	 */
	private void count(int i, long n) {
		counts[i] += n;
		setString(COUNTS[i], counts[i] + "");
		setString(COUNTS[i] + "Since", countSince[i] + "");
		save();
	}

	/**
	 * Works like count but for time totals; recordModeC(120) on a PromenadeTime of 600 stores 720.
	 */
	private void addTime(int i, long seconds) {
		times[i] += seconds;
		setString(TIMES[i], times[i] + "");
		setString(TIMES[i] + "Since", timeSince[i] + "");
		save();
	}

	/**
	 * Stamps the reset time and zeroes the counter, then calls count with 0 so that both tags are
	 * written and the file is saved.
	 */
	private void resetCount(int i) {
		countSince[i] = System.currentTimeMillis();
		counts[i] = 0;
		count(i, 0);
	}

	private void resetTime(int i) {
		timeSince[i] = System.currentTimeMillis();
		times[i] = 0;
		addTime(i, 0);
	}

	/**
	 * Removes every Helicopter element, re-adds one per map entry in HashMap iteration order, then
	 * saves, so the element order in the file can differ between saves.
	 */
	private void saveHelicopters() {
		rootElement.removeChildren("Helicopter");
		for (Iterator<String> it = helicopters.keySet().iterator(); it.hasNext();) {
			String name = it.next();
			HelicopterStat stat = helicopters.get(name);
			Element e = new Element("Helicopter");
			e.setAttribute("name", name);
			e.setAttribute("time", stat.time + "");
			e.setAttribute("since", stat.since.getTime() + "");
			rootElement.addContent(e);
		}
		save();
	}

	/**
	 * Each of these adds to the counter at its index in COUNTS; playCrash and playChatSound add
	 * one, and the rest add the given n.
	 */
	public void playCrash() { count(0, 1); }
	public void releaseLoop(int n) { count(1, n); }
	public void updateLoop(int n) { count(2, n); }
	public void resumeLoop(int n) { count(3, n); }
	public void checkIdle(int n) { count(4, n); }
	public void mute(int n) { count(5, n); }
	public void unmute(int n) { count(6, n); }
	public void playChatSound() { count(7, 1); }

	/**
	 * recordModeB to recordModeE feed HoverTime, PromenadeTime, CageTime and OnlineTime, in that
	 * order.
	 */
	public void recordModeB(long seconds) { addTime(1, seconds); }
	public void recordModeC(long seconds) { addTime(2, seconds); }
	public void recordModeD(long seconds) { addTime(3, seconds); }
	public void recordModeE(long seconds) { addTime(4, seconds); }

	/** Adds the flown seconds to the total time and to the helicopter's own time. */
	public void recordPlayTime(String helicopter, long seconds) {
		// An unknown name gets a new entry that starts at 0 seconds and is dated now.
		HelicopterStat stat = helicopters.get(helicopter);
		if (stat == null) {
			stat = new HelicopterStat(0, new Date());
			helicopters.put(helicopter, stat);
		}
		stat.time += seconds;
		// saveHelicopters and addTime each save, so one call writes the file twice.
		saveHelicopters();
		addTime(0, seconds);
	}

	public long getCrashCount() { return counts[0]; }
	public long getArCount() { return counts[1]; }
	public long getBallonsCount() { return counts[2]; }
	public long getRopesCount() { return counts[3]; }
	public long getCargoCount() { return counts[4]; }
	public long getReactionCount() { return counts[5]; }
	public long getGoodReactionCount() { return counts[6]; }
	public long getChatCount() { return counts[7]; }
	/**
	 * Each Since getter wraps the stored milliseconds in a new Date, so a caller changing that
	 * Date does not change the stored value.
	 */
	public Date getCrashSince() { return new Date(countSince[0]); }
	public Date getArSince() { return new Date(countSince[1]); }
	public Date getBallonsSince() { return new Date(countSince[2]); }
	public Date getRopesSince() { return new Date(countSince[3]); }
	public Date getCargoSince() { return new Date(countSince[4]); }
	public Date getReactionSince() { return new Date(countSince[5]); }
	public Date getGoodReactionSince() { return new Date(countSince[6]); }
	public Date getChatSince() { return new Date(countSince[7]); }
	public void resetCrash() { resetCount(0); }
	public void resetAr() { resetCount(1); }
	public void resetBallons() { resetCount(2); }
	public void resetRopes() { resetCount(3); }
	public void resetCargo() { resetCount(4); }
	public void resetReaction() { resetCount(5); }
	public void resetGoodReaction() { resetCount(6); }
	public void resetChat() { resetCount(7); }

	public long getTotalTime() { return times[0]; }
	public long getHoverTime() { return times[1]; }
	public long getPromenadeTime() { return times[2]; }
	public long getCageTime() { return times[3]; }
	public long getOnlineTime() { return times[4]; }
	public Date getTotalSince() { return new Date(timeSince[0]); }
	public Date getHoverSince() { return new Date(timeSince[1]); }
	public Date getPromenadeSince() { return new Date(timeSince[2]); }
	public Date getCageSince() { return new Date(timeSince[3]); }
	public Date getOnlineSince() { return new Date(timeSince[4]); }
	public void resetTotalTime() { resetTime(0); }
	public void resetHover() { resetTime(1); }
	public void resetPromenade() { resetTime(2); }
	public void resetCage() { resetTime(3); }
	public void resetOnline() { resetTime(4); }

	public int getHelicopterCount() { return helicopters.size(); }
	/**
	 * Returns the live map, not a copy; entries changed through it reach the file only at the next
	 * saveHelicopters call.
	 */
	public HashMap<String, HelicopterStat> getHelicopterStats() { return helicopters; }

	/**
	 * Removing an unknown name leaves the map unchanged but still rewrites and saves the file.
	 */
	public void resetHelicopter(String helicopter) {
		helicopters.remove(helicopter);
		saveHelicopters();
	}

	public boolean isShowStatisticsAtStart() { return getBoolean("ShowStatisticsAtStart", false); }
	/**
	 * Unlike the counters, these are plain tags read on demand, and each setter saves at once;
	 * CheckNews falls back to true.
	 */
	public void setShowStatisticsAtStart(boolean show) { setBoolean("ShowStatisticsAtStart", show); save(); }
	public boolean isCheckNews() { return getBoolean("CheckNews", true); }
	public void setCheckNews(boolean check) { setBoolean("CheckNews", check); save(); }
}

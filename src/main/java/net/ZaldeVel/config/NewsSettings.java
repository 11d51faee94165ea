/*
 * Holds the news settings file along with the date stored in it. On first creation it fetches a
 * news document from the news server. If that document's date is later than the stored one, it
 * replaces the loaded document and is saved. getEntries then turns the document's NewsEntry
 * elements into NewsEntry objects once, picking localized text and links, and returns them sorted
 * newest first. The single instance comes from getInstance, and the first caller's simulator is
 * the one used for the remote check.
 */
package net.ZaldeVel.config;

import java.net.URL;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import net.ZaldeVel.view.SimulatorApp;
import net.ZaldeVel.paths.FilePaths;
import net.ZaldeVel.i18n.Localization;
import net.ZaldeVel.nifty.ConsoleLog;

import com.aldavio.model.loader.ModelLoader;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

public final class NewsSettings extends XmlConfig {
	// the news; a stand-in on this machine unless set
	public static final String NEWS_SERVER = System.getProperty("heliX.newsServer", "http://127.0.0.1:8096");
	/**
	 * Date of the locally held news document, read in the constructor and compared with the remote
	 * date.
	 */
	private int year;
	private int month;
	private int day;
	
	/**
	 * Cache of parsed entries: null until the first getEntries call, then returned as is on every
	 * later call.
	 */
	private Vector entries = null;
	
	private static NewsSettings instance = null;
  
	/**
	 * The stored date must be read before checkRemoteNews, because that method compares against
	 * these fields; the file is written only when the remote document was adopted.
	 */
	private NewsSettings(SimulatorApp simulator) {
		super(FilePaths.getSettingsPath() + "NewsSettings.xml");

		year = getInt("Year", false, 2014);
		month = getInt("Month", false, 2);
		day = getInt("Day", false, 1);
		
		if (checkRemoteNews(simulator)) {
			save();
		}
	}
	
	/**
	 * Returns true only when the remote date is strictly later than the stored one, e.g. same year
	 * with stored month 2 and remote month 3 gives true, while same year and month with an equal
	 * day gives false. Any failure returns false and keeps the local document, including a network
	 * error, a missing Year, Month or Day element (getChild gives null, so getValue throws) or a
	 * non-numeric value.
	 */
	private boolean checkRemoteNews(SimulatorApp simulator) {
		Document doc;
		boolean changed = false;
		try {
			ModelLoader.stripUnsafeChars(simulator.getKeyText().trim());
			
			SAXBuilder builder = new SAXBuilder();
			// the news document comes from the network, so external entities are not resolved
			builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
			builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			doc = builder.build(new URL(NEWS_SERVER + "/news.php"));
	
			Element root = doc.getRootElement();
			
			Element yearElement = root.getChild("Year");
			int remoteYear = Integer.parseInt(yearElement.getValue().trim());
			
			Element monthElement = root.getChild("Month");
			int remoteMonth = Integer.parseInt(monthElement.getValue().trim());
		
			Element dayElement = root.getChild("Day");
			int remoteDay = Integer.parseInt(dayElement.getValue().trim());
			
			
			// Compares field by field, so the day is only consulted when year and month are equal.
			if (remoteYear < year) {
				changed = false;
			} else if (remoteYear > year) {
				changed = true;
			} else if (remoteMonth < month) {
				changed = false;
			} else if (remoteMonth > month) {
				changed = true;
			} else if (remoteDay > day) {
				changed = true;
			} else {
				changed = false;
			}
			
		} catch (Exception e) {
			return false;
		}

		if (!changed) {
			return false;
		}
		
		// The remote document becomes this config's content, so the constructor's save writes it
		// locally and getEntries later reads from it.
		setDocument(doc);

		return true;
	}
	
	/**
	 * Later calls return the existing instance and ignore their argument.
	 */
	public static NewsSettings getInstance(SimulatorApp simulator) {
		if (instance == null) {
			instance = new NewsSettings(simulator);
		}

		return instance;
	}
	
	/**
	 * Each NewsEntry element needs numeric Year, Month and Day and a Text child. If any of these
	 * is missing or malformed, the entry is skipped and a line is logged.
	 */
	public final Vector getEntries() {
		if (entries == null) {
			entries = new Vector();
			
			List entryList = rootElement.getChildren("NewsEntry");
			Iterator iterator = entryList.iterator();
			
			while (iterator.hasNext()) {
				Element entryElement = (Element)iterator.next();
				
				NewsEntry entry = new NewsEntry(this);
				
				try {
					entry.year = Integer.parseInt(entryElement.getChild("Year").getValue());
					entry.month = Integer.parseInt(entryElement.getChild("Month").getValue());
					entry.day = Integer.parseInt(entryElement.getChild("Day").getValue());
					
					entry.text = new String(entryElement.getChild("Text").getValue());

					// German is checked before French, so if both report true the French text
					// wins. A missing localized child leaves the default text in place.
					if (Localization.getInstance().isGerman()) {
						try {
							entry.text = entryElement.getChild("GermanText").getValue();
						} catch (Exception e) {
						}
					}
					
					if (Localization.getInstance().isFrench()) {
						try {
							entry.text = entryElement.getChild("FrenchText").getValue();
						} catch (Exception e) {
						}
					}
					
					// The link defaults to empty. If WWW is missing, the outer catch also skips
					// the localized link variants.
					entry.www = "";
					try {
						entry.www = entryElement.getChild("WWW").getValue();

						if (Localization.getInstance().isGerman()) {
							try {
								entry.www = entryElement.getChild("GermanWWW").getValue();
							} catch (Exception e) {
							}
						}
						if (Localization.getInstance().isFrench()) {
							try {
								entry.www = entryElement.getChild("FrenchWWW").getValue();
							} catch (Exception e) {
							}
						}
						
					} catch (Exception e) {
					}
					
					entries.add(entry);
				} catch (Exception e) {
					ConsoleLog.getInstance().append2("Problems parsing news");
				}
			}
			
			// Sorted after all entries are collected, newest first.
			Collections.sort(entries, new NewsEntryComparator(this));
		}
		
		return entries;
	}
	
}

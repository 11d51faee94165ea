/*
 * Plain holder for one news item's date, text and link, filled by NewsSettings.
 */
package net.ZaldeVel.config;

public final class NewsEntry {
	public int year;
	public int month;
	public int day;
	
	public String text;
	public String www;
	
	public NewsEntry(NewsSettings settings) {
	}
  
}

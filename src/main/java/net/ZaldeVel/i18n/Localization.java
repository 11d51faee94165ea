/*
 * Holds the process-wide language and country, the resource bundle loaded for them and the list of
 * selectable languages. The single instance fills three parallel lists (language code, country
 * code, display name) from a languages text file, and falls back to a built-in list when the file
 * is missing or cannot be closed. It then loads the bundle. Changing the locale by index or by
 * codes reloads the bundle and then notifies every registered listener. Date and duration helpers
 * pick their pattern from the current language.
 */
package net.ZaldeVel.i18n;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import net.ZaldeVel.paths.FilePaths;
import net.ZaldeVel.nifty.ConsoleLog;

public class Localization
{
	/**
	 * Created by getInstance on its first call.
	 */
	private static Localization instance = null;

	private ResourceBundle bundle = null;
	private String language = "en";
	private String country = "US";
	/**
	 * Holds LocaleListener entries, each added once and notified in insertion order after every
	 * bundle reload.
	 */
	private ArrayList listeners;
	/**
	 * Reused by the numeric formatDate overload; each call overwrites its year, month and day.
	 */
	private Calendar calendar = new GregorianCalendar();

	/**
	 * The three vectors are parallel: one index selects a language code, its country code and its
	 * display name.
	 */
	private Vector languageCodes;
	private Vector countryCodes;
	private Vector languageNames;

	private static String unescapeUnicode( String s )
	{
		if ( s.indexOf( "\\u" ) == -1 )
			return s;

		String r = "";

		// Each pass copies the text before the escape, decodes the escape and drops both from s,
		// so the search restarts on the remainder.
		for ( int i = s.indexOf( "\\u" ); i != -1; i = s.indexOf( "\\u" ) )
		{
			if ( i != 0 )
				r += s.substring( 0, i );

			String t = s.substring( i + 2, i + 6 );
			s = s.substring( i + 6 );
			r += (char) Integer.parseInt( t, 16 );
		}

		r += s;

		return r;
	}

	private Localization()
	{
		listeners = new ArrayList();
		countryCodes = new Vector();
		languageCodes = new Vector();
		languageNames = new Vector();

		if ( !loadLanguages() )
		{
			// A failed load can leave entries from lines read before closing failed, so the lists
			// are emptied before the defaults go in.
			languageCodes.clear();
			countryCodes.clear();
			languageNames.clear();

			languageCodes.addElement( "en" );
			languageCodes.addElement( "de" );
			languageCodes.addElement( "fr" );
			languageCodes.addElement( "nl" );
			languageCodes.addElement( "it" );
			languageCodes.addElement( "pl" );
			languageCodes.addElement( "ru" );
			languageCodes.addElement( "cs" );
			languageCodes.addElement( "ja" );
			countryCodes.addElement( "US" );
			countryCodes.addElement( "DE" );
			countryCodes.addElement( "FR" );
			countryCodes.addElement( "NL" );
			countryCodes.addElement( "IT" );
			countryCodes.addElement( "PL" );
			countryCodes.addElement( "RU" );
			countryCodes.addElement( "CZ" );
			countryCodes.addElement( "JP" );
			languageNames.addElement( "english" );
			languageNames.addElement( "deutsch" );
			languageNames.addElement( "français" );
			languageNames.addElement( "nederlands" );
			languageNames.addElement( "italiano" );
			languageNames.addElement( "polski" );
			languageNames.addElement( "Русский" );
			languageNames.addElement( "čeština" );			
			languageNames.addElement( "日本語" );
		}

		// Runs while listeners is still empty, so no listener is notified here.
		reloadBundle();
	}

	private boolean loadLanguages()
	{
		FileReader f = null;
		BufferedReader r = null;

		try
		{
			f = new FileReader( FilePaths.getMiscPath() + "languages.txt" );
		}
		catch ( FileNotFoundException e_file )
		{
			ConsoleLog.getInstance().append2("file not found");
			return false;
		}

		r = new BufferedReader( f );

		try
		{
			String s = null;

			try
			{
				s = r.readLine();
			}
			catch ( IOException e_line )
			{
				// A read error ends the scan as if the file had ended.
				s = null;
			}

			while ( s != null )
			{
				// Lines hold a language code, one separator, a country code, one separator and a
				// name; e.g. "de DE deutsch" yields de, DE and deutsch. Shorter lines and lines
				// with too short a name are skipped.
				if ( s.length() > 7 )
				{
					String l = s.substring( 0, 2 );
					String t = s.substring( 3 ).trim();

					if ( t.length() > 3 )
					{
						String c = t.substring( 0, 2 );
						String u = t.substring( 3 ).trim();

						if ( u.length() > 1 )
						{
							String v = u.trim();

							languageCodes.addElement( l );
							countryCodes.addElement( c );
							languageNames.addElement( unescapeUnicode( v ) );
						}
					}
				}

				try
				{
					s = r.readLine();
				}
				catch ( IOException e_line )
				{
					s = null;
				}
			}
		}
		finally
		{
			try
			{
				r.close();
			} 
			catch (IOException e) 
			{
				return false;
			}
		}

		return true;
	}

	public static Localization getInstance()
	{
		if ( instance == null )
			instance = new Localization();

		return instance;
	}

	private void reloadBundle()
	{
		bundle = ResourceBundle.getBundle( "Translation/MessagesBundle", new Locale( language, country ) );

		// Listeners run after the new bundle is stored, so getBundle already returns it.
		for ( LocaleListener listener : (ArrayList<LocaleListener>) listeners )
			listener.onLocaleChanged();
	}

	final public void setLanguageIndex( int index )
	{
		// An index outside 0 to getLanguageCount() - 1 throws ArrayIndexOutOfBoundsException
		// before language is assigned, so the locale stays unchanged.
		language = (String) ( languageCodes.get( index ) );
		country = (String) ( countryCodes.get( index ) );
		reloadBundle();
	}	

	final public void setLocale( String l, String c )
	{
		language = l;
		country = c;
		reloadBundle();
	}

	final public boolean isGerman()
	{
		return language.equalsIgnoreCase( "de" );
	}

	final public boolean isFrench()
	{
		return language.equalsIgnoreCase( "fr" );
	}

	final public String getCountry()
	{
		return country;
	}

	final public String getLanguage()
	{
		return language;
	}

	final public ResourceBundle getBundle()
	{
		return bundle;
	}

	final public void addListener( LocaleListener listener )
	{
		// Duplicates, judged by equals, are ignored, so a listener is notified once per change.
		if ( !listeners.contains( listener ) )
			listeners.add( listener );
	}

	/**
	 * Returns the file path of the archive holding this class, between the scheme prefix and the
	 * "!" separator. The path is found only when the fourth byte of the URL is a colon, as in "jar:";
	 * for other URLs null is returned.
	 */
	public static String getJarPath()
	{
		String urlstring = null;
		String path      = null;

		while ( path == null )
		{
			String classfilepath = net.ZaldeVel.i18n.Localization.class.getName().replace( '.', '/' ) + ".class";
			ClassLoader cl = Localization.class.getClassLoader();
			URL url = cl != null ? cl.getResource( classfilepath ) : ClassLoader.getSystemResource( classfilepath );

			urlstring = url.toString().replace( "%20", " " );
			
			byte[] ba = urlstring.getBytes();

			if ( ba[ 3 ] != ':' )
				break;

			// getPath of a jar URL begins with the nested URL, so its first five characters, such
			// as "file:", are cut and the path ends before the "!" separator.
			path = url.getPath().replace( "%20", " " ).substring( 5, url.getPath().replace( "%20", " " ).indexOf( "!" ) );

			// A drive letter such as "/C:/" keeps no leading slash.
			if ( path.length() > 2 && path.charAt( 2 ) == ':' )
				path = path.substring( 1 );
		}

		return path;
	}

	public final String getCommentSuffix()
	{
		// German and French get their own suffix; every other language uses the plain one.
		if ( isGerman() )
			return "GermanComment";
		else if ( isFrench() )
			return "FrenchComment";
		else
			return "Comment";
	}

	public final String formatDate( Date date )
	{
		SimpleDateFormat df;

		// Only German uses the day-first numeric pattern; all other languages get the abbreviated
		// month-name form.
		if ( !isGerman() )
			df = new SimpleDateFormat( "MMM d, yyyy" );
		else
			df = new SimpleDateFormat( "dd.MM.yyyy" );

		return df.format( date );
	}

	public final String formatDate( int year, int month, int day )
	{
		SimpleDateFormat df;

		if ( !isGerman() )
			df = new SimpleDateFormat( "MMM d, yyyy" );
		else
			df = new SimpleDateFormat( "dd.MM.yyyy" );

		// month arrives 1-based and is converted to Calendar's 0-based month.
		calendar.set( year, month - 1, day );

		return df.format( calendar.getTime() );
	}

	public static String formatDuration( long sec )
	{
		String s = "";

		// E.g. 3725 seconds gives 1 hour, 2 minutes and 5 seconds, formatted 1:02:05; hours are
		// neither padded nor wrapped.
		long secs = sec % 60;
		long mins = ( sec / 60 ) % 60;
		long hrs = ( sec / 60 ) / 60;

		s += hrs + ":";
		if (mins < 10) s += "0";
		s += mins + ":";
		if (secs < 10) s += "0";
		s += secs;
		
		return s;
	}

	final public int getLanguageCount()
	{
		return languageCodes.size();
	}

	final public String getLanguageName( int index )
	{
		return (String) ( languageNames.get( index ) );
	}

	final public String getLanguageCode( int index )
	{
		return (String) ( languageCodes.get( index ) );
	}
}

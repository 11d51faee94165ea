/*
 * Fetches the index of remote content for one type, then each entry's XML descriptor. The
 * constructor downloads a semicolon-separated list and turns each usable entry into a RemoteItem.
 * readVersions must be called afterwards to fill in version numbers and, for type 1, resolution
 * flags, and it passes each completed item to a listener. Type 1 picks airports, 2 scenes, 3
 * utils, 4 flights, and any other value the models script and folder.
 */
package net.ZaldeVel.downloader;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

import net.ZaldeVel.nifty.ConsoleLog;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

public final class ContentCatalog
{
	// catalogues, item files and zips; a stand-in on this machine unless set
	public static final String CONTENT_SERVER = System.getProperty("heliX.contentServer", "http://127.0.0.1:8096");
	private Vector items;
	private int type;

	public ContentCatalog(int type)
	{
		this.type = type;
		this.items = new Vector();
		this.loadList(type);
	}

	private void loadList(int type)
	{
		// Any failure is swallowed, including an empty reply where readLine gives null. Items then
		// keeps whatever entries were added before it.
		try
		{
			String str = CONTENT_SERVER + "/dir_models9.php";

			if ( type == 1 ) str = CONTENT_SERVER + "/dir_airports5.php";
			else if ( type == 2 ) str = CONTENT_SERVER + "/dir_scenes7.php";
			else if ( type == 3 ) str = CONTENT_SERVER + "/dir_utils.php";
			else if ( type == 4) str = CONTENT_SERVER + "/dir_flights9.php";

			URL url = new URL(str);
			InputStreamReader isr = new InputStreamReader(url.openStream());
			BufferedReader br = new BufferedReader(isr);

			// Only the first line is read: "Cars/Jeep;Boats/Yacht" gives two items, with paths as
			// written and names Jeep and Yacht.
			String line = br.readLine();
			StringTokenizer st = new StringTokenizer(line, ";");

			while (st.hasMoreTokens())
			{
				String cat = st.nextToken();
				if ( cat == null || cat.length() <= 1 ) continue;

				RemoteItem item = new RemoteItem();
				item.path = cat.trim();
				// With no slash, lastIndexOf gives -1, so the name is the whole path.
				item.name = item.path.substring(item.path.lastIndexOf('/') + 1);

				items.add(item);
			}

			br.close();
			isr.close();
		}
		catch ( Exception ex)
		{
			// Nothing to do here
		}
	}

	/**
	 * Fetches <server>/<folder>/<path>/<name>.xml for each item in list order, one blocking
	 * request at a time.
	 */
	public final void readVersions(VersionListener listener)
	{
		Iterator iter = items.iterator();
		SAXBuilder builder = new SAXBuilder();

		// Don't resolve external entities
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

		String http = "models9";

		if ( type == 1 ) http = "airports5";
		else if ( type == 2 ) http = "scenes7";
		else if ( type == 3 ) http = "utils";
		else if ( type == 4) http = "flights9";

		while ( iter.hasNext() )
		{
			RemoteItem item = (RemoteItem) iter.next();
			// Defaults are set before parsing; they stay when the descriptor has no Version
			// element.
			item.major = 2011;
			item.minor = 1;

			item.build = 1;

			try
			{
				Document document = builder.build( new URL(CONTENT_SERVER + "/" + http + "/" + item.path + "/" + item.name + ".xml") );

				// Read the root-node
				Element root = document.getRootElement();

				Element version = root.getChild("Version");

				if ( version != null )
				{
					// Version text splits on dashes: "5-2-14" gives 5, 2, 14, and "5-2" keeps
					// build 1. A non-numeric part throws, so the item is logged as corrupt and
					// never reaches the listener.
					StringTokenizer st = new StringTokenizer(version.getValue().trim(), "-");
					if ( st.hasMoreTokens() ) item.major = Integer.parseInt(st.nextToken());
					if ( st.hasMoreTokens() ) item.minor = Integer.parseInt(st.nextToken());
					if ( st.hasMoreTokens() ) item.build = Integer.parseInt(st.nextToken());
				}

				// Resolution flags are read for type 1 only. "true" in any case, or "1", sets a
				// flag; any other text leaves it as it was.
				if ( type == 1 )
				{
					item.res1024 = false;

					Element res1024 = root.getChild("Resolution1024");

					if ( res1024 != null && ( res1024.getValue().trim().equalsIgnoreCase("true") || res1024.getValue().equalsIgnoreCase("1") ) )
					{
						item.res1024 = true;
					}

					Element res2048 = root.getChild("Resolution2048");

					if ( res2048 != null && ( res2048.getValue().equalsIgnoreCase("true") || res2048.getValue().trim().equalsIgnoreCase("1") ) )
					{
						item.res2048 = true;
					}

					Element res4096 = root.getChild("Resolution4096");

					if ( res4096 != null && ( res4096.getValue().equalsIgnoreCase("true") || res4096.getValue().trim().equalsIgnoreCase("1") ) )
					{
						item.res4096 = true;
					}
				}

				// Tell the listener we have another one
				if ( listener != null ) listener.onItemReady(item);
			}
			catch ( Exception ex )
			{
				ConsoleLog.getInstance().append2("xml-File corrupt: " + item.name);
			}
		}
	}
}

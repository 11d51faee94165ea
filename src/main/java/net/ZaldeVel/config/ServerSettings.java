/*
 * Reads the server session settings from ServerSettings.xml in the settings folder once, into
 * fields that the getters return. getInstance creates the single instance on its first call.
 * update replaces every field, writes each one into the document as text and saves the file, so
 * the fields and the file match afterward.
 */
package net.ZaldeVel.config;

import net.ZaldeVel.paths.FilePaths;

public final class ServerSettings extends XmlConfig {
	private String sessionName;
	private String serverAddress;
	private int port;
	private int publishedPort;
	private String environmentType;
	private String environmentFile;
	private String password;
	private boolean internet;
	
	private static ServerSettings instance = null;

	private ServerSettings() {
		super(FilePaths.getSettingsPath() + "ServerSettings.xml");

		sessionName = getString("SessionName", false, "");
		serverAddress = getString("ServerAddress", false, "");
		port = getInt("Port", false, 1025);
		// Defaults to the port read just above, so the two reads must stay in this order, e.g.
		// Port 2000 with no PublishedPort gives 2000 for both.
		publishedPort = getInt("PublishedPort", false, port);
		environmentType = getString("EnvironmentType", false, "SkyBox");
		environmentFile = getString("EnvironmentFile", false, "SkyBox/Dietersdorf/Dietersdorf");
		password = getString("Password", false, "");
		internet = getBoolean("IsInternet", true);
	}
	
	public static ServerSettings getInstance() {
		if (instance == null) {
			instance = new ServerSettings();
		}

		return instance;
	}

	/**
	 * Every argument is both kept in its field and stored in the document before a single save.
	 */
	public final void update(String sessionName, String serverAddress, int port, int publishedPort, String environmentType, String environmentFile, boolean internet, String password) {
		this.sessionName = sessionName;
		this.serverAddress = serverAddress;
		this.port = port;
		this.publishedPort = publishedPort;
		this.environmentType = environmentType;
		this.environmentFile = environmentFile;
		this.password = password;
		this.internet = internet;
		
		setString("SessionName", sessionName);
		setString("ServerAddress", serverAddress);
		setString("Port", String.valueOf(port));
		setString("PublishedPort", String.valueOf(publishedPort));
		setString("EnvironmentType", environmentType);
		setString("EnvironmentFile", environmentFile);
		setString("Password", password);
		// Stored as literal "true" or "false" text under the key the constructor reads with
		// getBoolean.
		setString("IsInternet", internet ? "true" : "false");
		
		save();
	}

	public final String getSessionName() {
		return sessionName;
	}

	public final String getServerAddress() {
		return serverAddress;
	}

	public final int getPort() {
		return port;
	}

	public final int getPublishedPort() {
		return publishedPort;
	}

	public final String getEnvironmentType() {
		return environmentType;
	}

	public final String getPassword() {
		return password;
	}

	public final String getEnvironmentFile() {
		return environmentFile;
	}

	public final boolean isInternet() {
		return internet;
	}

	/**
	 * True for names of at least three characters, e.g. "ab" gives false and "abc" gives true.
	 */
	public final boolean hasValidSessionName() {
		if (sessionName.length() < 3) {
			return false;
		}
		
		return true;
	}
  
}

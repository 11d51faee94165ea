/*
 * Plain holder for a server's title, description and active flag.
 */
package net.ZaldeVel.network;

public final class ServerConfig {

	public String title;
	public String description;
	public boolean active;
}

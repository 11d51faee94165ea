/*
 * Parses one comma-separated server list line and exposes its fields through getters. Tokens 0 to
 * 4 give host, port, name, type and capacity, and token 6, when present, gives the password.
 */
package net.ZaldeVel.network;

import java.util.StringTokenizer;

public final class ServerListEntry {

	private String name;
	private String type;
	private int capacity;
	private String host;
	private int port;
	private String password;

	public ServerListEntry(String entry) {
		String[] strarr = new String[7];
		StringTokenizer tokens = new StringTokenizer(entry, ",");
		int count = 0;
		// At most seven tokens are read and any extra ones are ignored. StringTokenizer skips
		// empty fields, so ",," counts as a single separator and shifts the later fields.
		while ((count < 7) && (tokens.hasMoreTokens())) {
			strarr[count] = tokens.nextToken().trim();
			count++;
		}
		// Fewer than six tokens throws a plain Exception. A non-numeric port or capacity throws
		// NumberFormatException from parseInt.
		if (count < 6) {
			throw ServerListEntry.<RuntimeException>sneakyThrow(new Exception());
		}
		this.name = strarr[2].trim();
		this.type = strarr[3].trim();
		this.capacity = Integer.parseInt(strarr[4]);

		this.host = strarr[0].trim();
		this.port = Integer.parseInt(strarr[1]);
		// With six tokens there is no password; it is stored as an empty string, so hasPassword
		// returns false.
		if (count == 7) {
			this.password = strarr[6].trim();
		} else {
			this.password = "";
		}
	}

	// Throws a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	public final String getName() {
		return this.name;
	}

	public final String getType() {
		return this.type;
	}

	public final String getHost() {
		return this.host;
	}

	public final int getPort() {
		return this.port;
	}

	public final int getCapacity() {
		return this.capacity;
	}

	public final String describePassword() {
		if (hasPassword()) {
			return "yes";
		}
		return "no";
	}

	public final boolean hasPassword() {
		if (password.isEmpty()) {
			return false;
		} else {
			return true;
		}
	}

	public final String getPassword() {
		return this.password;
	}
}

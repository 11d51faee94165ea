package net.ZaldeVel.nifty;

import java.net.InetAddress;

//used for detecting the local address
public interface AddressListener {
	/**
	 * address is null when none could be found.
	 */
	public void onAddressFound(InetAddress address);

}

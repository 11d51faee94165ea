package net.ZaldeVel.nifty;

import java.net.InetAddress;

import net.ZaldeVel.view.SimulatorApp;
import net.ZaldeVel.ui.DeviceSelectionPopup;

/**
 * Finds the local address whose text matches the one in the settings, or lets the user choose one.
 */
public final class LocalAddressResolver implements AddressListener{
	private SimulatorApp app = null;
	private AddressListener listener = null;
	private int attempts =0;
	
	public LocalAddressResolver(SimulatorApp app,AddressListener listener,int attempts){
		this.app = app;
		this.listener = listener;
		// The attempts argument is ignored and the count always starts at 0.
		this.attempts = 0;
		resolveLocalAddress();
	}
	
	//we try to get the local address with the current name from the system
	private void resolveLocalAddress(){

		try{
            // get all addresses of the local host
        	InetAddress[] localAddresses = InetAddress.getAllByName(InetAddress.getLocalHost().getHostName());
        	if (localAddresses.length == 0){
           		notifyNotFound();
        		return;
        	}
        	//we have at least one address, is it the right one?
        	if (app != null){
        		int index = -1;
        		//look for the address stored in the settings
        		for (int i=0;i<localAddresses.length;i++){
        			// Matched against the default IP name from the settings, case-insensitive.
        			if (localAddresses[i].getHostAddress().equalsIgnoreCase(app.getAppSettings().getDefaultIpName())){
        				index = i;
        				break;
        			}
        		}
        		if (index >=0){
        			//return the address
        			notifyFound(localAddresses[index]);
        		}
        		else{
        			if (index == -1){
            			//ask the user which address to use
        				new DeviceSelectionPopup(app,localAddresses,this,attempts); //we get the result via 'onAddressFound()'
        			}
        		}
        	}
        }
        catch(Exception e){
        	// Any failure is reported the same way as no address: onAddressFound(null).
        	notifyNotFound();
        }
	}
	
	private void notifyFound(InetAddress address){
		if (listener != null){
			listener.onAddressFound(address);
		}
	}
	
	private void notifyNotFound(){
		if (listener != null){
			listener.onAddressFound(null);
		}
	}

	//must be public since it is part of interface 'AddressListener'
	@Override
	public final void onAddressFound(InetAddress address) {
		// A choice made in the popup goes on to the outer listener.
		notifyFound(address);
	}

}

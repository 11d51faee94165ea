/*
 * Runnable run on the Swing thread: it opens the URL in a browser, then clears the dialog's
 * unusedFlag so the web button works again.
 */
package net.ZaldeVel.ui2;

import utils.BrowserLaunch;

final class UrlLauncher implements Runnable {

	private DialogButtonSubscriber handler;
	private final String url;

	UrlLauncher(DialogButtonSubscriber handler2, final String url) {
		
		handler = handler2;
		this.url = url;
	}

	@Override
	public final void run() {
	
		BrowserLaunch.openURL(url);
		handler.dialog.unusedFlag = false;
	}
}

/*
 * Callback invoked after the shared locale and its message bundle change.
 */
package net.ZaldeVel.i18n;

public interface LocaleListener
{
	public void onLocaleChanged();
}

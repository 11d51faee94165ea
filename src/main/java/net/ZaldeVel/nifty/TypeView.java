/*
 * Operations a type view offers: select a type by name, set both favourite flags, refresh, and
 * report whether favorite is enabled.
 */
package net.ZaldeVel.nifty;

public abstract interface TypeView {

	public abstract void selectType(String type);
	public abstract void setFavoritesChecked(boolean value);
	public abstract void setFavoriteChecked(boolean value);
	public abstract void refresh();
	public abstract boolean isFavoriteEnabled();
}

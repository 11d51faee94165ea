/*
 * Callback interface whose single method receives one boxed Boolean value.
 */
package net.ZaldeVel.nifty;

public interface BooleanCallback {

	public void accept(Boolean bool);

}

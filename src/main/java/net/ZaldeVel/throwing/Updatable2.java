/*
 * Callback run with an elapsed time; MeshBody uses it to turn billboards.
 */
package net.ZaldeVel.throwing;

public interface Updatable2
{
   public void onTime(long deltaTime);
}

/*
 * Contract for a float value with a separate float offset.
 */
package net.ZaldeVel.hud;

public interface Channels {

 public void setValue(float value);

 public void setOffset(float offset);

 public float getValue();

 public float getOffset();

}

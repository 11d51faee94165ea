package net.ZaldeVel.common;

/**
 * A movable, draggable element on screen.
 */
public interface Observer {

  float getX();

  float getY();

  float getWidth3();

  float getHeight3();

  void onFocusChanged(boolean focused);

  void onPressed(float x, float y);

  void onDragged(float x, float y);
}

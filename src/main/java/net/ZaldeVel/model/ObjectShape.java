/*
 * A scene object whose shadow casting and receiving flags come from render settings chosen by its
 * type string. Its model is a SoundObject built fresh on each getModel call from the name, the
 * type and the current offset.
 */
package net.ZaldeVel.model;

import net.ZaldeVel.config.RenderSettings;
import net.ZaldeVel.view.SimulatorApp;

public final class ObjectShape extends SceneObject {
  private float[] offset;

  public ObjectShape(String name, String type, SimulatorApp world) {
    super(name, type, true, world);
    offset = new float[3];

    if(type.equals("Box") || type.equals("DynamicBox")) {
      castsShadow = RenderSettings.getInstance().castsBoxShadows();
      receivesShadow = RenderSettings.getInstance().receivesBoxShadows();
    } else if(type.equals("DynamicBall")) {
      castsShadow = RenderSettings.getInstance().castsBallShadows();
      receivesShadow = RenderSettings.getInstance().receivesBallShadows();
    } else if(type.equals("Pylon")) {
      castsShadow = RenderSettings.getInstance().castsPylonShadows();
      receivesShadow = RenderSettings.getInstance().receivesPylonShadows();
    } else {
      // Any other type never casts shadows but still uses the general receive setting.
      castsShadow = false;
      receivesShadow = RenderSettings.getInstance().receivesShadows();
    }
    // Runs after the shadow flags and offset are set, because the color and texture sources call
    // getModel, which reads offset.
    createSets();
  }

  @Override
  public final Model getModel() {
    return new SoundObject(identifier, type, offset[0], offset[1], offset[2]);
  }

  /**
   * Keeps the caller's array itself. getModel reads its values at call time.
   */
  public final void setOffset(float[] offset) {
    this.offset = offset;
  }
}

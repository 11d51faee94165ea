package net.ZaldeVel.menu;

import net.ZaldeVel.hud.FloatProperty;

/**
 * Accessor that reads/writes the vario size of the simulator.
 */
final class SceneTimeAccessor implements FloatProperty {
  private Simulator scene;

  /**
   * Constructs a new accessor.
   * @param scene the simulator whose value is accessed
   */
  private SceneTimeAccessor(Simulator scene) {
    this.scene = scene;
  }

  /** {@inheritDoc} */
  @Override
  public void setValue(float value) {
    // Writes straight into the simulator field with no range check, so any float including
    // negatives is stored.
    scene.varioSize = value;
  }

  /** {@inheritDoc} */
  @Override
  public float getValue() {
    return scene.varioSize;
  }

  /**
   * The marker byte is ignored; this package-visible constructor only exposes the private one to
   * other classes in the package.
   */
  SceneTimeAccessor(Simulator scene, byte marker) {
    this(scene);
  }
}

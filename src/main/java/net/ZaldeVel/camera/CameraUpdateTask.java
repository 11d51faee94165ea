package net.ZaldeVel.camera;

/**
 * Timed effect that calls {@link CameraController#applyOrbit()} when it runs.
 *
 */
final class CameraUpdateTask extends TimedEffect
{
    private CameraController owner;

    /**
     * Creates a new camera orbit task.
     * @param controller the camera controller to drive
     * @param period unused
     */
    CameraUpdateTask(final CameraController controller, final int period) {
        // The period passed to the constructor is not used; the effect always uses 16.
        super(16);
        owner = controller;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean tick() {
        // Each run turns the owner's view via applyOrbit.
        owner.applyOrbit();
        return true;
    }
}

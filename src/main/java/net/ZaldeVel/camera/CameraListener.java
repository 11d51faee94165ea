package net.ZaldeVel.camera;

/**
 * Listener type held by {@link CameraEffect}.
 */
public interface CameraListener
{
}

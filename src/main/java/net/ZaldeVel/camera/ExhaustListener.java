package net.ZaldeVel.camera;

/**
 * слушатель включения эффекта выхлопа
 */
public interface ExhaustListener
{
    /**
     * Receives true when the exhaust cloud starts emitting and false when it is removed.
     */
    void setEmitting( boolean mode );
}

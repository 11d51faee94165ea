package net.ZaldeVel.camera;

/**
 * интерфейс прослушивателя включения эффекта дыма
 */
public interface EmissionListener
{
    /**
     * обновляет эмитент дыма
     */
    void setSmokeEmitting( boolean on );
}

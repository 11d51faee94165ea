package net.ZaldeVel.camera;

import net.ZaldeVel.audio.ParameterEmitter;

/**
 * Дополнительный звуковой слой двигателя.
 * использует:<br>
 * {@link net.ZaldeVel.audio.ParameterEmitter}
 */
final class SoundLayer
{
    /** источник */
    ParameterEmitter source;
    /** показатель */
    float exponent;
    /** смешение */
    float mix;
    /** привязан к позиции */
    boolean scaled;
    /** параметр расчета расстояния до слушателя */
    int index;
    /** звучит ли слой */
    boolean paused;
}

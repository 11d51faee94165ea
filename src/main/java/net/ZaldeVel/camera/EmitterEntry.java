/*
 * Mutable record of one extra sound: its emitter, distance weighting and playing flag.
 */
package net.ZaldeVel.camera;

import net.ZaldeVel.audio.DynamicEmitter;

final class EmitterEntry {
    DynamicEmitter emitter;
    float weight;
    float exponent;
    boolean weighted;
    boolean useBody;
    boolean playing;
    int priority;
}

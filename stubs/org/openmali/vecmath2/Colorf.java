// Stand-in for the OpenMali library (org.openmali.vecmath2), written for this project from its callers.
package org.openmali.vecmath2;

public class Colorf {
    private float r, g, b;

    public final void set(float r, float g, float b) { this.r = r; this.g = g; this.b = b; }

    public final float getRed() { return r; }
    public final float getGreen() { return g; }
    public final float getBlue() { return b; }
}

package net.ZaldeVel.aero;

/**
 * Linear and quadratic drag coefficients per body axis, at idle and at full power (the *100
 * values).
 */
public final class DragCoefficients {

    private float[] linear;
    private float[] quadratic;
    private float[] linear100;
    private float[] quadratic100;

    public DragCoefficients(float linearX, float linearY, float linearZ, float quadraticX, float quadraticY,
            float quadraticZ, float linearX100, float linearY100, float linearZ100, float quadraticX100,
            float quadraticY100, float quadraticZ100) {
        this.linear = new float[] {linearX, linearY, linearZ};
        this.quadratic = new float[] {quadraticX, quadraticY, quadraticZ};
        this.linear100 = new float[] {linearX100, linearY100, linearZ100};
        this.quadratic100 = new float[] {quadraticX100, quadraticY100, quadraticZ100};
    }
}

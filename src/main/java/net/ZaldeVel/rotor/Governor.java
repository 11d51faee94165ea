/*
 * Declares resetting, updating and stepping with clock, speed, excess, friction and enable inputs,
 * plus tuple copy and percent, load and evaluate queries.
 */
package net.ZaldeVel.rotor;

import org.openmali.vecmath2.Tuple3f;

public interface Governor
{
    public void reset();
    public void update();
    public void step(float m_fClock, float m_fMain,
                          float m_fExcess, float m_fFriction,
                          boolean m_bEnableGovernor);
    public void copyPosition(Tuple3f fForce);
    public int getPercent();
    public float getLoad();
    public float evaluate(float fExtraFactor);
}

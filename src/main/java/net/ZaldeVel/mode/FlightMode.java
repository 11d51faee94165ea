/*
 * Flight modes, one active at a time; each mode except DEFAULT and PROMENADE_PLANE has its own
 * timer status text.
 */
package net.ZaldeVel.mode;

public enum FlightMode
{
    /*
     * Only one mode is allowed
     */

    DEFAULT,   
    HOVER,
    PROMENADE,
    REACTION,
    AUTOROTATION,
    BALLON,
    BASKET,
    LASSO,
    CAGE,
    CARGO,
    RECORD,
    PLAY,
    RACE,
    TORQUE,
    EMERGENCY,
    PROMENADE_PLANE
  
}

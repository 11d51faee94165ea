package net.ZaldeVel.aircraft;

/**
 * Type of servo linkage.
 */
public enum LinkType
{
    /**
     * Used when no Type is given, the Type is unknown, or a slave or master has no usable anchor.
     */
    NONE,

    // Master needs slaves.
    MASTER,

    // Slave provides the PushRodAnchor.
    SLAVE,

    // A rod between the PushRodAnchor provided by master and slave.
    ROD;
}

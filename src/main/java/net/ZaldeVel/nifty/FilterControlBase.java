package net.ZaldeVel.nifty;

/**
 * Common base of the curve and slider controllers that Nifty creates from their control
 * definitions.
 */
abstract class FilterControlBase {
}

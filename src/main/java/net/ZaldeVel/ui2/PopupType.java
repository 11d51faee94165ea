/*
 * Object categories for showUnavailable; openObjectWindow opens downloads only for HELICOPTER,
 * AIRPORT and UTILITY.
 */
package net.ZaldeVel.ui2;

public enum PopupType { HELICOPTER, AIRPORT, SCENE, UTILITY, FLIGHT   }

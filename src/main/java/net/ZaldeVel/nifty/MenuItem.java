/*
 * Plain mutable record for one menu entry, filled and read by NiftyMenu.
 */
package net.ZaldeVel.nifty;

public final class MenuItem {
    public String text;
    public boolean enabled;
    public boolean hasSubMenu;
    public NiftyMenu subMenu;
    public boolean selected;
    public boolean checkable;
}

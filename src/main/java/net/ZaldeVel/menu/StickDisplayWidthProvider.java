/*
 * Gives the stick display submenu a width based on its eight localized labels, leaving out the two
 * separators. As a side effect it stores the fresh bundle in the menu's messages field.
 */
package net.ZaldeVel.menu;

import net.ZaldeVel.i18n.Localization;
import net.ZaldeVel.nifty.FontManager;

public final class StickDisplayWidthProvider implements SizeProvider {
    private SettingsMenu menu;


    protected StickDisplayWidthProvider(SettingsMenu menu) {
        this.menu = menu;
    }


    @Override
    public final int getSize() {
        menu.messages = Localization.getInstance().getBundle();

        String[] strings = {
            menu.messages.getString("stickDisplayMode1"),
            menu.messages.getString("stickDisplayMode2"),
            menu.messages.getString("stickDisplayMode3"),
            menu.messages.getString("stickDisplayMode4"),
            menu.messages.getString("stickDisplayConfigure"),
            menu.messages.getString("stickDisplayNextColor"),
            menu.messages.getString("stickDisplayNextStickColor"),
            menu.messages.getString("stickDisplayToggleGhostSticks")};

        // The width is at least 30, then rounded up and scaled by 1.2. For example, a widest label
        // of 80.5 rounds up to 81, and 81 times 1.2 is 97.2, cast down to 97.
        float width = 30.0f;

        for (int i = 0; i < 8; i++) {
            float w = FontManager.getInstance().getTextWidth(strings[i]);

            if (w > width) {
                width = w;
            }
        }

        return (int)(Math.ceil(width) * 1.2f);
    }
}

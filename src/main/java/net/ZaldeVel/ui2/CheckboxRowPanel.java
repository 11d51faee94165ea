/*
 * Full-width horizontal row, 30 scaled pixels tall and indented 10 scaled pixels. It pairs the
 * "win_checkbox" checkbox with its "don't show again" text.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class CheckboxRowPanel extends PanelBuilder {

    CheckboxRowPanel(StatisticsTablePanel statisticsTablePanel) {
        super();
        width("100%");
        height(30 * Simulator.scale + "px");
        focusable(false);
        childLayoutHorizontal();
        marginLeft(10 * Simulator.scale + "px");
        SettingCheckbox builder = new SettingCheckbox(this, "win_checkbox");
        control(builder);
        DontShowAgainTextBuilder text = new DontShowAgainTextBuilder(this);
        text(text);
    }
}

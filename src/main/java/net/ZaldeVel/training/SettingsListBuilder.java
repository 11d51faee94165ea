/*
 * Stacks the hover settings vertically at full width as a header bar followed by seven option rows
 * (height, view direction, rotation speed, hover area, inverted, reverse, swing), each preceded by
 * a 6 times Simulator.scale spacer. At scale 1 the rows and spacers take 7 × 22 + 7 × 6 = 196
 * pixels, plus the bar.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class SettingsListBuilder extends PanelBuilder {
    SettingsColumnBuilder owner;

    SettingsListBuilder(SettingsColumnBuilder owner) {
        // Must be set before the first child, since every label below reads this field on its way
        // to the bundle.
        this.owner = owner;
        this.focusable(false);
        this.childLayoutVertical();
        this.width("100%");
        this.panel(new HoverDetailsBarBuilder(this));
        this.panel(new ThirdSpacerBuilder(this));
        this.panel(new HeightOptionRowBuilder(this));
        this.panel(new FourthSpacerBuilder(this));
        this.panel(new ViewDirectionRowBuilder(this));
        this.panel(new FifthSpacerBuilder(this));
        this.panel(new RotationSpeedRowBuilder(this));
        this.panel(new SixthSpacerBuilder(this));
        this.panel(new HoverAreaRowBuilder(this));
        this.panel(new FirstSpacerBuilder(this));
        this.panel(new InvertedOptionRowBuilder(this));
        this.panel(new SecondSpacerBuilder(this));
        this.panel(new ReverseOptionRowBuilder(this));
        this.panel(new SeventhSpacerBuilder(this));
        this.panel(new SwingOptionRowBuilder(this));
    }
}

package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.GuiTheme;

/**
 * Bordered message area of a dialog with a checkbox, with height scaled by Simulator.scale
 * like every other size in these builders.
 */
final class MessagePanelBuilder extends PanelBuilder {
    CheckBoxBodyBuilder owner;

    MessagePanelBuilder(CheckBoxBodyBuilder body) {
        super();
        this.owner = body;
        this.width("100%");
        // 140 scaled units tall, so a factor of 2 gives "280px".
        this.height(Simulator.scale * 140 + "px");
        this.focusable(false);
        this.childLayoutCenter();
        this.backgroundColor(GuiTheme.lightColor);
        this.text(new MessageTextBuilder(this));
    }
}

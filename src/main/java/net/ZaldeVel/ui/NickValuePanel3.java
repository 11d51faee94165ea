/*
 * A right-aligned column taking 20% of the row width, holding the text element that shows the nick
 * value.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

final class NickValuePanel3 extends PanelBuilder {
    NickValuePanel3(
            final FeedForwardRowPanel owner) {
        super();
        width("20%");
        childLayoutVertical();
        alignRight();
        text(new NickValueText3(this, "textARFFNick"));
    }
}

package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

/**
 * vertical panel holding two sub panels and a slider
 */
final class SliderPanelBuilder extends PanelBuilder {
    /**
     * construct this panel
     * @param parent parent panel
     */
    SliderPanelBuilder(final OuterRowPanel parent) {
        super();
        // Children stack top to bottom in the order added: scaled panel, value panel, then the
        // slider.
        childLayoutVertical();
        focusable(false);
        paddingRight(5 * Simulator.scale + "px");
        panel(new ScaledPanelBuilder(this));
        panel(new ValuePanelBuilder(this));
        // The slider is added last, so it sits below both sub panels; "#slider" is the identifier
        // it is looked up by.
        control(new CurveSliderBuilder(this, "#slider", false));
    }
}

/*
 * Half-width cell of the lambda row holding the field with id shadowLambda and starting text 0.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

final class ShadowLambdaFieldPanel extends PanelBuilder {

    ShadowLambdaFieldPanel(ShadowLambdaRow owner) {
        
        width("50%");
    
        childLayoutVertical();
        
        control(new ShadowLambdaField(this, "shadowLambda", "0"));
    }
}

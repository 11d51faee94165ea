/*
 * Stacks the eight settings rows top to bottom in the order they are added, with a 6-pixel spacer
 * after each row except the last. At scale 1 that gives 8 times 22 plus 7 times 6, 218 pixels.
 * Moving a panel call here moves that row on screen.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

final class SettingsGroupBuilder
  extends PanelBuilder
{
  SettingsPageBuilder parent;
  
  SettingsGroupBuilder(SettingsPageBuilder paramSettingsPageBuilder)
  {
    // Assigned before any row is built, since every label's text lookup climbs through this field.
    this.parent = paramSettingsPageBuilder;
    width("100%");
    childLayoutVertical();
    textVAlignTop();
    valignTop();
    panel(new PauseOnLostFocusRowBuilder(this));
    panel(new PauseOnLostFocusSpacerBuilder(this));
    panel(new HideMouseRowBuilder(this));
    panel(new HideMouseSpacerBuilder(this));
    panel(new DeactiveScreenSaverRowBuilder(this));
    panel(new DeactiveScreenSaverSpacerBuilder(this));
    
    panel(new StartWithRunningEngineRowBuilder(this));
    panel(new StartWithRunningEngineSpacerBuilder(this));

    panel(new HudLightnessRowBuilder(this));
    panel(new HudLightnessSpacerBuilder(this));
    panel(new IgnoreCrashRowBuilder(this));
    panel(new IgnoreCrashSpacerBuilder(this));
    panel(new HintBackgroundRowBuilder(this));
    panel(new HintBackgroundSpacerBuilder(this));
    // The final row gets no spacer here; the page adds its own spacer after the whole group.
    panel(new HintFontRowBuilder(this));
  }
}

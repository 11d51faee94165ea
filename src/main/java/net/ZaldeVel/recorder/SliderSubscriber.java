/*
 * Routes slider change events to the play control screen by topic name, and ignores all of them
 * while the screen is busy.
 */
package net.ZaldeVel.recorder;

import de.lessvoid.nifty.controls.SliderChangedEvent;

import org.bushe.swing.event.EventTopicSubscriber;

final class SliderSubscriber implements EventTopicSubscriber
{
    private PlayControlScreen screen;

    SliderSubscriber(PlayControlScreen playcontrolscreen)
    {
        screen = playcontrolscreen;
    }

    public final void onEvent(String s, Object obj)
    {
        int i;
        SliderChangedEvent slider;
        // The cast runs before the busy check, so every event on these topics must carry a
        // SliderChangedEvent.
        slider = (SliderChangedEvent)obj;
        if(screen.busy)
            return;
        if(s.equals("sliderSpeed"))
            screen.onSpeedSliderChanged(Math.round(slider.getValue()));
        if(s.equals("sliderPosition")) {
            i = Math.round(slider.getValue());
            // Values are rounded to whole numbers and forwarded only when they differ from what
            // the screen already holds; speed changes are always forwarded.
            if(i != screen.position)
                screen.onPositionSliderChanged(i);
        }
        if(s.equals("sliderLeft")) {
            i = Math.round(slider.getValue());
            if(i != screen.minPercent)
                screen.onLeftSliderChanged(i);
        }
        if(s.equals("sliderRight")) {
            i = Math.round(slider.getValue());
            if(i != screen.maxPercent)
                screen.onRightSliderChanged(i);
        }
    }
}

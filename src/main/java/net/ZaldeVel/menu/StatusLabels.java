/*
 * Holds the localized texts of the status line as public fields, loading them from the shared
 * Localization bundle when constructed and again each time onLocaleChanged is called, so the
 * fields follow the locale in use. The four numbered pitch labels are built from the pitch text
 * rather than read from the bundle.
 */
package net.ZaldeVel.menu;

import net.ZaldeVel.i18n.LocaleListener;
import net.ZaldeVel.i18n.Localization;

/** Status line label texts. */
public final class StatusLabels implements LocaleListener
{
    /**
     * Each field is replaced, not modified, on reload, so a String reference taken before a locale
     * change keeps the old text.
     */
    public String recording, recordingTime, height, rateOfAscent,
            groundSpeed, windSpeed, pitch, nick, roll, yaw,
            position, lightDirection, pitch4, pitch3, pitch2, pitch1,
            elevatorAngle, aileronAngle, rudderAngle, unitUmin;

    public StatusLabels()
    {
        loadStrings();
    }

    @Override public final void onLocaleChanged()
    {
        loadStrings();
    }

    /**
     * Fetches the bundle through Localization.getInstance().getBundle() for every key instead of
     * caching it, so each reload uses whatever bundle getBundle returns at that moment.
     */
    private void loadStrings()
    {
        // Unverwendet:
        Localization.getInstance().getBundle().getString("statusLinePlayBack");
        Localization.getInstance().getBundle().getString("statusLinePlayBackTime");
        Localization.getInstance().getBundle().getString("statusLinePlayBackSpeed");

        recording = Localization.getInstance().getBundle().getString("statusLineRecording");
        recordingTime = Localization.getInstance().getBundle().getString("statusLineRecordingTime");
        height = Localization.getInstance().getBundle().getString("statusLineHeight");
        rateOfAscent = Localization.getInstance().getBundle().getString("statusLineRateOfAscend");
        groundSpeed = Localization.getInstance().getBundle().getString("statusLineGroundSpeed");
        windSpeed = Localization.getInstance().getBundle().getString("statusLineWindSpeed");
        pitch = Localization.getInstance().getBundle().getString("statusLinePitch");
        // Derived from pitch, so these must stay below its assignment; if pitch were "Pitch",
        // pitch1 would be "Pitch 1" and pitch4 "Pitch 4".
        pitch1 = pitch + " 1";
        pitch2 = pitch + " 2";
        pitch3 = pitch + " 3";
        pitch4 = pitch + " 4";
        nick = Localization.getInstance().getBundle().getString("statusLineNick");
        roll = Localization.getInstance().getBundle().getString("statusLineRoll");
        yaw = Localization.getInstance().getBundle().getString("statusLineYaw");
        unitUmin = Localization.getInstance().getBundle().getString("statusLineUnitUmin");
        position = Localization.getInstance().getBundle().getString("statusLinePosition");
        lightDirection = Localization.getInstance().getBundle().getString("statusLineLightDirection");
        elevatorAngle = Localization.getInstance().getBundle().getString("statusLineElevatorAngle");
        aileronAngle = Localization.getInstance().getBundle().getString("statusLineAileronAngle");
        rudderAngle = Localization.getInstance().getBundle().getString("statusLineRudderAngle");
    }
}

package net.ZaldeVel.camera;

import net.ZaldeVel.hud.ClickDispatcher;
import net.ZaldeVel.hud.Channels;
import net.ZaldeVel.hud.SplashLogo;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.model.SceneNodeHolder;

/**
 * Singleton that creates, updates and removes the SplashLogo,
 * driven by request flags and update-cycle countdowns.
 */
public final class LiveController extends TimedTask implements Channels
{
    private static SplashLogo livePlayer = null;

    /** Number of update cycles before the player is created. */
    private static int countdownFrames = 0;
    private static boolean stopRequested = false;
    private static boolean replayRequested = false;
    private static float speedFactor = 0.0F;
    private static int fadeFrames = 0;

    private static LiveController instance = null;

    /** The Simulator whose HUD hosts the player. */
    private Simulator simulator;

    /** Listener told when the player is added or removed. */
    private ReplayListener visibilityListener = null;

    private float cameraAngle;
    private float chartLead;

    private LiveController()
    {
    }

    public final void init(Simulator simulator, float cameraAngle, float chartLead)
    {
        this.simulator = simulator;
        this.cameraAngle = cameraAngle;
        this.chartLead = chartLead;
    }

    public final void setListener(ReplayListener listener)
    {
        this.visibilityListener = listener;
    }

    public static LiveController getInstance()
    {
        if(instance == null)
        {
            instance = new LiveController();
        }
        return instance;
    }

    /** Advances the countdowns, handles a pending stop and updates the player. */
    @Override
    public final void update(long currentTime, long elapsedTime)
    {
        // While counting down, decrement and spawn player when done
        if(countdownFrames > 0)
        {
            if(--countdownFrames == 0)
            {
                // Countdown finished - create the player if needed
                if(livePlayer == null)
                {
                    // Created only when no player exists, so repeated arming does not add a second
                    // node; the listener is still told true each time.
                    livePlayer = new SplashLogo(simulator, this);
                    simulator.getHud().addHolder(
                            new SceneNodeHolder(
                                    livePlayer.getRoot(), simulator.getHud().getSwitchableGuiNode()));
                }

                if(visibilityListener != null)
                {
                    visibilityListener.onFinished(true);
                }
            }
        }

        // Count down and set full opacity when done
        if(fadeFrames > 0)
        {
            if(--fadeFrames == 0)
            {
                if(livePlayer != null)
                {
                    livePlayer.scaleBy(1.0F);
                }
            }
        }

        // The flag is cleared only once a player is removed, so a stop requested with no player
        // stays pending and removes the next one created.
        if(stopRequested)
        {
            if(livePlayer != null)
            {
                // A fresh holder is built just to remove the node; the HUD must match it by node
                // rather than by holder identity.
                simulator.getHud().removeHolder(new SceneNodeHolder(livePlayer.getRoot(), null));
                ClickDispatcher.getInstance().unregister(livePlayer);
                livePlayer = null;
                stopRequested = false;

                if(visibilityListener != null)
                {
                    visibilityListener.onFinished(false);
                }
            }
        }

        if(livePlayer != null)
        {
            livePlayer.update(currentTime, elapsedTime);
        }
    }

    /** Schedules the player for removal in the next cycle. */
    public static void requestStop()
    {
        stopRequested = true;
    }

    /** Starts the countdown for the player to (re)start. */
    public static void arm()
    {
        // One cycle: the player appears on the next update.
        countdownFrames = 1;
    }

    public static void armDelayed(int i)
    {
        // The argument is ignored; the delay is always ten cycles.
        countdownFrames = 10;
    }

    public static void requestFade()
    {
        // Full opacity is set five updates later, on the player present at that moment.
        fadeFrames = 5;
    }

    @Override
    public final void reset()
    {
    }

    public static boolean isPlaying()
    {
        if(livePlayer != null)
        {
            return true;
        }
        return false;
    }

    @Override
    public final void setValue(float intensity)
    {
        cameraAngle = intensity;
    }

    @Override
    public final void setOffset(float lead)
    {
        chartLead = lead;
    }

    @Override
    public final float getValue()
    {
        return cameraAngle;
    }

    @Override
    public final float getOffset()
    {
        return chartLead;
    }
}

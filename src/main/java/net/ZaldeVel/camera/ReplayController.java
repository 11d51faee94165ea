package net.ZaldeVel.camera;

import net.ZaldeVel.hud.ClickDispatcher;
import net.ZaldeVel.hud.Channels;
import net.ZaldeVel.hud.AltimeterDisplay;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.model.SceneNodeHolder;
import net.ZaldeVel.model.SceneObject;
import net.ZaldeVel.view.SlotListener;

/**
 * Singleton that creates, updates and removes the AltimeterDisplay,
 * driven by request flags and update-cycle countdowns.
 */
public final class ReplayController extends TimedTask implements Channels, SlotListener
{
    /**
     * Static, so the player and all request flags are shared by the class, not by the instance.
     */
    private static AltimeterDisplay replayPlayer = null;

    /** Number of update cycles before the player is created. */
    private static int countdownFrames = 0;
    private static boolean stopRequested = false;
    private static boolean replayRequested = false;
    private static float speedFactor = 0.0F;
    private static int fadeFrames = 0;

    private static ReplayController instance = null;

    /** The Simulator whose HUD hosts the player. */
    private Simulator simulator;

    /** Listener told when the player is added or removed. */
    private VisibilityListener visibilityListener = null;

    private float cameraAngle;
    private float chartLead;
    private SceneObject slotInput;
    /**
     * Filled by getPosition each cycle; only index 1, the height, is used.
     */
    private float[] slotValues;

    private ReplayController()
    {
        // Must be explicitly initialized later with init().
        slotValues = new float[3];
    }

    /**
     * Must be called before the first update, since update dereferences simulator when it creates
     * or removes the player.
     */
    public final void init(Simulator simulator, float cameraAngle, float chartLead)
    {
        this.simulator = simulator;
        this.cameraAngle = cameraAngle;
        this.chartLead = chartLead;
    }

    public final void setListener(VisibilityListener listener)
    {
        this.visibilityListener = listener;
    }

    public static ReplayController getInstance()
    {
        if(instance == null)
        {
            instance = new ReplayController();
        }
        return instance;
    }

    /** Advances the countdowns, handles pending requests and updates the player. */
    @Override
    public final void update(long currentTime, long elapsedTime)
    {
        // While counting down, decrement and spawn player when done
        if(countdownFrames > 0)
        {
            // Decrements before testing, so a value of 1 creates the player on the very next
            // update and 10 waits ten updates.
            if(--countdownFrames == 0)
            {
                // Countdown finished - create the player if needed
                if(replayPlayer == null)
                {
                    replayPlayer = new AltimeterDisplay(simulator, this);
                    // The player is only added when none exists, so a second countdown does not
                    // add a duplicate node, though the listener is still told true.
                    simulator.getHud().addHolder(
                            new SceneNodeHolder(
                                    replayPlayer.getRoot(), simulator.getHud().getSwitchableGuiNode()));
                }

                if(visibilityListener != null)
                {
                    visibilityListener.setAltimeterVisible(true);
                }
            }
        }

        // Count down and set full opacity when done
        if(fadeFrames > 0)
        {
            // Opacity is set only when the count reaches zero; if no player exists then, nothing
            // changes and the count is spent.
            if(--fadeFrames == 0)
            {
                if(replayPlayer != null)
                {
                    replayPlayer.scaleBy(1.0F);
                }
            }
        }

        // The flag is cleared only once a player is removed, so a stop requested with no player
        // stays pending and removes the next one created.
        if(stopRequested)
        {
            if(replayPlayer != null)
            {
                // A fresh holder is built just to remove the node; the HUD must match it by node
                // rather than by holder identity.
                simulator.getHud().removeHolder(new SceneNodeHolder(replayPlayer.getRoot(), null));
                ClickDispatcher.getInstance().unregister(replayPlayer);
                replayPlayer = null;
                stopRequested = false;

                if(visibilityListener != null)
                {
                    visibilityListener.setAltimeterVisible(false);
                }
            }
        }

        // This toggles: no player starts a two-cycle countdown, an existing player is removed at
        // once. The flag is always cleared.
        if(replayRequested)
        {
            if(replayPlayer == null)
            {
                // No player yet - create it after two cycles
                countdownFrames = 2;
            }
            else
            {
                // Player exists - remove it
                simulator.getHud().removeHolder(new SceneNodeHolder(replayPlayer.getRoot(), null));
                ClickDispatcher.getInstance().unregister(replayPlayer);
                replayPlayer = null;

                if(visibilityListener != null)
                {
                    visibilityListener.setAltimeterVisible(false);
                }
            }
            replayRequested = false;
        }

        // The height follows slot 1 every cycle, before the player's own update, so the update sees
        // the fresh value.
        if(replayPlayer != null && slotInput != null)
        {
            slotInput.getPosition(slotValues);
            replayPlayer.setAltitude(slotValues[1]);
        }

        if(replayPlayer != null)
        {
            replayPlayer.update(currentTime, elapsedTime);
        }
    }

    /** Schedules the replay player for removal in the next cycle. */
    public static void requestStop()
    {
        stopRequested = true;
    }

    /** Starts the countdown for the replay to (re)start. */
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

    /** Creates the player if there is none, otherwise removes it, in the next cycle. */
    public static void requestFade()
    {
        replayRequested = true;
    }

    public static void requestReset()
    {
        // Full opacity is set five updates later, on the player present at that moment.
        fadeFrames = 5;
    }

    @Override
    public final void reset()
    {
    }

    /** Slot callback. */
    @Override
    public final void onSlotChanged(SceneObject input, int slot)
    {
        // Only slot 1 is tracked; inputs for other slots are ignored and the last slot 1 input is
        // kept.
        if(slot == 1)
        {
            slotInput = input;
        }
    }

    public static boolean isPlaying()
    {
        if(replayPlayer != null)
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

/*
 * Owns one shared wind panel on the HUD and points it from the emitter bound to slot 1, relative
 * to the camera's yaw. The static methods set flags and counters, which the singleton's update
 * consumes in order: pending open, fade, cancel, finish, then wind and panel update. requestStop
 * only closes a panel that is open. requestFinish toggles: it closes an open panel or schedules
 * one to open two updates later. init must set the simulator before any open completes.
 */
package net.ZaldeVel.camera;

import net.ZaldeVel.audio.Emitter;
import net.ZaldeVel.hud.Channels;
import net.ZaldeVel.hud.ClickDispatcher;
import net.ZaldeVel.hud.WindDisplay;
import net.ZaldeVel.model.SceneObject;
import net.ZaldeVel.view.SlotListener;

import org.openmali.FastMath;
import org.openmali.vecmath2.Tuple3f;

public final class FlightController extends TimedTask implements Channels, SlotListener
{
	private net.ZaldeVel.menu.Simulator context;
    private ToggleListener listener = null;

    private static WindDisplay activeEffect = null;
    private static int pendingStartFrames = 0;
    private static boolean stopRequested = false;
    private static boolean cancelRequested = false;
    private static float intensity = 0.f;
    private static int fadeFrames = 0;

    private Emitter targetJoint = null;
    private Tuple3f offset = new Tuple3f();

	private static FlightController instance = null;

	private float intensityValue, levelValue;

    private FlightController() {}
    public void init(net.ZaldeVel.menu.Simulator parent, float value, float offset)
    {
		this.context = parent;
		this.intensityValue = value;
		this.levelValue = offset;
    }

    public void setListener(ToggleListener toggleListener) {
        this.listener = toggleListener;
    }

    public static FlightController getInstance() {
        if (instance == null) instance = new FlightController();
        return instance;
    }

    @Override
	public void update(long realTime, long simulationTime) {
        // The counter reaches zero on the update after requestStart, or on the tenth update after
        // startAfter; the listener hears true even if the panel already existed.
        if (pendingStartFrames > 0)
        {
            pendingStartFrames -= 1;
            if (pendingStartFrames == 0)
            {
                if (null == activeEffect)
                {
                    activeEffect = new WindDisplay(context, this);

                    context.getHud().addHolder(new net.ZaldeVel.model.SceneNodeHolder(activeEffect.getRoot(), context.getHud().getSwitchableGuiNode()));
                }

                if (listener != null)
                    listener.onWindDisplayToggled(true);
            }
        }

        if (fadeFrames > 0) {
            fadeFrames -= 1;
            if (fadeFrames == 0 && null != activeEffect)
                activeEffect.scaleBy(1f);
        }

        // Cancel is honored only while a panel exists; otherwise the flag stays set until the
        // next start request.
        if (cancelRequested && null != activeEffect) {
            context.getHud().removeHolder(new net.ZaldeVel.model.SceneNodeHolder(activeEffect.getRoot(), null));

            ClickDispatcher.getInstance().unregister(activeEffect);
            activeEffect = null;
            cancelRequested = false;

            if (listener != null)
                listener.onWindDisplayToggled(false);
        }

        if (stopRequested)
        {
            // With no panel open, the finish request becomes an open two updates from now, so
            // repeated finish calls alternate between opening and closing.
            if (null == activeEffect)
                pendingStartFrames = 2;
            else
            {
                context.getHud().removeHolder(new net.ZaldeVel.model.SceneNodeHolder(activeEffect.getRoot(), null));

                ClickDispatcher.getInstance().unregister(activeEffect);
                activeEffect = null;
                cancelRequested = false;

                if (listener != null)
                    listener.onWindDisplayToggled(false);
            }

            stopRequested = false;
        }

        if (activeEffect != null) {
            // Without a bound emitter, setWind is skipped but the panel is still updated.
            if (targetJoint != null) {
                offset = targetJoint.getDirection();

                // The angle is measured from the z axis toward x, minus the yaw returned by
                // CameraController.getInstance(1).
                float angle = FastMath.atan2(offset.getX(), offset.getZ()) - CameraController.getInstance(1).getYaw();
                // Strength grows with the horizontal length of the direction: x 0.6, z 0.8 gives
                // length 1 and strength 0.5, while x 3, z 4 gives 1.7, which is capped to 1.
                float intensity = 0.2f + 0.3f * FastMath.sqrt(offset.getX() * offset.getX() + offset.getZ() * offset.getZ());
                if (intensity > 1.f) intensity = 1.f;
                activeEffect.setWind(intensity, angle);
            }
            activeEffect.update(realTime, simulationTime);
        }
    }

    public static void requestStop() {
        cancelRequested = true;
    }

    /**
     * Clearing the cancel flag keeps an earlier stop request, left pending while no panel existed,
     * from closing the new panel.
     */
    public static void requestStart() {
        cancelRequested = false;
        pendingStartFrames = 1;
    }

    public static void startAfter(int i) {
        cancelRequested = false;
        pendingStartFrames = 10;
    }

    public static void requestFinish() {
        stopRequested = true;
    }

    public static void scheduleFade() {
        fadeFrames = 5;
    }

    @Override
	public void reset()
	{
	}

    public static boolean isActive() {
        if (activeEffect != null) return true;
        else return false;
    }

	@Override
	public void setValue(float f) 
	{
		intensityValue = f;
	}

	@Override
	public void setOffset(float f) 
	{
		levelValue = f;
	}

	@Override
	public float getValue() 
	{
		return intensityValue;
	}

	@Override
	public float getOffset() 
	{
		return levelValue;
	}

	@Override
	public void onSlotChanged(SceneObject adapter, int id) 
	{
		// Any slot other than 1 clears the target. Slot 1 binds only an Emitter body and otherwise
		// leaves the previous target in place.
		switch(id)
		{
		case 1:
			if (adapter != null && adapter.getBody() instanceof Emitter) {
				targetJoint = (Emitter)adapter.getBody();
			}
			break;
		default:
			targetJoint = null;
		}
	}
}

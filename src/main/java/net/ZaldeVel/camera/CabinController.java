/*
 * Keeps one shared gauge panel on the HUD's switchable GUI node and drives it each frame from the
 * body bound to slot 1. The static request methods only set flags or frame counters. The
 * singleton's update applies them in a fixed order: it finishes a pending open, then a pending
 * fade, closes the panel on a stop request, and finally feeds in angles and updates the panel.
 * Because the panel and the counters are static, every caller sees the same single panel, and init
 * must supply the simulator before the first open completes.
 */
package net.ZaldeVel.camera;

import net.ZaldeVel.physics.PhysicsBody;
import net.ZaldeVel.hud.GearFlapGauge;
import net.ZaldeVel.hud.Channels;
import net.ZaldeVel.hud.ClickDispatcher;
import net.ZaldeVel.view.SlotListener;

public final class CabinController extends TimedTask implements Channels, SlotListener
{
	private net.ZaldeVel.menu.Simulator context;
    private StateListener listener = null;

    private static GearFlapGauge activeEffect = null;
    private static int pendingStartFrames = 0;
    private static boolean stopRequested = false;
    private static boolean startRequested = false;
    private static float intensity = 0.f;
    private static int fadeFrames = 0;

    private net.ZaldeVel.aero.HasDamping bodyTarget;
    private net.ZaldeVel.aero.HasAngles cabinTarget;

	private static CabinController instance = null;

	private float intensityValue, levelValue;

    private CabinController() {}

    public void init(net.ZaldeVel.menu.Simulator parent, float value, float offset)
    {
		this.context = parent;
		this.intensityValue = value;
		this.levelValue = offset;
    }

    public void setListener(StateListener stateListener) {
        this.listener = stateListener;
    }

    public static CabinController getInstance() {
        if (instance == null) instance = new CabinController();
        return instance;
    }

    @Override
	public void update(long realTime, long simulationTime) {
        // A counter of 1 opens the panel on the next update and 10 opens it after ten updates; the
        // listener hears true even when a panel already existed.
        if (pendingStartFrames > 0) {
            pendingStartFrames -= 1;
            if (pendingStartFrames == 0) {
                if (null == activeEffect) {
                    activeEffect = new GearFlapGauge(context, this);

                    context.getHud().addHolder(new net.ZaldeVel.model.SceneNodeHolder(activeEffect.getRoot(), context.getHud().getSwitchableGuiNode()));
                }

                if (listener != null)
                    listener.onCabinDisplayToggled(true);
            }
        }

        if (fadeFrames > 0) {
            fadeFrames -= 1;
            if (fadeFrames == 0 && null != activeEffect)
                activeEffect.scaleBy(1f);
        }

        // A stop with no panel open is dropped and does not close a panel that appears later.
        if (stopRequested && activeEffect != null) {
            // Opening runs before this step, so a start and a stop requested for the same frame
            // create the panel and remove it within one update.
            context.getHud().removeHolder(new net.ZaldeVel.model.SceneNodeHolder(activeEffect.getRoot(), null));
            ClickDispatcher.getInstance().unregister(activeEffect);
            activeEffect = null;

            if (listener != null)
                listener.onCabinDisplayToggled(false);
        }
        stopRequested = false;

        // Pitch 90 and yaw 0 apply when no matching body is bound. Values are truncated, so a
        // damping of 0.5 gives yaw 15 and an angle of attack of 0.25 gives pitch 22.
        if (activeEffect != null) {
            int yaw = 0;
            int pitch = 90;

            if (bodyTarget != null)
                yaw = (int) (bodyTarget.getDamping() * 30f);

            if (cabinTarget != null)
                pitch = (int) (cabinTarget.getAngleOfAttack() * 90f);

            activeEffect.setAngles(pitch, yaw);
        }

        if (activeEffect != null)
            activeEffect.update(realTime, simulationTime);
    }

    public static void requestStop() {
        stopRequested = true;
    }

    public static void requestStart() {
        pendingStartFrames = 1;
    }

    /**
     * Opens after ten updates; a requestStart made before then shortens the wait to one update.
     */
    public static void startAfter(int i) {
        pendingStartFrames = 10;
    }

    /**
     * After five updates the panel gets scaleBy(1f); if the panel is gone by then, nothing
     * happens.
     */
    public static void scheduleFade() {
        fadeFrames = 5;
    }

    @Override
	public void reset()
	{
	}

    @Override
	public void onSlotChanged(net.ZaldeVel.model.SceneObject adapter, int id)
	{
		// Only slot 1 matters. The two interfaces are checked separately, so one body can fill
		// both targets, and a null adapter clears both.
		if (id == 1)
		{
			if (adapter != null)
			{
				PhysicsBody body = adapter.getBody();
				if (body instanceof net.ZaldeVel.aero.HasDamping)
					bodyTarget = (net.ZaldeVel.aero.HasDamping)body;
				else
					bodyTarget = null;

				if (body instanceof net.ZaldeVel.aero.HasAngles)
					cabinTarget = (net.ZaldeVel.aero.HasAngles)body;
				else
					cabinTarget = null;
			}
			else
			{
				bodyTarget = null;
				cabinTarget = null;
			}
		}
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
}

/*
 * Keeps one shared camera panel on the HUD. It is opened and closed through static flags and
 * counters, which the singleton's update consumes in order: open countdown, fade, selection
 * stages, cancel, finish, then panel update. requestStop always closes the panel and reports
 * false. requestFinish toggles, closing an open panel or opening one two updates later. A
 * selection change while the panel is open reloads its scene over several updates.
 */
package net.ZaldeVel.camera;

import net.ZaldeVel.hud.Channels;
import net.ZaldeVel.hud.ClickDispatcher;
import net.ZaldeVel.hud.CameraPanel;

public final class ThrottleController extends TimedTask implements Channels, net.ZaldeVel.view.SelectionListener
{
	private net.ZaldeVel.menu.Simulator context;
    private ThrottleListener listener = null;

    private static CameraPanel activeEffect = null;
    private static int pendingStartFrames = 0;
    private static int startFrames = 0;
    private static boolean stopRequested = false;
    private static boolean cancelRequested = false;
    private static float intensity = 0.f;
    private static int fadeFrames = 0;

    /**
     * The last selection seen while the panel was open; it is read in the setScene stage.
     */
    private net.ZaldeVel.model.SceneObject target;

	private static ThrottleController instance = null;

	private float intensityValue, levelValue;

    private ThrottleController() {}

    public void setListener(ThrottleListener a) {
        this.listener = a;
    }

    public void init(net.ZaldeVel.menu.Simulator parent, float value, float offset)
    {
		this.context = parent;
		this.intensityValue = value;
		this.levelValue = offset;
    }

    public static ThrottleController getInstance() {
        if (instance == null) instance = new ThrottleController();
        return instance;
    }

    @Override
	public void update(long realTime, long simulationTime) {
        // The listener hears true on each update while the countdown runs. The panel is built only
        // when the count reaches zero and no panel is open.
        if (startFrames > 0) {
            startFrames -= 1;
            if (startFrames == 0 && activeEffect == null) {
                activeEffect = new CameraPanel(context, this);
                context.getHud().addHolder(new net.ZaldeVel.model.SceneNodeHolder(activeEffect.getRoot(), context.getHud().getSwitchableGuiNode()));
            }

            if (listener != null)
                listener.onThrottleDisplayToggled(true);
        }

        if (fadeFrames > 0) {
            fadeFrames -= 1;
            if (fadeFrames == 0 && activeEffect != null)
                activeEffect.scaleBy(1f);
        }

        // selectionChanged sets the count to 4. The next three updates disable, load the stored
        // selection and enable, and the fourth only runs the count out.
        if (pendingStartFrames > 0) {
            pendingStartFrames -= 1;

            // Stages run in order, one per frame: disable, setScene, enable; they are skipped
            // once the panel has closed.
            if (activeEffect != null) {
                if (pendingStartFrames == 3) activeEffect.disable();
                if (pendingStartFrames == 2) activeEffect.setScene(target);
                if (pendingStartFrames == 1) activeEffect.enable();
            }
        }

        // The cancel flag is cleared and false is reported even when no panel was open.
        if (cancelRequested) {
            if (null != activeEffect) {
                context.getHud().removeHolder(new net.ZaldeVel.model.SceneNodeHolder(activeEffect.getRoot(), null));
                ClickDispatcher.getInstance().unregister(activeEffect);
                activeEffect = null;
            }
            cancelRequested = false;

            if (listener != null)
                listener.onThrottleDisplayToggled(false);
        }

        if (stopRequested) {
            // With no panel open, the finish request becomes an open after two updates.
            if (null == activeEffect)
                startFrames = 2;
            else {
                context.getHud().removeHolder(new net.ZaldeVel.model.SceneNodeHolder(activeEffect.getRoot(), null));
                ClickDispatcher.getInstance().unregister(activeEffect);
                activeEffect = null;

                if (listener != null)
                    listener.onThrottleDisplayToggled(false);
            }
            stopRequested = false;
        }

        if (activeEffect != null) activeEffect.update(realTime, simulationTime);
        // updateCamera runs after update in the same frame.
        if (activeEffect != null) activeEffect.updateCamera();
    }

    public static void requestStop() {
        cancelRequested = true;
    }

    public static void requestStart() {
        startFrames = 1;
    }

    public static void requestFinish() {
        stopRequested = true;
    }

    /**
     * scaleBy(1f) runs on the second update from now.
     */
    public static void scheduleFade() {
        fadeFrames = 2;
    }

    @Override
	public void reset()
	{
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

	/**
	 * Selections made while the panel is closed are dropped, target included, so a panel opened
	 * later gets no scene until the next selection.
	 */
	@Override
	public void selectionChanged(net.ZaldeVel.model.SceneObject adapter)
	{
		if (activeEffect != null)
		{
			target = adapter;
			// A new selection made mid-sequence restarts the stages from disable.
			pendingStartFrames = 4;
		}
	}
}

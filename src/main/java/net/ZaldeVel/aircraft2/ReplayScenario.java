/*
 * Records the helicopter's state into a FrameBuffer2 and plays it back. While the scenario is
 * neither playing nor paused, update samples the body once every 30000 units of getCurrentMicros.
 * tick calls finishPlayback, which runs the recording backward from its end time to its start
 * time, with playing set and the start marker shown. On reaching the start, update switches to a
 * forward replay in slow motion, with paused set and the end marker shown. Reaching the end starts
 * another rewind, so the two phases alternate until tick stops them and clears the buffer.
 */
package net.ZaldeVel.aircraft2;

import net.ZaldeVel.hud.RewindButton;
import net.ZaldeVel.hud.ReplayButton;
import net.ZaldeVel.i18n.Localization;
import net.ZaldeVel.ui.AskSavePopup;
import net.ZaldeVel.physics.rotor.Vector3Source;
import net.ZaldeVel.training.TorqueTrainingListener;

import org.openmali.FastMath;

public final class ReplayScenario implements TorqueTrainingListener, AutorotationControl {
    private boolean recording;
    private long endPosition;
    private boolean loop;
    private net.ZaldeVel.audio.Emitter noiseEmitter;
    private Vector3Source vectorSource;
    private net.ZaldeVel.physics.PhysicsBody body;
    private long lastStartTime;
    private net.ZaldeVel.view.SimulatorApp helicopter;
    private long startPosition;
    /**
     * Created anew by each activate, which discards any earlier recording.
     */
    private net.ZaldeVel.recorder.FrameBuffer2 replayData;
    /**
     * The length of the current phase in seconds of getCurrentNanos time, divided out by
     * interpolate.
     */
    private float timeScale;
    private net.ZaldeVel.hud.ReplayButton endMarker;
    /**
     * Nanosecond time at which the current phase began; progress counts from it.
     */
    private long startNanos;
    /**
     * True during the backward phase; paused is true during the forward phase, and both are false
     * while recording.
     */
    private boolean playing;
    private float speed;
    private net.ZaldeVel.joystick.JoystickManager joystick;
    private boolean started;
    private float duration;
    private net.ZaldeVel.hud.RewindButton startMarker;
    private net.ZaldeVel.audio.Emitter audioEmitter;
    private boolean paused;

    public ReplayScenario() {
        this.lastStartTime = -1L;
        this.startPosition = -1L;
        this.endPosition = -1L;
        this.started = false;
        this.loadSettings();
    }

    /**
     * Attaches the scenario to a helicopter.
     */
    public final void setHelicopter(net.ZaldeVel.view.SimulatorApp helicopter) {
        this.helicopter = helicopter;
    }

    private void finishPlayback() {
        if (this.endMarker != null) {
            this.helicopter.removeHolder(new net.ZaldeVel.model.SceneNodeHolder(this.endMarker.getNode(), this.helicopter.getRootNode()));
        }
        // The start marker is shown only when the rewind speed setting is positive.
        if (this.startMarker != null && this.speed > 0.0F) {
            this.helicopter.addHolder(new net.ZaldeVel.model.SceneNodeHolder(this.startMarker.getNode(), this.helicopter.getRootNode()));
        }
        this.paused = false;
        this.playing = true;
        // The bounds are swapped so interpolate runs from the recorded end time back to the start
        // time.
        this.endPosition = this.replayData.getStartTime();
        this.startPosition = this.replayData.getEndTime();
        // endPosition − startPosition is negative here, so the negation yields the span. Example:
        // a span of 10,000,000 gives 10, divided by duration 10 + 0.1 gives about 0.99, and with
        // speed 2 the rewind lasts about 1.98 s.
        float scale = -((float) (this.endPosition - this.startPosition) / 1000000.0F) / (this.duration + 0.1F);
        this.timeScale = this.speed * scale;
        this.startNanos = net.ZaldeVel.camera.GameLoop.getInstance().getCurrentNanos();
    }

    @Override
    public final void update() {
        long position;
        if (this.playing) {
            position = this.interpolate(net.ZaldeVel.camera.GameLoop.getInstance().getCurrentNanos(), this.recording);
            // Each frame clears the body state, then applies the state sampled at the interpolated
            // time.
            this.body.resetState();
            this.body.restoreState(this.replayData.sample(position));
            // The rewind ends on reaching the recorded start time; the forward phase then begins
            // from the present moment.
            if (position <= this.endPosition) {
                this.playing = false;
                this.paused = true;
                if (this.startMarker != null) {
                    this.helicopter.removeHolder(new net.ZaldeVel.model.SceneNodeHolder(this.startMarker.getNode(), this.helicopter.getRootNode()));
                }
                if (this.endMarker != null) {
                    this.helicopter.addHolder(new net.ZaldeVel.model.SceneNodeHolder(this.endMarker.getNode(), this.helicopter.getRootNode()));
                }
                this.startPosition = this.replayData.getStartTime();
                this.endPosition = this.replayData.getEndTime();
                // The forward length is the span × 100 / slow-motion setting, so a span of 10 at
                // setting 50 plays for 20 s.
                this.timeScale = (float) (this.endPosition - this.startPosition) / 1000000.0F * 100.0F / net.ZaldeVel.config.Settings2.getInstance().getSlowMotion();
                this.startNanos = net.ZaldeVel.camera.GameLoop.getInstance().getCurrentNanos();
            }
        } else if (this.paused) {
            // The forward phase always interpolates linearly, whatever the acceleration setting.
            position = this.interpolate(net.ZaldeVel.camera.GameLoop.getInstance().getCurrentNanos(), true);
            this.body.resetState();
            this.body.restoreState(this.replayData.sample(position));
            if (position >= this.endPosition) {
                this.finishPlayback();
            }
        } else {
            long now;
            // Samples are taken at the same 30000 interval passed to the buffer. While the body is
            // swimming no sample is stored, but lastStartTime still advances.
            if ((now = net.ZaldeVel.camera.GameLoop.getInstance().getCurrentMicros()) >= this.lastStartTime + 30000L) {
                if (!this.body.isSwimming()) {
                    this.replayData.record(this.body, this.audioEmitter, this.joystick, this.vectorSource, this.noiseEmitter, now);
                }
                this.lastStartTime = now;
            }
        }
    }

    @Override
    public final void begin(net.ZaldeVel.view.SimulatorApp app) {
        if (app.getHelicopter() == null) {
            net.ZaldeVel.ui2.MessageDialog.getInstance().showError(Localization.getInstance().getBundle().getString("noControlledHeliAvailable"));
        } else {
            net.ZaldeVel.view.MouseCursorToggle.getInstance().lock();
            new net.ZaldeVel.training.ReplayPopup(app, CameraController.getInstance().isModeSet(CameraController.MODE_SCRIPT), this);
        }
    }

    private void loadSettings() {
        this.duration = net.ZaldeVel.config.Settings2.getInstance().getRecordingDuration();
        this.speed = net.ZaldeVel.config.Settings2.getInstance().getRewindDuration();
        this.recording = net.ZaldeVel.config.Settings2.getInstance().isNoAcceleration();
        this.loop = net.ZaldeVel.config.Settings2.getInstance().isReplayWhenCrashed();
    }

    @Override
    public final boolean activate() {
        this.playing = false;
        this.paused = false;
        this.replayData = new net.ZaldeVel.recorder.FrameBuffer2(this.duration, 30000L);
        this.body = this.helicopter.getHelicopter().getBody();
        // Without a body the scenario cancels itself and reports that it did not start.
        if (this.body == null) {
            this.onCancel();
            return false;
        }
        this.startMarker = new RewindButton(this.helicopter);
        this.endMarker = new ReplayButton(this.helicopter);
        this.joystick = this.helicopter.getJoystickManager();
        // The body must implement both Emitter and Vector3Source, otherwise these casts throw; the
        // same object serves as both emitters.
        this.audioEmitter = (net.ZaldeVel.audio.Emitter) this.body;
        this.vectorSource = (Vector3Source) this.body;
        this.noiseEmitter = (net.ZaldeVel.audio.Emitter) this.body;
        this.startPosition = net.ZaldeVel.camera.GameLoop.getInstance().getCurrentMicros();
        this.lastStartTime = this.startPosition;
        // The first frame is stored at activation so the buffer is never empty when update starts
        // sampling.
        this.replayData.record(this.body, this.audioEmitter, this.joystick, this.vectorSource, this.noiseEmitter, this.startPosition);
        return true;
    }

    @Override
    public final void deactivate() {
        this.started = false;
        this.paused = false;
        this.playing = false;
        if (this.startMarker != null) {
            this.helicopter.removeHolder(new net.ZaldeVel.model.SceneNodeHolder(this.startMarker.getNode(), this.helicopter.getRootNode()));
            this.startMarker = null;
        }

        if (this.endMarker != null) {
            this.helicopter.removeHolder(new net.ZaldeVel.model.SceneNodeHolder(this.endMarker.getNode(), this.helicopter.getRootNode()));
            this.endMarker = null;
        }
    }

    @Override
    public final void resetIntegrals() {
    }

    @Override
    public final void onConfirm() {
        this.started = false;
        this.loadSettings();
        CameraController.getInstance().forceMode(CameraController.MODE_SCRIPT);
        net.ZaldeVel.camera.GameLoop.getInstance().requestReset();
        if (this.helicopter.getHelicopter() == null) return;
        this.helicopter.getHelicopter().getBody().resetState();
    }

    @Override
    public final void onCancel() {
        this.started = false;
        CameraController.getInstance().setMode(CameraController.MODE_SCRIPT, false);
        if (this.helicopter.getHelicopter() == null || this.helicopter.getHelicopter().getBody() == null) return;
        this.helicopter.getHelicopter().getBody().resetState();
    }

    /**
     * Starts playback when looping is enabled and the replay is idle.
     */
    public final void pause(boolean enabled) {
        // Used as an automatic start: it begins playback only when replay-on-crash is set and the
        // scenario is still recording.
        if (enabled && this.loop && !this.paused && !this.playing) {
            this.tick();
        }
    }

    /**
     * Stops a running playback, or starts one when the recorded data allows it.
     */
    public final void tick() {
        // A tick during either playback phase stops it, hides both markers and clears the buffer,
        // so recording restarts from empty.
        if (this.paused || this.playing) {
            this.paused = false;
            this.playing = false;
            if (this.startMarker != null) {
                this.helicopter.removeHolder(new net.ZaldeVel.model.SceneNodeHolder(this.startMarker.getNode(), this.helicopter.getRootNode()));
            }

            if (this.endMarker != null) {
                this.helicopter.removeHolder(new net.ZaldeVel.model.SceneNodeHolder(this.endMarker.getNode(), this.helicopter.getRootNode()));
            }
            this.replayData.reset();
        } else if (this.replayData.canSave()) {
            this.finishPlayback();
        }
    }

    /**
     * Opens the save dialog when the recorded replay is long enough.
     */
    public final void saveReplay() {
        int[] range;
        // Nothing opens when the third value of the save range is below 150.
        if ((range = this.replayData.getSaveRange())[2] < 150) {
            return;
        }
        net.ZaldeVel.view.MouseCursorToggle.getInstance().lock();

        new AskSavePopup(this.helicopter, net.ZaldeVel.ui.ViewKind.REPLAY_FLIGHT, this.helicopter.getAppSettings());
    }

    /**
     * Interpolates between the start and end positions based on elapsed time.
     */
    private long interpolate(long currentNanos, boolean mode) {
        // A zero or negative scale jumps straight to the end position, which ends the phase at the
        // next check.
        if (this.timeScale <= 0.0F) return this.endPosition;
        float progress;
        if ((progress = (float) ((double) (currentNanos - this.startNanos) / 1.0E9D / this.timeScale)) >= 1.0F)
            return this.endPosition;
        // mode true interpolates linearly. Otherwise progress is eased by sin²(progress·π/2), so
        // progress 0.5 maps to 0.5 and 0.25 maps to about 0.15. The rewind uses this easing unless
        // the no-acceleration setting is on.
        return mode ? (long) ((float) this.startPosition + (float) (this.endPosition - this.startPosition) * progress) : (long) ((float) this.startPosition + (float) (this.endPosition - this.startPosition) * FastMath.sin(progress * 1.5707964F) * FastMath.sin(progress * 1.5707964F));
    }

    /**
     * Saves the buffer under the given name and returns the buffer's result; without a buffer it
     * returns false.
     */
    public final boolean hasData(String name) {
        if (this.replayData == null) {
            return false;
        }
        return this.replayData.save(name);
    }
}

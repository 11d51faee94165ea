/*
 * Plays a set of animation tracks in simulation time and writes each track's progress into scene
 * nodes and wheel contacts. update advances each track's time by its rate, wraps or reflects
 * looping tracks and clamps the rest. It hands each advanced track to applyTrack, which turns the
 * time into a 0 to 1 mix and poses nodes from it. setSpeed, setPosition and toggle change the rate
 * and the playing state. reset rewinds and reposes all tracks, and bindTrack attaches a wheel
 * contact to aircraft tracks by child path.
 */
package net.ZaldeVel.camera;

import com.jme3.math.Quaternion;
import com.jme3.math.Vector3f;

import java.util.Vector;

import org.openmali.FastMath;

public final class JointAnimator extends TimedTask
{
	private Vector tracks = new Vector();
	private boolean playing = false;
	private Quaternion rotation = new Quaternion();
	private boolean reversed;
	private float speed;

	/**
	 * Duplicates by equals are ignored, so each track is advanced once per update.
	 */
	public final void addTrack(Track t) {
        if (!tracks.contains(t)) tracks.add(t);
    }

	@Override public final void update(long realTime, long simTime) {
        if (!playing) return;
        boolean finished = true;

        for (int i = 0; i < tracks.size(); i++) {
            Track t = (Track) tracks.get(i);

            // A non-looping track advances only while it can still move, forward below its length
            // or backward above zero; tracks already at their end are skipped.
            if ((t.looping || t.rate <= 0 || t.time < t.length) && (t.looping || t.rate >= 0 || t.time > 0)) {
                // simTime is in nanoseconds, so a rate of 2 over a 0.5 second step adds 1.
                t.time += t.rate * (simTime / 1000000000.f);

                if (t.looping) {
                    finished = false;
                    if (!t.pingPong && t.rate > 0)
                        while (t.time > t.length) t.time -= t.length;
                    else if (!t.pingPong && t.rate < 0)
                        while (t.time < 0) t.time += t.length;
                    else if (t.pingPong && t.rate > 0) {
                        if (t.time > t.length) {
                            t.time = t.length;
                            t.rate = -t.rate;
                        }
                    } else if (t.pingPong && t.rate < 0 && t.time < 0) {
                        t.time = 0;
                        t.rate = -t.rate;
                    }
                }

                // Every advanced track clears finished in one of these branches, so playing stops
                // only on an update in which no track moved. reversed reflects the last track
                // processed.
                if (t.time > t.length) {
                    t.time = t.length;
                    reversed = false;
                } else {
                    finished = false;
                    reversed = true;
                }

                if (t.time < 0) t.time = 0;
                else finished = false;

                applyTrack(i);
            }
        }

        if (finished) playing = false;
    }

	public final void setSpeed(float speed) {
        this.speed = speed;
        // Below 0.2 in magnitude, playback stops but the track rates keep their old values; the
        // stored speed still changes.
        if (Math.abs(this.speed) < 0.2f) playing = false;
        else {
            for (int i = 0; i < tracks.size(); i++) ((Track) tracks.get(i)).rate = speed;
            playing = true;
        }
    }

	public final void toggle() {
        if (playing) {
            playing = false;
            speed = 0.f;
        } else {
            speed = 1.f;
            playing = true;

            // Ping-pong tracks flip direction and speed takes the last flipped rate, so after
            // reset their rate of -1 becomes 1.
            for (int i = 0; i < tracks.size(); i++) {
                Track t = (Track) tracks.get(i);
                if (t.pingPong) {
                    t.rate = -t.rate;
                    speed = t.rate;
                }
            }
        }
    }

	private void applyTrack(int trackIndex) {
        Track t = (Track)tracks.get(trackIndex);

        if (t instanceof AircraftData) {
            AircraftData aa = (AircraftData)t;
            if (aa.visible || aa.locked) {
                // The mix places time between minValue and maxValue: time 3 in the range 2 to 6
                // gives 0.25.
                float mix = (aa.time - aa.minValue) / (aa.maxValue - aa.minValue);
                if (mix < 0) mix = 0;
                if (mix > 1) mix = 1;
                // The mix is cached in delay, and an unchanged mix returns early, so nodes are
                // rewritten only when progress moves.
                if (mix == aa.delay) return;
                aa.delay = mix;
            }

            if (aa.visible)
                aa.modelNode.getLocalTranslation().set(
                    aa.position.getX() * aa.delay,
                    aa.position.getY() * aa.delay,
                    aa.position.getZ() * aa.delay);

            if (aa.locked)
                aa.pivotNode.getLocalTransform().setRotation(rotation.fromAngleNormalAxis(aa.startValue * aa.delay, aa.upAxis));

            // The contact gets the bound offset and forward axis when the track both moves and
            // rotates, a zero offset when it only rotates, and a plain translation when it only
            // moves.
            if (aa.target != null) {
                if (aa.visible && aa.locked) {
                    aa.target.updateContactState(aa.previousPosition, aa.forwardAxis, aa.upAxis, aa.startValue * aa.delay, aa.delay);
                } else if (aa.locked)
                    aa.target.updateContactState(Vector3f.ZERO, aa.forwardAxis, aa.upAxis, aa.startValue * aa.delay, aa.delay);
                else if (aa.visible)
                    aa.target.translateContactPoints(aa.position.getX() * aa.delay, aa.position.getY() * aa.delay, aa.position.getZ() * aa.delay);
            }
        }

        if (t instanceof RouteData) {
            RouteData rd = (RouteData)t;
            float mix = (rd.time - rd.minValue) / (rd.maxValue - rd.minValue);
            if (mix < 0) mix = 0;
            if (mix > 1) mix = 1;
            if (mix == rd.delay) return;
            rd.delay = mix;

            // solve the linkage triangles with the law of cosines
            float dRot = rd.elapsed + rd.startValue * rd.delay;
            float len = FastMath.sqrt(
                    rd.duration * rd.duration + rd.speed * rd.speed -
                            2.f * rd.duration * rd.speed * FastMath.cos(dRot)
            );

            float len0 = FastMath.acos((len * len + rd.speed * rd.speed - rd.duration * rd.duration) / (2.f * len * rd.speed));

            float len1 = len0 + FastMath.acos((len * len + rd.progress * rd.progress - rd.length2 * rd.length2) / (2.f * len * rd.progress));
            float rot1 = FastMath.PI - (FastMath.PI - dRot - len0) - FastMath.acos((len * len + rd.length2 * rd.length2 - rd.progress * rd.progress) / (2.f * len * rd.length2));

            // Each node turns by its solved angle minus a rest angle, all about the same start
            // axis.
            float diff0 = dRot - rd.elapsed;
            float diff1 = rot1 - rd.offset;
            float diff2 = len1 - rd.spacing;

            rd.startNode.getLocalTransform().setRotation(rotation.fromAngleNormalAxis(diff0, rd.start));
            rd.endNode.getLocalTransform().setRotation(rotation.fromAngleNormalAxis(diff1, rd.start));
            rd.currentNode.getLocalTransform().setRotation(rotation.fromAngleNormalAxis(diff2, rd.start));
        }
    }

	@Override public final void reset() {
        playing = false;
        reversed = true;

        for (int i = 0; i < tracks.size(); i++) {
            Track t = (Track) tracks.get(i);
            // Ping-pong tracks start at -1, so the next toggle flips them forward.
            if (t.pingPong) t.rate = -1.f;
            else t.rate = 1.f;
            t.time = 0.f;
            applyTrack(i);
        }
    }

    public final void bindTrack(String path, net.ZaldeVel.geometry.kernel.WheelContact target, float factor) {
        for (int trackIndex = 0; trackIndex < tracks.size(); trackIndex++) {
            Track t = (Track) tracks.get(trackIndex);
            if (t instanceof AircraftData) {
                AircraftData aa = (AircraftData) t;

                for (int childIndex = 0; childIndex < aa.children.size(); childIndex++) {
                    // Each match rebinds. The forward axis and, for visible tracks, the offset
                    // become scaled copies: velocity (0,0,2) with factor 0.5 gives (0,0,1).
                    if (path.equals(aa.children.get(childIndex))) {
                        aa.target = target;
                        aa.forwardAxis = new Vector3f(aa.velocity);
                        aa.forwardAxis.multLocal(factor);
                        if (aa.visible) {
                            aa.previousPosition = new Vector3f(aa.position);
                            aa.previousPosition.multLocal(factor);
                        }
                    }
                }
            }
        }
    }

    public final boolean isReversed() {
        return reversed;
    }

    public final float getSpeed() {
        return speed;
    }

    /**
     * Maps 0..1 to -1..1 through setSpeed: 0.75 gives 0.5, and 0.5 gives 0, which stops playback.
     */
    public final void setPosition(float position) {
        setSpeed(position * 2.0f - 1.0f);
    }

    public final float getPosition() {
        return 0.5f * (speed + 1.0f);
    }
}

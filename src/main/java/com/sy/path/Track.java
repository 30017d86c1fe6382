/*
 * Reads a list of keyframes and its time range, then builds a PathSampler over itself. sampleAt
 * and paint use that sampler, so read must come first. paint samples at the given time and, if the
 * sample is visible, hands its rectangle offset by the camera to g.b, using -r.a() in place of r.a
 * for x when the owner is mirrored.
 */
package com.sy.path;

import com.sy.anim.tiles.TrackOwner;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.b.j;
import javax.microedition.b.l;
import javax.microedition.b.n;

/**
 * Keyframe track whose position is sampled over time.
 */
public final class Track {

    private PathSampler sampler;
    public Vector keyframes = new Vector();
    private TrackOwner owner;
    private Keyframe current;
    private Object tag;
    private int endTime;
    private int startTime;

    public Track(TrackOwner t) {
        owner = t;
    }

    public int getEndTime() {
        return endTime;
    }

    public Keyframe sampleAt(int i) {
        return sampler.sample(i);
    }

    public final void read(DataInputStream is) throws IOException {
        keyframes.removeAllElements();
        is.readInt();
        //start time becomes the smallest keyframe time
        startTime = 100000;
        int numKeys = is.readInt();

        for (int i = 0; i < numKeys; i++) {
            Keyframe key = new Keyframe();
            Object data = tag;
            key.read(is);

            keyframes.add(key);
            int t = key.getTime();
            // startTime begins at 100000, so the first smaller time replaces it; with no keys it
            // stays 100000. endTime is never reset, so across repeated reads it only grows and
            // never falls below 0.
            if (t < startTime) {
                startTime = key.getTime();
            }
            if (t > endTime) {
                endTime = t;
            }
        }

        sampler = new PathSampler(this);
    }

    public final void paint(j g, l camera, int trackTime) {

        Keyframe sample = sampler.sample(trackTime);
        // current keeps the latest sample, which is null outside the track's range.
        current = sample;
        if (current != null && sample.isVisible()) {
            n r = sample.getPosition();

            if (owner.isMirrored()) {
                g.b(-1 * r.a() + camera.a, r.b + camera.b, r.c, r.d);
            } else {
                g.b(r.a + camera.a, r.b + camera.b, r.c, r.d);

            }
        }

    }

    public int getStartTime() {
        return startTime;
    }
}

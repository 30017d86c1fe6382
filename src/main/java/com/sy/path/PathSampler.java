/*
 * Samples a Track at a time by taking the keyframe before that time and moving its rectangle
 * linearly toward the next keyframe's.
 */
package com.sy.path;

import java.util.Vector;

import javax.microedition.b.n;

public final class PathSampler {
    Track track;

    public PathSampler(Track t) {
        track = t;
    }

    public final Keyframe sample(int i) {
        Vector v = track.keyframes;
        if (v.size() <= 0) {
            return null;
        }
        //find the last keyframe before i, else the first one
        int firstIndex = 0;
        // With keyframe times 0, 10 and 20, i=15 picks the keyframe at 10. i=10 picks the one at
        // 0, because 10 is not less than 10, and then interpolates the full way to 10.
        for (int k = track.keyframes.size() - 1; k >= 0; k--) {
            Keyframe key = (Keyframe) track.keyframes.elementAt(k);
            if (key.getTime() < i) {
                firstIndex = k;
                break;
            }
        }
        Keyframe prev = null;
        Keyframe next = null;
        prev = (Keyframe) (v.elementAt(firstIndex));

        // An invisible keyframe is returned itself, not a copy, and before the range check below.
        if (!prev.isVisible()) {
            return prev;
        }

        Keyframe sample = prev.copy();
        sample.setVisible(prev.isVisible());
        sample.setTime(i);
        //no sample outside the track's time range
        if ((i > track.getEndTime()) || (i < track.getStartTime())) {
            return null;
        }
        // At the last keyframe there is no next one, so the sample keeps that keyframe's
        // rectangle.
        if (firstIndex < (v.size() - 1)) {
            firstIndex++;
            next = (Keyframe) v.elementAt(firstIndex);
        }
        if ((prev != null) && (next != null)) {
            //interpolate linearly between the two keyframes
            int duration = next.getTime() - prev.getTime();
            int time = i - prev.getTime();
            n boundsB = next.getPosition();
            n boundsA = prev.getPosition();

            double boundsX = boundsB.a - boundsA.a;
            double boundsY = boundsB.b - boundsA.b;
            double boundsWidth = boundsB.c - boundsA.c;
            double boundsHeight = boundsB.d - boundsA.d;

            n out = sample.getPosition();
            // Example: x going from 0 to 30 over times 10 to 20, sampled at i=15, gives 30/10*5 =
            // 15. The x and y deltas are cast to int and go through out.a, while width and height
            // are added straight onto fields c and d.
            int translateX = (int) ((boundsX / duration) * time);
            int translateY = (int) ((boundsY / duration) * time);

            out.a(translateX, translateY);
            boundsWidth = (boundsWidth / duration);
            out.c += boundsWidth * time;
            boundsHeight = (boundsHeight / duration);
            out.d += boundsHeight * time;
        }
        return sample;
    }
}

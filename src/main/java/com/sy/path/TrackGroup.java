/*
 * Reads a colour index and a count of Tracks that all share one owner, paints every track at a
 * given time, and collects the visible rectangles sampled at a time.
 */
package com.sy.path;

import com.sy.anim.tiles.TrackOwner;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.b.j;
import javax.microedition.b.l;
import javax.microedition.b.n;

public final class TrackGroup {

    private TrackOwner owner;
    protected Vector tracks = new Vector();
    private int color;

    public TrackGroup(TrackOwner t) {
        owner = t;
    }

    public final void read(DataInputStream is) throws IOException {
        tracks.removeAllElements();
        // Stream order is a skipped int, the colour index, the track count, then each track's data
        // in turn.
        is.readInt();
        color = is.readInt();
        int numTracks = is.readInt();

        for (int i = 0; i < numTracks; i++) {
            Track track = new Track(owner);
            track.read(is);
            tracks.add(track);
        }
    }

    public final void paint(j g, l camera, int trackTime) {
        //outline colour chosen by the group's colour index
        switch (color) {
            // Only indexes 0, 1 and 2 call g.a; any other index makes no call here.
            case 0:
                g.a(0xFFFF00);
                break;
            case 1:
                g.a(0xFF0000);
                break;
            case 2:
                g.a(0x00FF00);
                break;
        }

        for (Enumeration e = tracks.elements(); e.hasMoreElements();) {
            Track track = (Track) e.nextElement();
            track.paint(g, camera, trackTime);
        }
    }

    public final n[] getRects(int time) {
        Vector pointl = new Vector();
        for (Enumeration e = tracks.elements(); e.hasMoreElements();) {
            Track t = (Track) e.nextElement();
            Keyframe k = t.sampleAt(time);
            // Tracks sampled outside their range give null, and invisible samples are skipped.
            if (k != null && k.isVisible()) {

                n rec = k.getPosition();
                pointl.add(rec);
            }
        }
        n points[] = new n[pointl.size()];
        pointl.toArray(points);
        // Callers therefore always get at least one element, never an empty array.
        if (points.length <= 0) {
            return new n[]{new n(0, 0, 0, 0)}; //zero-size rectangle when nothing is visible
        }

        return points;
    }
}

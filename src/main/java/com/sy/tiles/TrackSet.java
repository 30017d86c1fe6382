/*
 * Holds one actor's tracks, which load reads in stream order after skipping a leading int, and
 * getTrack indexes them by action id. getBounds returns element 0 of track 0's bounds, or null
 * when no track was loaded.
 */
package com.sy.tiles;

import java.io.DataInputStream;
import java.util.Vector;

import com.sy.anim.actor.Act3Resource;
import javax.microedition.b.n;

/**
 * Tiles动画轨道集合，管理所有动画轨道。
 * 每个TrackSet包含多个Track,代表不同的动画状态。
 */
public final class TrackSet {
	private Vector tracks = new Vector();
	public final Track getTrack(int trackId){
		return (Track) tracks.elementAt(trackId);
	}
	
	public final n getBounds(){
		return tracks.size()>0?((Track)tracks.elementAt(0)).getBounds()[0]:null;
	}
	
	public final void load( DataInputStream dis , Act3Resource source) throws java.io.IOException {
		dis.readInt();
		int len = dis.readInt();
		for ( int i = 0 ; i < len ; i ++ ) {
			Track track = new Track();
			track.load(dis,source);
			tracks.add( track );
		}
	}
}

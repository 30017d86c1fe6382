/*
 * Loads and paints one animation made of several layers plus three part tracks held as TrackGroup
 * objects. load reads the name and looping flag, loads each layer through the resource, and sets
 * length to the largest layer maxTime. It then reads the three part tracks in stream order. For
 * each frame, frameValid records whether the first rect of the second track has positive c and d.
 * paint passes the mirrored flag to every visible layer before drawing it, and paintTrack draws
 * one part track chosen by index 0 to 2.
 */
package com.sy.tiles;

import java.io.DataInputStream;
import java.util.Iterator;
import java.util.Vector;

import com.sy.anim.actor.Act3Resource;
import com.sy.anim.tiles.TrackOwner;
import com.sy.path.TrackGroup;
import javax.microedition.b.j;
import javax.microedition.b.l;
import javax.microedition.b.n;

/**
 * Tiles动画轨道，包含一个完整的动画序列。
 * 每个Track包含多个Layer，实现分层动画效果。
 */
public final class Track implements TrackOwner {
	private Vector layers = new Vector();
	private String name = "";
	private TrackGroup firstTrack = new TrackGroup( this);
	private TrackGroup secondTrack = new TrackGroup( this);
	private TrackGroup thirdTrack = new TrackGroup( this);
	private int length;
	private boolean[] frameValid;
	private boolean looping;
	private boolean mirrored = false;
	
	final void load( DataInputStream dis , Act3Resource resource) throws java.io.IOException{
		int version = dis.readInt();
		name = dis.readUTF();
		looping = dis.readBoolean();
	    // length is the highest frame index, not a count: frames run from 0 to length, hence the
	    // length+1 slots below.
	    length = 0;
		int len = dis.readInt();
		for ( int i = 0 ; i < len ; i ++ ) {
			Layer layer = new Layer();
		    layer.load(dis,resource);
		    layers.add(layer);
		    if ( length < layer.getMaxTime() ) {
		    	length = layer.getMaxTime();
		    }
		}
		
		frameValid = new boolean[length+1];
		// This int is read so that the part tracks that follow it start at the right stream
		// position.
		int tempFrameLen = dis.readInt();
        firstTrack.read( dis );
		secondTrack.read( dis );
		// Every getRects(i) result for i from 0 to length must have an element 0.
		for ( int i = 0 ; i < frameValid.length ; i ++ ) {
			n[] tempFrame = secondTrack.getRects( i );
			if ( tempFrame[0].c > 0 && tempFrame[0].d > 0 ) {
				frameValid[i] = true;
				
			} else {
				frameValid[i] = false;
			}
		}
		
		// The third part track is read last, after the validity pass, matching its place in the
		// stream.
		thirdTrack.read(dis);
	}
	
	public final void paint( j g, l camera, int frame) {
		Iterator iterator = layers.iterator();
		while ( iterator.hasNext() ) {
			Layer layer = ((Layer)iterator.next());
			if ( layer.isVisible() ) {
				layer.setMirrored( mirrored );
			    layer.paint( g, frame, camera);
		    }
		}
	}
	
	final void paintTrack( j g, l camera, int frame, int trackType) {
		
		// Any other trackType value draws nothing.
		switch ( trackType ) {
		
		case 0:
			firstTrack.paint(g, camera, frame);
			break;
		case 1:
			secondTrack.paint(g, camera, frame);
			break;
		case 2:
			thirdTrack.paint(g, camera, frame);
			break;
			
			
		}
		
		
	}
	
	public final void setMirrored(boolean b) {
		mirrored = b;
	}
	
	public final boolean isMirrored() {
		return mirrored;
	}
	
	public final int getLength() {
		return length;
	}
	
	public final boolean isLooping() {
		return looping;
	}
	/**
	 * Returns the rects of the first part track at frame 0.
	 */
	public final n[] getBounds() {
		return firstTrack.getRects(0);
	}
}

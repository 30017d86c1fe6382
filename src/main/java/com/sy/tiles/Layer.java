/*
 * Loads one animated layer and precomputes a keyframe for every time step between its earliest and
 * latest keyframe times, so painting becomes an indexed lookup. load reads the header, gets bounds
 * and the image id through a SpriteSource, and loads the keyframes. It then fills frames by
 * calling findFrame for each time from minTime to maxTime. findFrame returns the exact keyframe
 * for a time, or a copy of the preceding keyframe moved toward the next one in position, rotation,
 * size and alpha. paint draws the stored frame for a time with the current mirroring.
 */
package com.sy.tiles;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.b.b;
import javax.microedition.b.j;
import javax.microedition.b.l;
import javax.microedition.b.n;

/**
 * Tiles动画层，代表一个独立的图层元素。
 * 每个Layer包含多个Keyframe，实现位置、旋转、大小等属性的动画。
 */
public final class Layer 
{
	private int resourceId;
	protected Vector frames = new Vector();
	private Keyframe currentFrame;
	private SpriteSource source;
	private n bounds;
	private boolean visible = true;
	protected int maxTime = 0;
	protected int minTime = 0;
	private String name = "";
	private boolean mirrored = false;
	protected Binding binding;
	
	/**
	 * Keyframes are expected in ascending time order as load adds them; both the exact scan and
	 * the backward search rely on that order.
	 */
	private Keyframe findFrame( int frameIndex, Vector keyframes) {
		Keyframe frame = null;
		for ( int i = 0 ; i < keyframes.size() ; i ++ ) {
			frame = (Keyframe)keyframes.elementAt(i);
			if ( frame.getTime() == frameIndex ) {
				break;
			} else {
				frame = null;
			}
		}
		// With no exact match, the search goes back to the last keyframe earlier than frameIndex.
		// load asks only for times at or above the smallest keyframe time, so a missed time has an
		// earlier keyframe.
		if ( frame == null ) {
			if ( keyframes.size() > 0 ) {
				for ( int i = keyframes.size() -1 ; i >= 0 ; i -- ) {
					frame = (Keyframe)keyframes.elementAt(i);
					if ( frame.getTime() < frameIndex ) {
						break;
					}
				}
				// A hidden keyframe is returned as it is, so the layer stays hidden until the next
				// keyframe time.
				if ( !frame.isVisible() ) return frame;
				Easing easing = frame.getEasing();
				Keyframe upperFrame = frame.copy();
				Keyframe lowerFrame = null;
				if ( frame != null ) {
					int index = keyframes.indexOf( frame);
					if ( index < keyframes.size() -1 ) {
						lowerFrame = (Keyframe) keyframes.elementAt(index+1);
					}
				}
				
				// When the earlier keyframe is the last one in the list, its plain copy is
				// returned.
				if ( frame == null || lowerFrame == null ) return upperFrame;

				//根据两桢差值算出运动方向
				int timeGap = lowerFrame.getTime()-frame.getTime();
				int currentTime = frameIndex - frame.getTime();
				l lowerPosition = lowerFrame.getPosition();
				l upperPosition = frame.getPosition();
				double xGap = lowerPosition.a - upperPosition.a;
				double yGap = lowerPosition.b - upperPosition.b;
				b upperTransform = frame.getTransform();
				b lowerTransform = lowerFrame.getTransform();
				double upperRotation = upperTransform.c();
				double lowerRotation = lowerTransform.c();
				double rotationGap;
				// Reverse easing measures the gap downward through 360. For upper 30 and lower 300
				// the gap is 30+60=90, and it is negated below so the angle falls from 30 to 300.
				if ( easing.isReverse() ) {
				    if ( (lowerRotation == 0 && upperRotation == 360)|| 
						(lowerRotation==360 && upperRotation == 0 ) ) {
						rotationGap = 360;
					} else {
						if ( lowerRotation == upperRotation ) {
							rotationGap = 0;
						} else {
                            if ( lowerRotation > upperRotation ) {
							    rotationGap = upperRotation + (360-lowerRotation);
                            } else {
						    	rotationGap = upperRotation-lowerRotation;
							}
						}
					}
				} else {
				
				    // A pair of 0 and 360 counts as one full turn. Otherwise forward easing turns
				    // upward: for upper 300 and lower 30 the gap is 360-300+30=90.
				    if ( (lowerRotation == 0 && upperRotation == 360 ) ||
						(lowerRotation == 360 && upperRotation == 0) ) {
						
					    rotationGap = 360;
					} else {
						if ( lowerRotation >= upperRotation ) {
							rotationGap = lowerRotation-upperRotation;
						} else {
							rotationGap = 360-upperRotation+lowerRotation;
						}
				    }
			    }
				// Each spin adds 360 degrees, so a gap of 90 with 2 spins becomes 810.
				rotationGap = easing.getSpins() >0 ? rotationGap+easing.getSpins()*360:rotationGap;
				double rotationStep = rotationGap / timeGap;
				if ( easing.isReverse() ) rotationStep = -1 * rotationStep;
				n lowerBounds = lowerTransform.e().c();
				n upperBounds = upperTransform.e().c();
				double widthGap = lowerBounds.c - upperBounds.c;
				double heightGap = lowerBounds.d - upperBounds.d;
				double alphaGap = lowerTransform.g()-upperTransform.g();
				double widthStep = widthGap/timeGap;
				double heightStep = heightGap /timeGap;
				double alphaStep = alphaGap/ timeGap;
				upperFrame.translate((int)(xGap/timeGap*currentTime), (int)(yGap/timeGap*currentTime));
				// The result is folded into 0 to 360. For example, 400 becomes 40-360=-320 in the
				// first branch and then 40 in the second, and -60 becomes 300.
				double rotation = rotationStep * currentTime+Math.abs(upperTransform.c());
				if ( rotation > 360 ) {
					rotation = rotation % 360 - 360;
					
				}
				if ( rotation < 0 ) {
					rotation = ( rotation % 360) + 360;
				}   

				b boundsTransform = upperFrame.getTransform();
				boundsTransform.a(rotation);
				double newWidth = upperBounds.c+ widthStep*currentTime;
				// A new bounds object takes the translated position, plus c and d fields
				// interpolated like the position and truncated to int.
				n bounds = new n();
				l offset = upperFrame.getPosition();
				bounds.c(offset.a,offset.b);
				bounds.c = (int)(newWidth);
				bounds.d = (int)(upperBounds.d+heightStep * currentTime);
				double alpha = (upperTransform.g()+alphaStep*currentTime);
				boundsTransform.b(bounds);
				boundsTransform.b((int)alpha);
				// Visibility is copied explicitly because copy() does not carry it.
				upperFrame.setVisible(frame.isVisible());
				return upperFrame;
			}
		}
		return frame;
	}
	
	public final n getBounds() {
		return bounds;
	}
	final void load( DataInputStream dis , SpriteSource source) throws IOException{
		binding = new Binding(this);
		int version = dis.readInt();
		this.source = source;
		name = dis.readUTF();
		resourceId = dis.readInt();
		int index = dis.readInt();
		// Bounds must be set before the keyframes load, since Keyframe.load reads
		// parent.getBounds().
		bounds = this.source.getBounds( resourceId,index);
		Vector keyFrames = new Vector();
		// minTime starts high so that the first keyframe time replaces it. With zero keyframes it
		// stays 50000, the fill loop below never runs and frames stays empty.
		minTime = 50000;
		int len = dis.readInt();
		
		for ( int i = 0 ; i < len ; i ++ ) {
			Keyframe keyFrame = new Keyframe();
			keyFrame.load( dis , this);
			keyFrames.add(keyFrame);
			int keyFrameTime = keyFrame.getTime();
			if ( keyFrameTime > maxTime ) {
				maxTime = keyFrameTime;
			}
			if ( keyFrameTime < minTime ) {
				minTime = keyFrameTime;
			}
		}
		
		// frames holds maxTime-minTime+1 entries, with time i at index i-minTime. For example,
		// keyframes at 5 and 12 give 8 entries.
		for ( int i = minTime ; i <= maxTime ; i ++ ) {
			Keyframe frame = findFrame(i,keyFrames);
			frames.add(frame);
		}
		
		
	}
	
	public final void paint( j g, int time, l offset) {
		// Times outside minTime..maxTime draw nothing.
		if ( time < minTime ) {
			
			return;
		}
		if ( (time > maxTime) ) {
			int lastTime = maxTime;
			
		} else if ( time > minTime-1 && time < maxTime+1 ) {
			currentFrame = (Keyframe) frames.elementAt(time-minTime);
			if ( currentFrame.isVisible() ) {
			    b transform = currentFrame.getTransform();
			    // Mirroring is written into the stored frame's transform on every paint, so it
			    // follows the latest setMirrored.
			    transform.a( mirrored);
				
			
			    g.a(source.getImage(resourceId),transform,offset);
			}
			
		} 
	}
	
	public final void setMirrored( boolean b) {
		mirrored = b;
	}
	
	
	
	
		
	public final boolean isVisible() {
		return this.visible;
	}
	
	public final int getMaxTime() {
		return this.maxTime;
	}
}

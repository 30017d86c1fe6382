/*
 * Plays one Track from an actor resource's TrackSet: selectActionSet fetches the set, selectAction
 * picks a track by id, and each paint draws the track's layers plus any part tracks enabled by
 * isPartA/B/C at the current frame, then advances the frame. Both selections must run before the
 * first paint.
 */
package com.sy.tiles;

import com.sy.anim.actor.ActorBase;

import javax.microedition.b.j;
import javax.microedition.b.l;
import javax.microedition.b.n;

/**
 * 基于Tiles的动画精灵基类
 * 核心功能:
 * 1. 播放Tiles动画
 * 2. 支持分段绘制(TrackA/B/C)
 * 3. 支持镜像
 * 4. 自动计算边界框
 * 
 * 坐标系统:
 * - 使用Camera作为基准点
 * - 边界框宽度取自Actor资源的边界
 */
public abstract class AnimatedSprite extends ActorBase {
	/**
	 * Null until selectActionSet and then selectAction have run; paint dereferences it without a check.
	 */
	private Track track;
	private TrackSet trackSet;
	private int  frame;
	private int lastFrame;
	private int trackIndex;
	private int offsetY = 8;
	Scale scale = new Scale();
	private boolean mirrored = false;
	private boolean active = false;
	
	protected n bounds = new n();
	
	
	public final void paint(j g) {
		track.setMirrored(mirrored);
		l p = getCamera();
		n cl = actResource.getBounds();
		// The bounds are rebuilt before every draw from the camera, the c field of the resource
		// bounds and offsetY.
		bounds.c(p.a-cl.c/2,p.b-offsetY);
		bounds.d(cl.c, offsetY);
		
		track.paint(g , getCamera(), frame);
		if ( isPartA() ) {
			track.paintTrack(g, getCamera(), frame, 0);
		}
		if ( isPartB() ) {
			track.paintTrack(g, getCamera(), frame, 1);
		}
		if ( isPartC() ) {
			track.paintTrack(g, getCamera(), frame, 2);
		}
		
		lastFrame = frame;
		if ( isAutoPlay() ) {
			frame++;
		}
		if ( track.isLooping() ) {
			// Frames run from 0 to getLength inclusive; for a length-10 track, after frame 10 a
			// looping track wraps to 0 and any other track stays on 10.
			if ( frame > track.getLength() ) {
				frame =0;
			}
		} else {
			if ( frame > track.getLength() ) {
				frame = track.getLength();
			}
		}
		
	}
	
	public void render(j g) {
		paint(g);
	}
	
	
	
	
	// 从资源中取得轨道集合
	@Override
	public final void selectActionSet(int partId) {
		trackSet = actResource.getExtra();
	}
	
	@Override
	public final void selectAction( int actionId) {
		trackIndex = actionId;
		track = trackSet.getTrack(actionId);
		
	}
	public final boolean isFinished() {
		// True once the final frame has been painted, since lastFrame holds the frame drawn most
		// recently.
		return lastFrame == track.getLength();
	}
}

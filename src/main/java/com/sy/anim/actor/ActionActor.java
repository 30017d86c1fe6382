package com.sy.anim.actor;

import javax.microedition.b.j;
import javax.microedition.b.l;
import javax.microedition.b.n;

/**
 * Plays an action's frames on each draw call, advancing by per-frame delay plus extraFrameDelay ticks,
 * and handles hold, delay and blink timers.
 */
public abstract class ActionActor extends ActorBase {

	private ActionFrames currentAction;
	private ActionSet actionSet;
	protected FrameData frameData;

	private int frameIndex;

	/**上次记录的帧索引*/
	private int previousFrameIndex			= 0;
	
	/**每帧附加的滞留时间*/
	private int extraFrameDelay			= 0;
	
	/**播放完成标志*/
	private boolean loopEnded	= false;
	
	/**帧计数器*/
	private int tickCount	= 0;
	private byte subTick = 0;
	/**停滞标志*/
	private boolean hold= false;

	/**当前动作的最后一帧索引*/
	private int lastFrame;

	/**特殊停滞计数器*/
	private short holdTimer		= 0;
	
	/**延时播放计数器*/
	private int delayTimer		= 0;
	
	/**闪烁时间计数器*/
	private int blinkTimer		= 0;
	
	/**闪烁间隔*/
	private byte blinkInterval;
	
	/**重复播放标志*/
	private boolean loopFlag= true;
	
	private boolean activeFlag = true;
	
	/**暂停标志*/
	private boolean pausedFlag	= false;
	
	/**当前动作ID*/
	private byte actionIndex		= -1;
	
	/**当前动作组ID*/
	private int actionSetIndex		= -1;
	
	/**
	 * Clamps no into 0..count-1. An action with no frames keeps the previous currentAction, but
	 * actionIndex still changes.
	 */
	private void setAction(int no, boolean forceUpdate) {
		if ((no == actionIndex) && !forceUpdate) {
			return;
		}
		if (no > actionSet.getActionCount()-1) {
			no = actionSet.getActionCount()-1;
		}
		actionIndex = (byte) (no < 0 ? 0 : no);
		if (actionSet.getAction(actionIndex).getFrameCount() > 0) {
			currentAction = actionSet.getAction(actionIndex);
			// 分两种情况来判断是不是重新播放该动作
			if ((frameIndex > currentAction.getFrameCount() - 1) || (frameIndex < 0)) {
				frameIndex = 0;
			}
		}
		if (currentAction != null && getFrameCount() > 0) {
			lastFrame = getFrameCount() - 1;
		}
	}

	private int getFrameCount()
	{
		return (currentAction != null ) ? currentAction.getFrameCount() : 0;
	}
		
	public final void draw(j g, int x, int y)
	{
		if (previousFrameIndex != frameIndex)
		{
			previousFrameIndex = frameIndex;
		}
		if (currentAction != null && getFrameCount() > 0 && isVisible())
		{
			// Wraps to 0 once frameIndex has been pushed past lastFrame by the increment below.
			if(frameIndex > lastFrame) {
				frameIndex = 0;
			}

			int frameID = currentAction.getFrameId(frameIndex);
			if (mirrored) {
				// Mirrored drawing copies the frame on every draw, so changes to the copy never
				// reach the shared cached frame.
				frameData = actResource.getFrameData(frameID).copy();
			} else {
				frameData = actResource.getFrameData(frameID);
			}
			
			if (frameData != null) {
				frameData.drawAll(g,new l(x,y));
				if (showPartA) {
					frameData.drawParts(g, x, y, 0);
				}
				if (showPartB) {
					frameData.drawParts(g, x, y, 1);
				}
				if (showPartC) {
					frameData.drawParts(g, x, y, 2);
				}
			}
			
			// The hit box always uses frame 0's body bounds and not the current frame's. With a
			// width of 40 and x=100, it spans x 80..120 and covers the hitBoxOffsetY rows just
			// above y.
			n box0 = actResource.getFrameData(0).getBounds();
			hitBox.c(x-box0.c/2, y-hitBoxOffsetY);
			hitBox.d(box0.c, hitBoxOffsetY);
			
			if (showHitBox) {
				g.a(0x00ff00);
				g.a(hitBox);
				g.a(0xff0000);
				g.b(x,y,1,1);
			}
			
			if (isAutoPlay()) {
				loopEnded = false;
				// A frame stays up for delay+extraFrameDelay+1 draws, because subTick is counted after
				// the comparison. loopEnded is true only on the draw that leaves the last frame.
				if (subTick >= (currentAction.getFrameDelay(frameIndex) + extraFrameDelay)) {
					subTick = 0;
					if (frameIndex == lastFrame) {
						loopEnded = true;
						pausedFlag = false;
					}
					frameIndex++;
				}
				subTick++;
			}
			
			if (hold) {
				// Autoplay resumes only when holdTimer reaches exactly 0. Starting it at 0 or
				// below never releases the hold.
				holdTimer--;
				if (holdTimer == 0) {
					enableAutoPlay();
					hold = false;
				}
			}
		}
		
		if(delayTimer > 0)
			delayTimer--;
		
		if(blinkTimer > 0) {
			blinkTimer--;
			// setVisible resets blinkInterval to 0, so this modulo can divide by zero.
			if(blinkTimer % blinkInterval == 0) {
				setVisible(true);
			} else {
				setVisible(false);
			}
			
			if(blinkTimer <= 0) {
				setVisible(true);
			}
		}
	}

	@Override
	public final void setVisible(boolean visible)
	{
		super.setVisible(visible);
		blinkInterval = 0;
		blinkTimer = 0*blinkInterval;
	}
	
	@Override
	public final void selectActionSet(int index)
	{
		// Does nothing until a resource with at least one action set is loaded.
		if (actResource == null || actResource.getActionSet(0) == null) {
			return;
		}
		pausedFlag = false;
		// Reselecting the same set of the same resource keeps the current action and frame. Switching
		// sets or resources forces setAction so actionIndex is clamped against the new set.
		if (actionSetIndex != index || actionSet != actResource.getActionSet(actionSetIndex)) {
			if (index > actResource.getActionSetCount()-1) {
				index = actResource.getActionSetCount()-1;
			}
			actionSetIndex = (index < 0) ? 0 : index;
			actionSet = actResource.getActionSet(actionSetIndex);
			setAction(actionIndex, true);
			//帧数据不能为空
			frameData = actResource.getFrameData(0);
		}
	}
	
	/**为true时绘制镜像后的帧*/
	private boolean mirrored=false;
	/**
	 * 设置动作
	 * @param actionIndex 动作的ID
	 */
	@Override
	public final void selectAction(int actionIndex)
	{
		pausedFlag = false;
		if (actResource.isLoaded()) {
			setAction(actionIndex, false);
		}
	}
	
	public final FrameData getFrame()
	{
		return frameData;
	}
}

/*
 * Scene2d actor that runs a Spine skeleton animation: act advances and applies the animation state
 * and recomputes world transforms, and draw renders the skeleton at the actor's position.
 */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonRenderer;

public final class IntroAnimationGroup extends Actor {
	private SkeletonRenderer renderer;
	private Skeleton skeleton;
	private AnimationState animationState;
	
	/**
	 * Leaves renderer, skeleton and animationState null, so act and draw need the three-argument
	 * constructor.
	 */
	public IntroAnimationGroup() {
		super();
	}
	
	public IntroAnimationGroup(SkeletonRenderer renderer,Skeleton skeleton, AnimationState animationState) {
		this.renderer = renderer;
		this.skeleton = skeleton;
		this.animationState = animationState;
	}

	public final void act(float delta) {
        animationState.update(delta);
        animationState.apply(skeleton);
        skeleton.updateWorldTransform();
		super.act(delta);
	}

	public final void draw(Batch batch, float parentAlpha) {
		Color skeletonColor = skeleton.getColor();
		float oldAlpha = skeletonColor.a;
		// Parent alpha is folded in only for this draw; restoring oldAlpha afterwards keeps it
		// from compounding frame after frame.
		skeleton.getColor().a *= parentAlpha;		
        skeleton.setPosition(getX(),getY());
		this.renderer.draw(batch,skeleton);
		skeletonColor.a = oldAlpha;
	}

}

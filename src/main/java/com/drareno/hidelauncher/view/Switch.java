/*
 * A toggle drawn as a thin horizontal track with a square thumb on top, both built in code inside
 * a FrameLayout. showOn and showOff set a final state instantly by swapping the drawables, moving
 * the thumb by gravity and clearing its translation. animateToOn and animateToOff instead slide
 * the thumb across with translationX, together with an inflated animator. They then hand the end
 * of the animation to a listener object built with this switch.
 */
package com.drareno.hidelauncher.view;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.drareno.hidelauncher.R;
import com.drareno.hidelauncher.util.DensityUtil;

public class Switch extends FrameLayout {

	View track;
	View thumb;
	AnimatorSet toggleAnimator;

	public Switch(Context context) {
		this(context, null);
	}

	public Switch(Context context, AttributeSet attrs) {
		super(context, attrs);

		track = new View(context);
		track.setBackgroundResource(R.drawable.track);
		// The track height of 6 is raw pixels, not dp, while each side margin is 10dp.
		LayoutParams trackParams = new LayoutParams(LayoutParams.MATCH_PARENT, 6);
		trackParams.setMargins(DensityUtil.dpToPx(context, 10), 0, DensityUtil.dpToPx(context, 10), 0);
		trackParams.gravity = Gravity.CENTER_VERTICAL;
		addView(track, trackParams);

		thumb = new View(context);
		thumb.setBackgroundResource(R.drawable.thumb_off);
		// The thumb is square, with a side of the XML layout_height minus 5dp. For example, 40 px
		// tall with 5dp = 10 px gives a 30 × 30 px thumb. Without a fixed height it wraps its drawable.
		final TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.layout_height});
		LayoutParams thumbParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// An absent attribute yields WRAP_CONTENT, and match_parent also comes back non-positive,
		// so both fall back to a thumb that wraps its drawable.
		int height = a.getLayoutDimension(0, ViewGroup.LayoutParams.WRAP_CONTENT);
		a.recycle();
		thumbParams.width = height > 0 ? height - DensityUtil.dpToPx(context, 5) : ViewGroup.LayoutParams.WRAP_CONTENT;
		thumbParams.height = thumbParams.width;
		thumbParams.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
		addView(thumb, thumbParams);

		// This instance is inflated once and reused by every animateToOff call, while animateToOn
		// inflates a fresh copy each time.
		toggleAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.to_123px); 
		toggleAnimator.setTarget(thumb);
	}

	public void showOn() {
		track.setBackgroundResource(R.drawable.track_on);
		thumb.setBackgroundResource(R.drawable.thumb_on);
		LayoutParams thumbParams = (LayoutParams) thumb.getLayoutParams();
		thumbParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
		thumb.setLayoutParams(thumbParams);
		// The translation is cleared because gravity now places the thumb at its end; a leftover
		// offset from a slide would push it past that end.
		thumb.setTranslationX(0);
	}

	public void showOff() {
		track.setBackgroundResource(R.drawable.track);
		thumb.setBackgroundResource(R.drawable.thumb_off);
		LayoutParams thumbParams = (LayoutParams) thumb.getLayoutParams();
		thumbParams.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
		thumb.setLayoutParams(thumbParams);
		thumb.setTranslationX(0);
	}

	public void animateToOn() {
		final AnimatorSet set = new AnimatorSet();

		AnimatorSet toOn = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.to_123px); 
		toOn.setTarget(thumb);

		// The distance is the free space beside the thumb; for example, a 120 px switch with a 30
		// px thumb slides it 90 px. Before layout both widths are 0, so the thumb does not move.
		ObjectAnimator slideThumbAnimator = ObjectAnimator.ofFloat(thumb, "translationX", getWidth() - thumb.getWidth()).setDuration(280);

		set.play(toOn);
		// Neither animator is chained with with or after, so both start together when the set
		// starts.
		set.play(slideThumbAnimator);
		set.addListener(new SwitchOnAnimatorListener(this));
		set.start();
	}

	public void animateToOff() {
		final AnimatorSet set = new AnimatorSet();

		// Negative offset slides the thumb leftward from the right end to the left one.
		ObjectAnimator slideThumbAnimator = ObjectAnimator.ofFloat(thumb, "translationX", thumb.getWidth() - getWidth()).setDuration(280);

		// This is the shared animator from the constructor, not a fresh copy.
		set.play(toggleAnimator);
		set.play(slideThumbAnimator);
		set.addListener(new SwitchOffAnimatorListener(this));
		set.start();
	}

}

/*
 * Draws a white circle that grows from the centre while progress climbs to 50, then switches for
 * good to a resting look: a filled circle with a translucent halo around it. When the growth ends,
 * the attached image scales up from zero, and only after that are touches handled. A touch turns
 * the circle red and the image white until release. The progress value is driven by the
 * BubbleAnimationListener timer started in startRipple.
 */
package com.drareno.hidelauncher.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.drareno.hidelauncher.R;

public class Bubble extends RelativeLayout {

	Paint paint = new Paint();
	int color = Color.WHITE;
	boolean expanding = true;
	long progress = 0;
	boolean pressed;
	ImageView image;
	
	public Bubble(Context context) {
		super(context, null);
	}

	public Bubble(Context context, AttributeSet s) {
		super(context, s);
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.WHITE);
	}

	public void startRipple() {
		TimeAnimator animator = new TimeAnimator();
		animator.setTimeListener(new BubbleAnimationListener(this));
		animator.start();
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (expanding) {
			paint.setColor(Color.WHITE);
			paint.setAlpha(255);
			canvas.translate(canvas.getWidth() / 2, canvas.getHeight() / 2);
			// The arithmetic is integer and long, with the multiply done before the divide; for
			// example, width 200 and progress 25 gives 50 * 25 / 50 = 25 px, reaching the full
			// width/4 at progress 50.
			canvas.drawCircle(0, 0, (canvas.getWidth() / 4) * progress / 50, paint);
			canvas.translate(-canvas.getWidth() / 2, -canvas.getHeight() / 2);

			// The flag flips only once, so the image scale-up is started a single time.
			if (progress >= 50) {
				expanding = false;

				AnimatorSet set = new AnimatorSet();
				set.playTogether(
						ObjectAnimator.ofFloat(image, "scaleX", 1),
						ObjectAnimator.ofFloat(image, "scaleY", 1)
				);
				set.setDuration(500);
				set.start();
			}
		} else {
			paint.setColor(Color.WHITE);
			// While pressed the halo is pinned at 10 px wide with alpha 100 - 20 = 80; otherwise
			// it follows progress, so progress 30 gives a 30 px halo at alpha 40.
			final long range = pressed ? 10 : progress;
			paint.setAlpha((int)(100 - range * 2));
			canvas.translate(canvas.getWidth() / 2, canvas.getHeight() / 2);
			long radius = canvas.getWidth() / 4;
			canvas.drawCircle(0, 0, radius + range, paint);
			// The inner circle is painted over the halo in the current colour, which is white or
			// red while pressed.
			paint.setColor(color);
			paint.setAlpha(255);
			canvas.drawCircle(0, 0, canvas.getWidth() / 4, paint);
			canvas.translate(-canvas.getWidth() / 2, -canvas.getHeight() / 2);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!expanding) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (image != null) {
					image.setColorFilter(Color.WHITE);
				}
				color = getResources().getColor(R.color.main_red);
				pressed = true;
				break;

			case MotionEvent.ACTION_UP:
				performClick();
				// falls through: releasing also clears the pressed state
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_OUTSIDE:
				if (image != null) {
					image.setColorFilter(getResources().getColor(R.color.main_blue));
				}
				color = Color.WHITE;
				pressed = false;
				break;
				
			default:
				break;
			}
		} else {
			// Returning false during the growth phase leaves the touch unconsumed, so it goes to
			// other views.
			return false;
		}
		return true;
	}

	public void setImage(ImageView image) {
		this.image = image;
		// The image starts at zero scale so it stays hidden until the growth phase ends and
		// animates it back to 1.
		image.setScaleX(0);
		image.setScaleY(0);
	}
}

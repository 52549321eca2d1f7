package com.drareno.hidelauncher.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/**
 * Faint bubbles rising behind the intro. They move only while running is set (IntroActivity sets it
 * while resumed).
 */
public class BubbleBackground extends View {

	public boolean running;
	final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	final Random random = new Random();
	final float[] x = new float[12], y = new float[12], radius = new float[12];

	public BubbleBackground(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.WHITE);
		paint.setAlpha(40);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = Math.max(getWidth(), 1), height = Math.max(getHeight(), 1);
		for (int i = 0; i < x.length; i++) {
			// A bubble that has left the top starts again below the bottom edge.
			if (y[i] + radius[i] <= 0) {
				radius[i] = width / 40f * (1 + random.nextInt(3));
				x[i] = random.nextInt(width);
				y[i] = height + radius[i] + random.nextInt(height);
			}
			canvas.drawCircle(x[i], y[i], radius[i], paint);
			if (running)
				y[i] -= radius[i] / 10;
		}
		postInvalidateOnAnimation();
	}
}

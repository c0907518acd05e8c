/*
 * Draws a circular progress indicator: a full track ring, an arc over it that sweeps
 * progress/maxValue of a full turn from the top, and a centred label. Every setter stores its
 * value in a field or a Paint and calls invalidate, so onDraw repaints from the current state and
 * the setters can be called in any order. addPercentRing is a factory: it builds a ring, adds it
 * to a FrameLayout and styles it as a 0 to 100 percent indicator.
 */
package com.video.photo_editor.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/** A ring that fills with the progress, with prefix + text + suffix in its middle. */
public class CircleProgressBar extends View {
	/**
	 * Separate paints let the track, the arc and the label each have their own colour and stroke
	 * width.
	 */
	private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Reused by every onDraw instead of being allocated on each frame.
	 */
	private final RectF oval = new RectF();
	/**
	 * The divisor of the sweep angle, so it must not be zero. With the default of 100, progress
	 * reads as a percentage.
	 */
	private float maxValue = 100;
	private float progress = 0;
	private String prefix = "";
	private String text = "";
	private String suffix = "";

	public CircleProgressBar(Context context) {
		super(context);
		// Stroke style draws rings, not filled discs.
		backgroundPaint.setStyle(Paint.Style.STROKE);
		backgroundPaint.setColor(Color.LTGRAY);
		progressPaint.setStyle(Paint.Style.STROKE);
		progressPaint.setColor(Color.RED);
		// With centre alignment, the x given to drawText is the middle of the text, not its left
		// edge.
		textPaint.setTextAlign(Paint.Align.CENTER);
	}

	/** A percent ring, centred in layoutRoot, in the colours of the download screens. */
	public static CircleProgressBar addPercentRing(Context context, FrameLayout layoutRoot, int witdhScreen) {
		CircleProgressBar circleProgressBar = new CircleProgressBar(context);
		// The ring is 20% of the screen width, and its stroke and text scale with it. For example,
		// a width of 1080 gives a 216 px ring, a stroke of 6 and text size 43.
		int size_progress_bar=(int)(witdhScreen*0.2);
		FrameLayout.LayoutParams param=new FrameLayout.LayoutParams(size_progress_bar,size_progress_bar);
		param.gravity= Gravity.CENTER;
		circleProgressBar.setLayoutParams(param);
		layoutRoot.addView(circleProgressBar);
		circleProgressBar.setProgressColor(Color.parseColor("#fa384f"));
		circleProgressBar.setBackgroundColor(Color.parseColor("#d3d3d3"));
		circleProgressBar.setMaxValue(100.0F);
		circleProgressBar.setProgress(0.0F);
		circleProgressBar.setSuffix("%");
		circleProgressBar.setStrokeWidth(witdhScreen / 160);
		circleProgressBar.setBackgroundWidth(witdhScreen  / 160);
		circleProgressBar.setPrefix("");
		circleProgressBar.setTextColor(Color.parseColor("#fa384f"));
		circleProgressBar.setTextSize(witdhScreen / 25);
		return circleProgressBar;
	}

	public void setProgressColor(int color) {
		progressPaint.setColor(color);
		invalidate();
	}

	/** the colour of the ring's track */
	@Override
	public void setBackgroundColor(int color) {
		// super is not called, so the View gets no background fill. Only the track paint changes.
		backgroundPaint.setColor(color);
		invalidate();
	}

	public void setMaxValue(float maxValue) {
		this.maxValue = maxValue;
		invalidate();
	}

	public void setProgress(float progress) {
		this.progress = progress;
		invalidate();
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
		invalidate();
	}

	public void setText(String text) {
		this.text = text;
		invalidate();
	}

	public void setSuffix(String suffix) {
		this.suffix = suffix;
		invalidate();
	}

	public void setStrokeWidth(float width) {
		progressPaint.setStrokeWidth(width);
		invalidate();
	}

	public void setBackgroundWidth(float width) {
		backgroundPaint.setStrokeWidth(width);
		invalidate();
	}

	public void setTextColor(int color) {
		textPaint.setColor(color);
		invalidate();
	}

	public void setTextSize(float size) {
		textPaint.setTextSize(size);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The stroke is centred on its path, so the oval is inset by half the thicker stroke to
		// keep the ring inside the view. For example, a 216 px view with a stroke of 6 gives an
		// oval from 3 to 213.
		float inset = Math.max(progressPaint.getStrokeWidth(), backgroundPaint.getStrokeWidth()) / 2;
		oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
		canvas.drawArc(oval, 0, 360, false, backgroundPaint);
		// A start angle of -90 is twelve o'clock. The sweep is proportional: progress 25 of 100
		// sweeps 90 degrees clockwise.
		canvas.drawArc(oval, -90, 360 * progress / maxValue, false, progressPaint);
		// ascent is negative, so subtracting half of (descent + ascent) moves the baseline down
		// and centres the glyphs vertically on the middle of the view.
		float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
		// addPercentRing never calls setText, so until a caller does, the ring shows only "%".
		canvas.drawText(prefix + text + suffix, getWidth() / 2f, y, textPaint);
	}
}

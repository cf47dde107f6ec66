package com.fendaria.follow.v2.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.format.DateUtils;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.fendaria.follow.region5.mmol.R;
import com.fendaria.follow.v2.lookup.EgvLookup;
import com.fendaria.follow.v2.model.EgvReading;
import com.fendaria.follow.v2.util.Clock;

import java.util.List;

/**
 * Draws the trend graph once the graph view has its size: one dot per reading of the last
 * graphHours hours, time running left to right up to now, glucose from 40 at the bottom to 400
 * mg/dL at the top. The drawing is a bitmap set on the graph view; the listener removes itself
 * after drawing, since refreshTrendViews adds a new one on every refresh.
 */
final class GraphLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	private static final int HIGHEST_EGV = 400;

	private final Context context;
	private final TrendScreenActivity activity;
	private final ImageView graphView;

	GraphLayoutListener(Context context, TrendScreenActivity activity) {
		this.context = context;
		this.activity = activity;
		this.graphView = activity.graphView;
	}

	@Override
	public void onGlobalLayout() {
		int width = graphView.getWidth();
		int height = graphView.getHeight();
		// Not laid out yet; wait for the next layout pass.
		if (width <= 0 || height <= 0) {
			return;
		}
		graphView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.WHITE);

		float radius = 3 * context.getResources().getDisplayMetrics().density;
		Paint axis = new Paint();
		axis.setColor(Color.LTGRAY);
		axis.setStrokeWidth(radius / 2);
		// One line for each hour
		for (int hour = 1; hour < activity.graphHours; hour++) {
			float x = width * hour / (float) activity.graphHours;
			canvas.drawLine(x, 0, x, height, axis);
		}

		Paint dot = new Paint(Paint.ANTI_ALIAS_FLAG);
		dot.setColor(context.getResources().getColor(R.color.dex_glucose_black));
		long end = Clock.now();
		long span = activity.graphHours * DateUtils.HOUR_IN_MILLIS;
		List<EgvReading> readings = activity.readings;
		for (EgvReading reading : readings) {
			long age = end - reading.getTimestamp();
			if (age < 0 || age > span) {
				continue;
			}
			int value = Math.max(EgvLookup.LOWEST_EGV, Math.min(HIGHEST_EGV, reading.getValue()));
			float x = width - width * age / (float) span;
			float y = height - height * (value - EgvLookup.LOWEST_EGV) / (float) (HIGHEST_EGV - EgvLookup.LOWEST_EGV);
			canvas.drawCircle(x, y, radius, dot);
		}
		graphView.setImageBitmap(bitmap);
	}
}

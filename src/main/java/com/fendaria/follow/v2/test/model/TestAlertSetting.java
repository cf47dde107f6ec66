package com.fendaria.follow.v2.test.model;

import android.content.Context;
import android.text.format.DateUtils;

import com.fendaria.follow.region5.mmol.R;
import com.fendaria.follow.v2.test.api.model.enums.AlertType;
import com.fendaria.follow.v2.util.Clock;
import com.fendaria.follow.v2.util.Units;

import java.time.Duration;

/**
 * An alert of one type (the client's AlertType ordinal) with the reading that raised it: mg/dL
 * and the app time it was taken.
 */
public class TestAlertSetting
{
	private final AlertType alertType;
	private final int mgdl;
	private final long readingTime;

	private TestAlertSetting(AlertType alertType, int mgdl, long readingTime)
	{
		this.alertType = alertType;
		this.mgdl = mgdl;
		this.readingTime = readingTime;
	}

	/**
	 * @param timeAgo how long before now the reading was taken, as an ISO 8601 duration such as
	 *                "PT15M"; anything else throws DateTimeParseException. An alert type that is
	 *                no AlertType ordinal throws too.
	 */
	public static TestAlertSetting createAlert(int alertType, int mgdl, String timeAgo)
	{
		return new TestAlertSetting(AlertType.values()[alertType], mgdl, Clock.now() - Duration.parse(timeAgo).toMillis());
	}

	/**
	 * The alert as a screen shows it: type, value in the app's units and how long ago, e.g.
	 * "High: 11.8 mmol/L, 15 minutes ago".
	 */
	public String describe(Context context)
	{
		int minutes = (int) (Math.max(0L, Clock.now() - readingTime) / DateUtils.MINUTE_IN_MILLIS);
		return alertType + ": " + Units.formatGlucose(mgdl) + " " + Units.getUnitsLabel() + ", "
				+ context.getString(R.string.t_time_ago, context.getResources().getQuantityString(R.plurals.minutes, minutes, minutes));
	}
}

package com.fendaria.follow.v2.test.model;

import com.fendaria.follow.v2.util.Clock;

import java.time.Duration;

/**
 * An alert of one type (the client's AlertType ordinal) with the reading that raised it: mg/dL
 * and the app time it was taken.
 */
public class TestAlertSetting
{
	private final int alertType;
	private final int mgdl;
	private final long readingTime;

	private TestAlertSetting(int alertType, int mgdl, long readingTime)
	{
		this.alertType = alertType;
		this.mgdl = mgdl;
		this.readingTime = readingTime;
	}

	/**
	 * @param timeAgo how long before now the reading was taken, as an ISO 8601 duration such as
	 *                "PT15M"; anything else throws DateTimeParseException.
	 */
	public static TestAlertSetting createAlert(int alertType, int mgdl, String timeAgo)
	{
		return new TestAlertSetting(alertType, mgdl, Clock.now() - Duration.parse(timeAgo).toMillis());
	}
}

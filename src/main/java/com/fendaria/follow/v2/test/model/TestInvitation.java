package com.fendaria.follow.v2.test.model;

import com.fendaria.follow.v2.model.FollowedUser;

import java.util.ArrayList;
import java.util.List;

/**
 * An invitation made up by the test hooks and cached in the controller like one read from the
 * server. It has no invitation id of its own, and carries the alerts set on it.
 */
public class TestInvitation extends FollowedUser
{
	private final List<TestAlertSetting> alerts = new ArrayList<TestAlertSetting>();

	public TestInvitation()
	{
		super(null);
	}

	public void setAlert(TestAlertSetting alert)
	{
		alerts.add(alert);
	}

	public List<TestAlertSetting> getAlerts()
	{
		return alerts;
	}
}

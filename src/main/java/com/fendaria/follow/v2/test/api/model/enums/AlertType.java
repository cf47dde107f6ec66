package com.fendaria.follow.v2.test.api.model.enums;

/**
 * This enumeration must exactly match AlertType needed for Trend Screen
 */
public enum AlertType
{
	/**
	 * The ordinal is sent as the alert type number (None 0, High 1, Low 2, UrgentLow 3, NoData 4).
	 * Reordering these constants changes what is sent.
	 */
	None,
	High,
	Low,
	UrgentLow,
	NoData,
}

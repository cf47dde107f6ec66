/*
 * Shares one default Gson instance so every caller serializes JSON the same way.
 */
package com.fendaria.follow.v2.test.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GSONHolder
{
	private static final Gson gson = new GsonBuilder().create();

	public static Gson getGSON()
	{
		return gson;
	}
}

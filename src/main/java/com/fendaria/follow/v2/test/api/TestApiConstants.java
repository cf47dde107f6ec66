/*
 * Holds the fixed TCP port that the test client connects to.
 */
package com.fendaria.follow.v2.test.api;

public class TestApiConstants
{
	private TestApiConstants(){}

	public static final int TEST_PORT = 4348;
}

/*
 * Unchecked error the client raises for bad replies or exhausted retries.
 */
package com.fendaria.follow.v2.test.client;

public class TestClientException extends RuntimeException
{
	TestClientException(String message)
	{
		super(message);
	}
}

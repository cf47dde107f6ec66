/*
 * Carries a request type and a JSON payload, and stamps each instance with a number from a
 * synchronized static counter. The varargs constructor encodes its strings as a JSON array, and
 * the single-argument form sends an empty payload.
 */
package com.fendaria.follow.v2.test.api;

public class TestRequest
{
	private static long s_sequenceNumber = 0;
	private final long sequenceNumber = getNextSequenceNumber();
	private final TestRequestType request;
	private final String payload;

	public TestRequest(TestRequestType request)
	{
		this.request = request;
		this.payload = "";
	}

	public TestRequest(TestRequestType request, String... payload)
	{
		this.request = request;
		this.payload = GSONHolder.getGSON().toJson(payload);
	}

	/** Returns a number that is distinct for each request created in sequence */
	private synchronized static long getNextSequenceNumber()
	{
		return ++s_sequenceNumber;
	}

	public long getSequenceNumber()
	{
		return sequenceNumber;
	}

	public TestRequestType getRequest()
	{
		return request;
	}

	public String getPayload()
	{
		return payload;
	}
}

package com.fendaria.follow.v2.test.api;

/**
 * The one JSON line sent back for each TestRequest. A failure carries an ExceptionResponse, as
 * JSON, in its payload.
 */
public class TestResponse
{
	public enum TestResult
	{
		Success,
		Failure,
		Duplicate,
	}

	/**
	 * The throwable travels as its text, since Gson cannot rebuild a Throwable on the other side.
	 */
	public static class ExceptionResponse
	{
		private final String message;
		private final String throwable;

		private ExceptionResponse(String message, String throwable)
		{
			this.message = message;
			this.throwable = throwable;
		}

		public String getMessage()
		{
			return message;
		}

		public String getThrowable()
		{
			return throwable;
		}
	}

	private final TestResult result;
	private final String payload;

	private TestResponse(TestResult result, String payload)
	{
		this.result = result;
		this.payload = payload;
	}

	public static TestResponse success(String payload)
	{
		return new TestResponse(TestResult.Success, payload);
	}

	public static TestResponse failure(String message, Throwable throwable)
	{
		ExceptionResponse exceptionResponse = new ExceptionResponse(message, String.valueOf(throwable));
		return new TestResponse(TestResult.Failure, GSONHolder.getGSON().toJson(exceptionResponse));
	}

	/**
	 * The request was already handled; nothing was run again.
	 */
	public static TestResponse duplicate()
	{
		return new TestResponse(TestResult.Duplicate, "");
	}

	public TestResult getResult()
	{
		return result;
	}

	public String getPayload()
	{
		return payload;
	}
}

/*
 * Contract for handling one test request and producing its response.
 */
package com.fendaria.follow.v2.test.api;

public interface TestDispatcher
{
	TestResponse dispatch(TestRequest request);
}

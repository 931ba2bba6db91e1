package com.pingan.core.manifest.http;

/**
 * Receives the result of a queued request. The listener object also takes part in HttpRequest
 * equality.
 */
public interface HttpListener{
	/**
	 * Called with the response of a request.
	 * @param response the response
	 */
	void onResponse(HttpResponse response);
}

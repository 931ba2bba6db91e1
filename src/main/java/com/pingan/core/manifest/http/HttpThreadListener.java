/*
 * Per-group callbacks HttpConnector gives its worker threads.
 */
package com.pingan.core.manifest.http;

interface HttpThreadListener {
	HttpRequest nextRequest();
	void waitThread(HttpThread thread);
	void finishRequest(HttpRequest request);
}

/*
 * Marker interface with no methods; PaHttpResponse implements it.
 */
package com.fenralia.http.response;

public interface IPaHttpResponse {
}

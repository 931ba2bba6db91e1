/*
 * Declares an empty class with no state and no behavior.
 */
package com.fenralia.http.response;

public class PaDownloadCall {
}

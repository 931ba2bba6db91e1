/*
 * Declares a public constants class that has no members at all.
 */
package com.fenralia.sns.config;

public class Constants {
}

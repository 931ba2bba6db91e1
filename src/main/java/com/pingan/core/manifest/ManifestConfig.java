/*
 * Declares a public class with no declared members.
 */
package com.pingan.core.manifest;

public class ManifestConfig {
}

// Stand-in for the OCFT speech SDK's voiceprint request type; the constant name is sent to the server (no real SDK here).
package com.pingan.ocft.speechrecognizer;

public enum SpeechType {
    register, verify
}

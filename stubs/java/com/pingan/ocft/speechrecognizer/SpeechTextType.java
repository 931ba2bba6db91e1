// Stand-in for the OCFT speech SDK's kinds of text the user reads aloud (no real SDK here).
package com.pingan.ocft.speechrecognizer;

public enum SpeechTextType {
    AnyText, FixedText, FixedNumber, RandomNumber
}

package com.baidu.tts.client;

/**
 * Stand-in for Baidu TTS's SpeechError: the error a speech callback is told of (the app reads
 * nothing from it).
 */
public class SpeechError {
}

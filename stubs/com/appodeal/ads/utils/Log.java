// Stand-in for the Appodeal ad SDK.
package com.appodeal.ads.utils;

/**
 * Only the none level is defined here, while the SDK's LogLevel also has other levels.
 */
public class Log {

    public enum LogLevel { none }
}

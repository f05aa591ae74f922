/*
 * Switches trace logging for the whole process through one static flag: setDebugMode sets it and
 * both logTrace forms check it on every call, writing at debug level under one shared tag only
 * while it is on.
 */
package com.melvaren.btp;

import android.util.Log;


/**
 * Trace output of the layout classes, written to android.util.Log only while debug mode is on.
 */
public class DebugLog
{
    private static final String TAG = "btp";

    private static boolean debugMode = false;

    public static void setDebugMode(boolean debugMode)
    {
        DebugLog.debugMode = debugMode;
    }

    /**
     * Logs the class and method that called it.
     */
    public static void logTrace()
    {
        if (debugMode)
        {
            // Index 1 is the method that called logTrace, since index 0 of a fresh Throwable's
            // stack is logTrace itself.
            StackTraceElement caller = new Throwable().getStackTrace()[1];

            Log.d(TAG, caller.getClassName() + "." + caller.getMethodName());
        }
    }

    public static void logTrace(String message)
    {
        if (debugMode)
        {
            Log.d(TAG, message);
        }
    }
}

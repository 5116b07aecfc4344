package cn.uc.paysdk.common.utils;

/**
 * Stand-in for the pay SDK's debug switches.
 */
public class DebugFlags {

    /** Whether the next device report carries a trace. */
    public static boolean traceEnabled;
}

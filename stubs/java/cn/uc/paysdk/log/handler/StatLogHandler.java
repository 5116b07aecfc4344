package cn.uc.paysdk.log.handler;

import cn.uc.paysdk.log.LogHandler;

/**
 * Stand-in for the pay SDK's upload builder of the stat logs.
 */
public class StatLogHandler extends LogHandler {

    public StatLogHandler() {
        super("stat");
    }
}

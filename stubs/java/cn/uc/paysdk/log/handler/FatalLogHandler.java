package cn.uc.paysdk.log.handler;

import cn.uc.paysdk.log.LogHandler;

/**
 * Stand-in for the pay SDK's upload builder of the fatal logs.
 */
public class FatalLogHandler extends LogHandler {

    public FatalLogHandler() {
        super("fatal");
    }
}

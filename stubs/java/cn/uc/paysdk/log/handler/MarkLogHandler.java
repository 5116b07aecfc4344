package cn.uc.paysdk.log.handler;

import cn.uc.paysdk.log.LogHandler;

/**
 * Stand-in for the pay SDK's upload builder of the mark logs.
 */
public class MarkLogHandler extends LogHandler {

    public MarkLogHandler() {
        super("mark");
    }
}

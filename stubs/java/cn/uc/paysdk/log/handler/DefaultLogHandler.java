package cn.uc.paysdk.log.handler;

import cn.uc.paysdk.log.LogHandler;

/**
 * Stand-in for the pay SDK's upload builder of the default logs.
 */
public class DefaultLogHandler extends LogHandler {

    public DefaultLogHandler() {
        super("default");
    }
}

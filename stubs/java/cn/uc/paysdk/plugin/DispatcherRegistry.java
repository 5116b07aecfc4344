package cn.uc.paysdk.plugin;

import cn.uc.paysdk.face.Commands;
import cn.uc.paysdk.face.IDispatcher;

/**
 * Stand-in for the pay SDK's plugin registry. The downloadable plugins are the billing service and
 * are not in this build, so no core dispatcher is ever loaded and every look-up gives null.
 */
public class DispatcherRegistry {

    private static DispatcherRegistry sInstance = new DispatcherRegistry();

    /** The core plugin's dispatcher; it serves every command once loaded. */
    private IDispatcher coreDispatcher;

    public static synchronized DispatcherRegistry getInstance() {
        return sInstance;
    }

    /** Loads the installed plugins again: there are none. */
    public static synchronized void reload() {
        sInstance = new DispatcherRegistry();
    }

    public boolean isLoaded() {
        return coreDispatcher != null;
    }

    public IDispatcher getCoreDispatcher() {
        return coreDispatcher;
    }

    public IDispatcher getDispatcher(Commands command) {
        return coreDispatcher;
    }
}

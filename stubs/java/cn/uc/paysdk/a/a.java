package cn.uc.paysdk.a;

import cn.uc.paysdk.face.Commands;
import cn.uc.paysdk.face.IDispatcher;
import cn.uc.paysdk.plugin.DispatcherRegistry;

/**
 * Stand-in for the pay SDK's short-named dispatcher access: hands on to DispatcherRegistry.
 */
public class a {

    private static final a INSTANCE = new a();

    public static a a() {
        return INSTANCE;
    }

    public IDispatcher a(Commands command) {
        return DispatcherRegistry.getInstance().getDispatcher(command);
    }
}

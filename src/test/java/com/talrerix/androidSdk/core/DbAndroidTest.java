/*
 * Tests DbAndroid, the layer between the game, registered plugs and native. Platform messages go
 * to each plug in the plug manager, and messages to native show up in the cocos2dcpp log. A
 * dynamic proxy acts as the plug and records each call with its arguments. The test config loads
 * no plugin, so pay, login and exit find nobody to answer them.
 */
package com.talrerix.androidSdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.talmezo.bomberfriends.TestGame;
import com.talrerix.androidSdk.utils.XmlLoader;
import com.talrerix.androidSdk.plug.IPlugStrategy;
import com.talrerix.androidSdk.plug.PlugInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DbAndroidTest {

    private final List<String> plugCalls = new ArrayList<>();

    @Before
    public void startGame() throws Exception {
        TestGame.startGame();
    }

    private void registerPlug() {
        IPlugStrategy plug = (IPlugStrategy) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {IPlugStrategy.class}, (proxy, method, args) -> {
                    // Each call is recorded as its name followed by the argument list, e.g.
                    // onExecution[4, level_2, 0], which the tests match as text.
                    plugCalls.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
                    // Methods returning Boolean get false and every other method gets null.
                    return method.getReturnType() == Boolean.class ? Boolean.FALSE : null;
                });
        // The other PlugInfo fields are left empty, because only the strategy is used here.
        DbAndroid.PlugMngr().RegisteredPlug(new PlugInfo(null, "", "", "", plug));
    }

    @Test
    public void platformMessagesReachPlugsActivityAndNative() {
        registerPlug();
        DbAndroid.ReceivePlatformMessage("level_2", PlatformMsgType.GameOver.ordinal());
        shadowOf(Looper.getMainLooper()).idle();
        // The plug sees GameOver as the number 4, followed by the text and 0.
        assertTrue(plugCalls.toString(), plugCalls.contains("onExecution[4, level_2, 0]"));

        DbAndroid.SendPlatformMessage(PlatformMsgType.Login.ordinal(), "uid");
        // Login reaches native as type 22 with its text.
        assertTrue(TestGame.nativeCalls().contains("nativeMessage(22, uid)"));
    }

    @Test
    public void baseActivityRunsItsLifecycleThroughThePlugs() {
        registerPlug();
        Robolectric.buildActivity(DbAndroidBase.class).setup().pause().stop().destroy();
        // Lifecycle callbacks of DbAndroidBase are forwarded to the registered plugs.
        assertTrue(plugCalls.toString(), plugCalls.containsAll(Arrays.asList("onResume", "onDestroy")));
    }

    @Test
    public void configTagsAreFoundInAnyOrder() {
        // The loader reads the asset at this path and finds tags by name, in whatever order they
        // appear.
        XmlLoader config = new XmlLoader(RuntimeEnvironment.getApplication(), "assets/GalrovelConfig.xml");
        assertEquals("zy088", config.GetTagName("ChannelID"));
        assertEquals("2001", config.GetTagName("GameID"));
    }

    @Test
    public void hiddenConfigsLoadNoPluginSoPayFindsNone() {
        List<String> log = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AndroidSdkLog")) {
            log.add(item.msg);
        }
        // Both failure lines must be logged under AndroidSdkLog during startup, one for the plugin
        // config and one for the billing config.
        assertTrue(log.toString(), log.contains("读取Json插件配置失败,检查plugConfig.json"));
        assertTrue(log.toString(), log.contains("解析计费配置失败"));
        assertTrue(DbAndroid.PlugMngr().GetPlugIds().isEmpty());

        List<Object> results = new ArrayList<>();
        DbAndroid.pay("coin_5000", results::add);
        DbAndroid.Login("1", results::add);
        DbAndroid.exitGame(results::add);
        shadowOf(Looper.getMainLooper()).idle();
        // With no plugin, none of the three calls invokes its callback and nothing is sent to
        // native.
        assertEquals(0, results.size());
        assertTrue(TestGame.nativeCalls().stream().noneMatch(c -> c.startsWith("nativeMessage")));
    }
}

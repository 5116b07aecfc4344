/*
 * Writes a reset-UI count, a project text and per-version dex suffix and prefix values through
 * PreferenceStore's static setters, then reads them back. It then checks that clear() returns the
 * getters to their defaults. The store is given SdkConfig.appContext before any call.
 */
package cn.uc.paysdk.prefs;

import static org.junit.Assert.assertEquals;

import cn.uc.paysdk.common.SdkConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferenceStoreTest {

    @Test
    public void storesAndReadsBackPerVersion() {
        SdkConfig.appContext = RuntimeEnvironment.getApplication();
        PreferenceStore.setResetUi(3);
        PreferenceStore.setRexProj("proj");
        PreferenceStore.setDexSuffixMd5("1.2", "s12");
        PreferenceStore.setDexPrefixMd5("1.2", "p12");

        assertEquals(3, PreferenceStore.getResetUi());
        assertEquals("proj", PreferenceStore.getRexProj());
        assertEquals("s12", PreferenceStore.getDexSuffixMd5("1.2"));
        assertEquals("p12", PreferenceStore.getDexPrefixMd5("1.2"));
        // A version never written reads as the empty string, so each value is kept under its own
        // version key.
        assertEquals("", PreferenceStore.getDexSuffixMd5("1.3"));

        PreferenceStore.clear();
        // After clear() the number reads 0 and the text reads empty, the same defaults an
        // unwritten key gives.
        assertEquals(0, PreferenceStore.getResetUi());
        assertEquals("", PreferenceStore.getRexProj());
    }
}

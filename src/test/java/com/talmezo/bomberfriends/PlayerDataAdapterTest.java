/*
 * Tests the cloud-save adapter CloudSaveGame.mDataAdapter against the Cocos2dx shared preferences
 * that hold the game state. getGameState turns those preferences into save bytes. setGameState
 * merges a save's values back in by per-key rules, and resolveConflict merges two saves one after
 * the other. The markers hasLocalVersion and the cloudinfo preferences show whether a merge was
 * accepted.
 */
package com.talmezo.bomberfriends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.talmezo.common.savegame.CloudSaveGame;
import com.talmezo.common.savegame.IPlayerDataAdapter;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayerDataAdapterTest {

    private BomberFriends game;
    private IPlayerDataAdapter adapter;
    private SharedPreferences prefs;

    @Before
    public void startGame() throws Exception {
        game = TestGame.startGame();
        adapter = CloudSaveGame.mDataAdapter;
        prefs = Cocos2dxHelper.getSharedPreferences();
    }

    private static byte[] save(String values) {
        // Wraps key-value JSON text in the version 1 envelope that setGameState accepts, e.g.
        // save("\"a\":1") gives {"version":1,"values":{"a":1}}.
        return ("{\"version\":1,\"values\":{" + values + "}}").getBytes();
    }

    @Test
    public void gameStateGoesToTheCloudAndBack() {
        prefs.edit().putInt("PD5", 3).putString("playerName", "Bob").putBoolean("music", true)
                .putInt("tmpRound", 2).commit();
        byte[] state = adapter.getGameState();
        // Clearing first makes sure the asserted values can only come back from the saved bytes.
        prefs.edit().clear().commit();

        adapter.setGameState(state);
        assertEquals(3, prefs.getInt("PD5", 0));
        assertEquals("Bob", prefs.getString("playerName", null));
        assertTrue(prefs.getBoolean("music", false));
        // tmpRound is expected to be dropped on the way through the save.
        assertFalse(prefs.contains("tmpRound"));
        assertTrue(adapter.hasLocalVersion());
        assertTrue(adapter.hasAtSomePointSuccededInSettingGameStateToSharedPrefs());
    }

    @Test
    public void mergeRulesKeepMaxOrTakeTheCloud() {
        // A save with a wrong version changes nothing, not even the markers.
        adapter.setGameState("{\"version\":0,\"values\":{\"PD5\":9}}".getBytes());
        assertFalse(prefs.contains("PD5"));
        assertFalse(adapter.hasLocalVersion());

        // No local data yet: kept keys come from the cloud, a larger gem total brings the gems.
        prefs.edit().putInt("gggtotamount", 5).commit();
        // The local gem total is 5 against 20 in the save, so the cloud total is larger and gem1
        // comes along with it.
        adapter.setGameState(save("\"PD0\":10,\"playerName\":\"Ann\",\"gggtotamount\":20,\"gem1\":4,"
                + "\"speed\":\"2.5\",\"big\":3000000000"));
        assertEquals(10, prefs.getInt("PD0", 0));
        assertEquals("Ann", prefs.getString("playerName", null));
        assertEquals(20, prefs.getInt("gggtotamount", 0));
        assertEquals(4, prefs.getInt("gem1", 0));
        // Fractional text and numbers beyond int range are stored as floats: "2.5" gives 2.5f and
        // 3000000000 gives 3.0e9f.
        assertEquals(2.5f, prefs.getFloat("speed", 0f), 0f);
        assertEquals(3.0e9f, prefs.getFloat("big", 0f), 0f);

        // Local data now: kept keys stay, counters keep the larger value, gems need a larger total,
        // plain keys take the cloud's value.
        prefs.edit().putInt("PD3", 8).commit();
        // Local data exists after the previous merge. 15 is below the local gem total of 20, so
        // gem1 keeps 4. PD3 keeps 8 over 2, and PD5 takes 6 because it had no local value.
        adapter.setGameState(save("\"PD0\":99,\"playerName\":\"Cloud\",\"PD3\":2,\"PD5\":6,"
                + "\"gggtotamount\":15,\"gem1\":9,\"hag\":1,\"colour\":\"red\""));
        assertEquals(10, prefs.getInt("PD0", 0));
        assertEquals("Ann", prefs.getString("playerName", null));
        assertEquals(8, prefs.getInt("PD3", 0));
        assertEquals(6, prefs.getInt("PD5", 0));
        assertEquals(20, prefs.getInt("gggtotamount", 0));
        assertEquals(4, prefs.getInt("gem1", 0));
        // hag is not written even though the save contains it.
        assertFalse(prefs.contains("hag"));
        assertEquals("red", prefs.getString("colour", null));

        // Conflicts merge local first, then cloud, and give no merged save.
        assertNull(adapter.resolveConflict(save("\"PD5\":12,\"colour\":\"blue\""),
                save("\"PD5\":7,\"colour\":\"green\"")));
        // PD5 ends at 12, the larger of 12 and 7. colour ends green because the cloud side, the
        // second argument, is merged last.
        assertEquals(12, prefs.getInt("PD5", 0));
        assertEquals("green", prefs.getString("colour", null));
        // After these merges the cloudinfo preferences record a local version of 1.
        assertEquals(1, game.getSharedPreferences("cloudinfo", Context.MODE_PRIVATE).getInt("localversion", 0));
    }
}

package com.talmezo.common.savegame;

// Turns the game's data into a cloud save and back; the game supplies it to CloudSaveGame
public interface IPlayerDataAdapter
{
	public boolean hasLocalVersion();

	public boolean hasAtSomePointSuccededInSettingGameStateToSharedPrefs();

	/**
	 * getGameState and setGameState use one byte format: whatever one produces, the other must
	 * accept.
	 */
	public byte[] getGameState();

	public void setGameState(byte[] data);

	// Merges two saves; returns the merged save to upload, or null for none
	public byte[] resolveConflict(byte[] localData, byte[] cloudData);
}

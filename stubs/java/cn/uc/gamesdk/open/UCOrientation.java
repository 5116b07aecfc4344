package cn.uc.gamesdk.open;

/** Stand-in for the UC game SDK's screen orientation of the game. */
public enum UCOrientation {
    PORTRAIT, LANDSCAPE
}

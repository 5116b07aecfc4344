package org.cocos2dx.lib;

/**
 * Stand-in for the cocos2d-x engine's renderer. No frames are drawn; it keeps the frame interval
 * that the game asks for.
 */
public class Cocos2dxRenderer {

    private static long sAnimationInterval = 1000000000L / 60;

    public static void setTargetFPS(int fps) {
        sAnimationInterval = 1000000000L / fps;
    }
}

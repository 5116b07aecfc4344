package cn.uc.gamesdk.exception;

/** Stand-in for the UC game SDK's error for a call made before init. */
public class AliNotInitException extends Exception {
}

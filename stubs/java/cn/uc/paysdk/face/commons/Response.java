package cn.uc.paysdk.face.commons;

/**
 * Stand-in for the pay SDK's success answer; only the plugins (not in this build) fill it.
 */
public class Response {
}

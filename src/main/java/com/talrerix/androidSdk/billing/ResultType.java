package com.talrerix.androidSdk.billing;

/**
 * Outcome of a step. Next means the flow should continue rather than finish.
 */
public enum ResultType {
	Next,//执行下一步
    Success, //成功
    Fail, //失败
}

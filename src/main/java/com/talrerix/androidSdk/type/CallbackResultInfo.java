/*
 * Holds a callback outcome: a ResultType, a status code and a message, set once in the constructor
 * and read through getters, with no setters here.
 */
package com.talrerix.androidSdk.type;

import com.talrerix.androidSdk.billing.ResultType;

/**
 * Dubo android sdk登陆回调信息类
 * 
 * 
 */
public class CallbackResultInfo {
	protected ResultType _loginSuccess;
	protected String _code;
	protected String _msg;

	public CallbackResultInfo(ResultType loginSuccess, String code, String msg) {
		_loginSuccess = loginSuccess;
		_code = code;
		_msg = msg;
	}

	/**
	 * 是否登陆成功
	 * 
	 * @return 登陆结果
	 */
	public ResultType get_loginSuccess() {
		return _loginSuccess;
	}

	/**
	 * 状态码
	 * 
	 * @return 状态码
	 */
	public String get_code() {
		return _code;
	}

	/**
	 * 结果描述
	 * 
	 * @return 结果描述
	 */
	public String get_msg() {
		return _msg;
	}
}

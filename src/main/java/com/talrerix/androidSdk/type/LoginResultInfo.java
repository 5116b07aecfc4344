/*
 * Adds mutable user-profile fields to the inherited callback outcome. The constructor sets only
 * the outcome, so every user field stays null until its setter is called; the sex field holds a
 * numeric code as text.
 */
package com.talrerix.androidSdk.type;

import com.talrerix.androidSdk.billing.ResultType;

/***
 * 登录 回调value信息
 * 
 * 
 */
public class LoginResultInfo extends CallbackResultInfo {

	/**
	 * 用户唯一Id，为了方便cp识别用户
	 */
	private String _uid;
	/**
	 * 服务器分配的sessionId，用于向服务器验证用户身份
	 */
	private String _sid;
	/**
	 * 用户昵称
	 */
	private String _nikeName;
	/**
	 * 用户地区
	 */
	private String _area;
	/**
	 * 用户第三方登陆票据
	 */
	private String _accessToken;

	/**
	 * 用户性别0：未知 1：男 2：女
	 */
	private String _sex;

	/**
	 * Only the inherited outcome is set here; callers fill the user fields afterward through the
	 * setters.
	 */
	public LoginResultInfo(ResultType loginSuccess, String code, String msg) {
		super(loginSuccess, code, msg);
	}

	public String get_uid() {
		return _uid;
	}

	public void set_uid(String _uid) {
		this._uid = _uid;
	}

	public String get_sid() {
		return _sid;
	}

	public void set_sid(String _sid) {
		this._sid = _sid;
	}

	public String get_nikeName() {
		return _nikeName;
	}

	public void set_nikeName(String _nikeName) {
		this._nikeName = _nikeName;
	}

	public String get_area() {
		return _area;
	}

	public void set_area(String _area) {
		this._area = _area;
	}

	public String get_accessToken() {
		return _accessToken;
	}

	public void set_accessToken(String _accessToken) {
		this._accessToken = _accessToken;
	}

	public String get_sex() {
		return _sex;
	}

	public void set_sex(String _sex) {
		this._sex = _sex;
	}

}

/*
 * Holds one plugin's configuration values, its strategy object and the per-charge state that
 * ChargeState uses: the recharge flag and the PayInfo chosen for the current payment. The
 * constructor links the strategy back to this record, and the remaining values are set through
 * setters afterwards.
 */
package com.talrerix.androidSdk.plug;

import com.talrerix.androidSdk.billing.PayInfo;

public class PlugInfo
{
	private String _Id;
	
	private String _appId;
	private String _appKey;
	private String _partnerId;
	private String _appsecret;
	
	/**
	 * True means ChargeState.startRecharge may still try this plugin. It starts true and is set
	 * back to true after each finished charge.
	 */
	private boolean _isRecharge;

	private IPlugStrategy _plugStrategy;
	private PlugType _plugType;
	/**
	 * Set by ChargeState right before the strategy's startPay, so a strategy reads it there. It is
	 * null until the first charge.
	 */
	private PayInfo _payInfo;
	
	private String _channel;
	private String _otherid1;
	private String _otherid2;
	private String _otherid3;
	private String _galrovelChannel;

	private Boolean _isPortrait;
	
	
	public PlugInfo( PlugType plugType , String appId , String appKey ,
	        String partnerId , IPlugStrategy plugStrategy )
	{
		_appId = appId;
		_appKey = appKey;
		_partnerId = partnerId;
		_plugStrategy = plugStrategy;
		// Runs before the other fields are filled in, so a strategy that reads the id, secret or
		// channel inside SetPlugInfo sees the defaults below. A null strategy throws here.
		_plugStrategy.SetPlugInfo( this );
		
		_appsecret = "";
		// An id left empty keeps the plugin out of the manager's id lists and out of the charge
		// rotation.
		_Id = "";
		_channel = "";
		_otherid1 = "";
		_otherid2 = "";
		_otherid3 = "";
		_galrovelChannel = "";
		
		_isPortrait = false;

		_payInfo = null;
		_isRecharge = true;
	}

	public void setIsRecharge( boolean isRecharge )
	{
		_isRecharge = isRecharge;
	}
	
	public boolean getIsRecharge()
	{
		return _isRecharge;
	}
	
	public PayInfo getPayInfo()
	{
		return _payInfo;
	}
	

	public void setPayInfo( PayInfo payInfo )
	{
		_payInfo = payInfo;
	}
	
	
	public String get_Id() {
		return _Id;
	}
	public void set_setId(String _id) {
		this._Id = _id;
	}
	
	
	public String get_appsecret() {
		return _appsecret;
	}
	public void set_appsecret(String _appsecret) {
		this._appsecret = _appsecret;
	}
	
	public String GetAppId()
	{
		return _appId;
	}

	public String GetAppKey()
	{
		return _appKey;
	}

	public void SetPlugType( PlugType _plugtype )
	{
		_plugType = _plugtype;
	}

	public PlugType GetPlugType()
	{
		return _plugType;
	}

	public String GetPartnerId()
	{
		return _partnerId;
	}
	public void SetPlugStrategy( IPlugStrategy pStrategy )
	{
		_plugStrategy = pStrategy;
	}

	public IPlugStrategy GetPlugStrategy()
	{
		return _plugStrategy;
	}
	
	public String get_channel() {
		return _channel;
	}
	public void set_channel(String _channel) {
		this._channel = _channel;
	}
	public String get_otherid1() {
		return _otherid1;
	}
	public void set_otherid1(String _otherid1) {
		this._otherid1 = _otherid1;
	}
	public String get_otherid2() {
		return _otherid2;
	}
	public void set_otherid2(String _otherid2) {
		this._otherid2 = _otherid2;
	}
	public String get_otherid3() {
		return _otherid3;
	}
	public void set_otherid3(String _otherid3) {
		this._otherid3 = _otherid3;
	}
	public String get_galrovelChannel() {
		return _galrovelChannel;
	}
	public void set_galrovelChannel(String _galrovelChannel) {
		this._galrovelChannel = _galrovelChannel;
	}
	
	public void set_isPortrait(Boolean _ipPortrait) {
		this._isPortrait = _ipPortrait;
	}
	
	public Boolean get_isPortrait() {
		return _isPortrait;
	}
	
	
	
	
}

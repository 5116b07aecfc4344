package com.elralix.android.e7appsdk.utils.others;

/**
 * App中需要的一些默认配置都封装到了这个类中
 */
public class APPConfig {

	// 默认编码字符集
	private static String defaultCharset = "utf-8";

	// web数据访问的连接超时
	private static int connectTimeout = 50 * 1000;

	// web数据访问的读取超时
	private static int readTimeout = 60 * 1000;

	// 各种log分级输出时是否包含v
	private static boolean isVVisible = false;

	// 各种log分级输出时是否包含d
	private static boolean isDVisible = false;

	// 各种log分级输出时是否包含i
	private static boolean isIVisible = false;

	// 各种log分级输出时是否包含w
	private static boolean isWVisible = false;

	// 各种log分级输出时是否包含e
	private static boolean isEVisible = false;

	// 用来输出log的目录
	private static String defaultLogDir = "/e7studio/sdk/log/";

	// 默认请求失败时的json
	private static String defaultFailedJson = "{}";

	// 默认的SharePreference文件名称
	private static String defaultSPFileName = "com.elralix.android.e7appsdk";

	// 用做默认的请求应该是post or get
	private static boolean isShouldPostOrNotInDefaultState = true;

	// 加载时提示信息是否显示（ 结束请求后会不会自动消失 ）
	private static boolean isLoadingTipsShow = true;

	// 上面的加载时需要显示的非loadingdialog提示信息的资源name(string)
	private static String defaultLoadingTipsResName = "app_name";

	// 默认下——请求加载数据的loadingdialog是否可以取消
	private static boolean isLoadingDialogCancelable = true;

	// 是否在Loading对话框取消时调用对应的启动异步时返回的Future对象的Cancel
	// true——取消时执行Future.cancel(true);false——取消时使用Future.cancel(false);
	private static boolean isExecuteCancelWhenLoadingDialogCanceled = true;

	/**
	 * 设置默认编码字符集
	 * 
	 * @param charsetName 默认编码字符集
	 */
	public static void setDefaultCharset(String charsetName) {
		// Stored as given with no check; a null or unsupported name only fails later, wherever a
		// caller turns it into a Charset.
		defaultCharset = charsetName;
	}

	/**
	 * 获取默认编码字符集
	 * 
	 * @return 默认编码字符集
	 */
	public static String getDefaultCharset() {
		return defaultCharset;
	}

	/**
	 * 设置默认连接超时(默认单位是ms)
	 * 
	 * @param connectTimeout 默认连接超时
	 */
	public static void setDefaultConnectTimeOut(int connectTimeout) {
		// The value is in milliseconds; the default is 50 * 1000 = 50000 ms, or 50 seconds. It is
		// stored with no range check, so zero or a negative value goes through unchanged.
		APPConfig.connectTimeout = connectTimeout;
	}

	/**
	 * 取得默认连接超时(默认单位是ms)
	 * 
	 * @return 默认连接超时
	 */
	public static int getDefaultConnectTimeOut() {
		return APPConfig.connectTimeout;
	}

	/**
	 * 设置默认读取超时(默认单位是ms)
	 * 
	 * @param readTimeout 默认读取超时
	 */
	public static void setReadTimeOut(int readTimeout) {
		// The value is in milliseconds; the default is 60 * 1000 = 60000 ms, ten seconds longer
		// than the connect timeout. It is stored unchecked, like the connect timeout.
		APPConfig.readTimeout = readTimeout;
	}

	/**
	 * 取得默认读取超时(默认单位是ms)
	 * 
	 * @return 默认读取超时
	 */
	public static int getReadTimeOut() {
		return APPConfig.readTimeout;
	}

	/**
	 * v类型的log是否输出
	 * 
	 * @param isVVisible true——需要输出；false——不需要输出
	 */
	public static void setVVisible(boolean isVVisible) {
		// Each log level has its own flag, and all five start as false, so nothing is logged until
		// a caller turns a level on. Turning on v does not turn on d, i, w or e.
		APPConfig.isVVisible = isVVisible;
	}

	/**
	 * v类型的log是否输出
	 * 
	 * @return true——需要输出；false——不需要输出
	 */
	public static boolean isVVisible() {
		return isVVisible;
	}

	/**
	 * d类型的log是否输出
	 * 
	 * @param isDVisible true——需要输出；false——不需要输出
	 */
	public static void setDVisible(boolean isDVisible) {
		APPConfig.isDVisible = isDVisible;
	}

	/**
	 * d类型的log是否输出
	 * 
	 * @return true——需要输出；false——不需要输出
	 */
	public static boolean isDVisible() {
		return isDVisible;
	}

	/**
	 * i类型的log是否输出
	 * 
	 * @param isIVisible true——需要输出；false——不需要输出
	 */
	public static void setIVisible(boolean isIVisible) {
		APPConfig.isIVisible = isIVisible;
	}

	/**
	 * i类型的log是否输出
	 * 
	 * @return true——需要输出；false——不需要输出
	 */
	public static boolean isIVisible() {
		return isIVisible;
	}

	/**
	 * w类型的log是否输出
	 * 
	 * @param isWVisible true——需要输出；false——不需要输出
	 */
	public static void setWVisible(boolean isWVisible) {
		APPConfig.isWVisible = isWVisible;
	}

	/**
	 * w类型的log是否输出
	 * 
	 * @return true——需要输出；false——不需要输出
	 */
	public static boolean isWVisible() {
		return isWVisible;
	}

	/**
	 * e类型的log是否输出
	 * 
	 * @param isEVisible true——需要输出；false——不需要输出
	 */
	public static void setEVisible(boolean isEVisible) {
		APPConfig.isEVisible = isEVisible;
	}

	/**
	 * e类型的log是否输出
	 * 
	 * @return true——需要输出；false——不需要输出
	 */
	public static boolean isEVisible() {
		return isEVisible;
	}

	/**
	 * 设置log的输出目录
	 * 
	 * @param dir 用于输出log的目录
	 */
	public static void setLogDir(String dir) {
		// The default "/e7studio/sdk/log/" has a slash at both ends; a replacement without the
		// trailing slash may give a different path if callers append file names to it.
		defaultLogDir = dir;
	}

	/**
	 * 取得log的输出目录
	 * 
	 * @return dir 用于输出log的目录
	 */
	public static String getLogDir() {
		return defaultLogDir;
	}

	/**
	 * 设定默认json数据
	 * 
	 * @param json 默认json数据
	 */
	public static void setDefaultFailedJSON(String json) {
		// Any string is accepted here, including one that is not JSON; the default is the empty
		// object "{}".
		defaultFailedJson = json;
	}

	/**
	 * 获取默认JSON数据
	 * 
	 * @return 默认json数据
	 */
	public static String getDefaultFailedJSON() {
		return defaultFailedJson;
	}

	/**
	 * 设置默认的SharePreference文件名称
	 * 
	 * @param spFileName 默认的SharePreference文件名称
	 */
	public static void setDefaultSPFileName(String spFileName) {
		// Code that reads the SharedPreferences file through this name after it changes opens a
		// different file from the one it wrote before.
		defaultSPFileName = spFileName;
	}

	/**
	 * 获取默认的SharePreference文件名称
	 * 
	 * @return 默认的SharePreference文件名称
	 */
	public static String getDefaultSPFileName() {
		return defaultSPFileName;
	}

	/**
	 * 设置默认的网络访问是采用post还是get
	 * 
	 * @param isPost true——使用post方式；false——使用get；
	 */
	public static void setWebAccessMethod(boolean isPost) {
		// The name says "ShouldPostOrNot", but true means POST and false means GET; the default is
		// POST.
		isShouldPostOrNotInDefaultState = isPost;
	}

	/**
	 * 用作默认的网络访问是否采用post方式
	 * 
	 * @return true——使用post方式；false——使用get方式
	 */
	public static boolean getWebAccessMethodInDefaultState() {
		return isShouldPostOrNotInDefaultState;
	}

	/**
	 * 设置loading时的提示语默认是否显示
	 * 
	 * @param isShow true——加载数据时显示；false——不显示；
	 */
	public static void setLoadingTipsShouldShowOrNotInDefaultState(boolean isShow) {
		isLoadingTipsShow = isShow;
	}

	/**
	 * 加载数据时是否默认显示非loadingdialog提示
	 * 
	 * @return true——加载数据时显示；false——不显示；
	 */
	public static boolean isLoadingTipsShouldShowInDefaultState() {
		return isLoadingTipsShow;
	}

	/**
	 * 设置loading时的提示语资源name
	 * 
	 * @param resIdName loading时的提示语资源name
	 */
	public static void setDefaultLoadingTipsResName(String resIdName) {
		// This holds a resource name, not an id; the default "app_name" must exist as a string
		// resource wherever this name is looked up.
		defaultLoadingTipsResName = resIdName;
	}

	/**
	 * 获取loading时的提示语资源name
	 * 
	 * @return 加载数据时显示loading提示文字的资源name
	 */
	public static String getDefaultLoadingTipsResName() {
		return defaultLoadingTipsResName;
	}

	/**
	 * 默认下——请求加载数据的loadingdialog是否可以取消
	 * 
	 * @param isCancelable 是否可以取消
	 */
	public static void setIsLoadingDialogCancelable(boolean isCancelable) {
		isLoadingDialogCancelable = isCancelable;
	}

	/**
	 * 默认下——请求加载数据的loadingdialog是否可以取消
	 * 
	 * @return 是否可以取消的boolean变量的值
	 */
	public static boolean isLoadingDialogCancelable() {
		return isLoadingDialogCancelable;
	}

	/**
	 * 是否在Loading对话框取消时调用对应的启动异步时返回的Future对象的Cancel
	 * 
	 * @param isExecuteFuture true——取消时执行Future.cancel(true);false——取消时使用Future.cancel(false);
	 */
	public static void setIsExecuteCancelWhenDialogCanceled(boolean isExecuteFuture) {
		// Both values still cancel the Future; the flag only picks the argument passed to
		// Future.cancel, where true may interrupt a running task and false lets it finish.
		isExecuteCancelWhenLoadingDialogCanceled = isExecuteFuture;
	}

	/**
	 * 是否在Loading对话框取消时调用对应的启动异步时返回的Future对象的Cancel
	 * 
	 * @return true——取消时执行Future.cancel(true);false——取消时使用Future.cancel(false);
	 */
	public static boolean isExecuteCancelWhenLoadingDialogCanceled() {
		return isExecuteCancelWhenLoadingDialogCanceled;
	}
}

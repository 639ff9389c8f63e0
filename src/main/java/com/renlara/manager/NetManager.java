/*
 * Wraps HttpNetWork's asynchronous GET and POST calls behind a lazily created singleton, passing
 * each request's parameter map through joinPublic first. A shared isStop flag is cleared by every
 * request method and set by stopNet. When this instance is the callback, onComplete logs a result
 * only while the flag is clear.
 */
package com.renlara.manager;

import com.renlara.SDKFunctionHelper;
import com.renlara.net.HttpNetWork;
import com.renlara.sdk.utils.LogUtils;

import java.util.Map;

public class NetManager implements HttpNetWork.HttpConnectionCallback {
	private static NetManager instance;
	private boolean isStop = false;
	public static NetManager getInstance(){
		// The instance is created on first call with no locking.
		if(instance == null){
			instance = new NetManager();
		}
		return instance;
	}

	public void doGet(String url,Map<String,Object> dataMap,HttpNetWork.HttpConnectionCallback callback){
		// Clears any earlier stopNet so a new request is not treated as stopped.
		isStop = false;
		HttpNetWork.asyncConnect(url,joinPublic(dataMap),HttpNetWork.HttpMethod.GET,callback);
	}

	public void doPost(String url,Map<String,Object> dataMap,HttpNetWork.HttpConnectionCallback callback){
		isStop = false;
		HttpNetWork.asyncConnect(url,joinPublic(dataMap),HttpNetWork.HttpMethod.POST,callback);
	}

	public void doPostWithoutDialog(String url,Map<String,Object> dataMap,HttpNetWork.HttpConnectionCallback callback){
		isStop = false;
		HttpNetWork.asyncConnectWithoutDialog(url,joinPublic(dataMap),HttpNetWork.HttpMethod.POST,callback);
	}

	/**
	 * Returns the same map unchanged, so HttpNetWork receives exactly the map the caller passed.
	 */
	private Map<String,Object> joinPublic(Map<String,Object> dataMap){
		//像添加所有的接口公共参数，可在这里处理
		return dataMap;
	}

	public String getUrlHead(){
		return SDKFunctionHelper.getInstance().getConfigBean().getGameUrl();
	}

	@Override
	public void onComplete(String result) {
		// A stopNet call made before the result arrives keeps it from being logged.
		if(!isStop) {
			LogUtils.e(result+isStop);
		}
	}

	@Override
	public void onFault(String error) {

	}

	public boolean isStoped(){
		return isStop;
	}
	public void stopNet(){
		isStop = true;
	}
}

/*
 * Carries events between Unity and other senders through one permission-guarded broadcast action.
 * broadcastMsg packs an event code and its extras into an Intent. The registered receiver reads
 * them back, logs them and forwards a pipe-joined string to the Unity object LebianMsg on the UI
 * thread. registLebian must run before events can arrive, and unregistLebian only after it. Every
 * method needs UnityPlayer.currentActivity to be set, and getProcessSize reports this process's
 * memory.
 */
package com.zalralio.lebian;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Debug;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

public class LebianMsg {
	/**
	 * Absent extras read as 0 from getInt or null from getString, so an unknown event code still
	 * forwards with both params 0.
	 */
	private static BroadcastReceiver lbReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			Log.i("Unity", "recive broadcastMsg ");
			Bundle b = intent.getExtras();
			int event  = b.getInt("lbevent");
			int param1 = 0;
			int param2 = 0;
			String missingFile = null;
			
			switch (event) {
			case 1:
				missingFile = b.getString("missing");
				Log.d("LBEventTest", "onReceive "
						+ "EVENT_MISSING"
						+ ": missingFile="
						+ missingFile);
				break;
			case 2:
				param1 = b.getInt("dialog_type");
				Log.d("LBEventTest", "onReceive "
						+ "EVENT_DIALOG"
						+ ": dialogType="
						+ param1);
				break;
			case 3:
				param1 = b.getInt("dialog_type");
				param2 = b.getInt("click_type");
				Log.d("LBEventTest", "onReceive "
						+ "EVENT_DIALOG_CLICK"
						+ ": dialogType="
						+ param1+" clickType:"+param2);
				break;
			case 4:
				param1 = b.getInt("net");
				Log.d("LBEventTest", "onReceive "
						+ "EVENT_DOWNLOAD_START"
						+ " net="
						+ param1);
				break;
			case 5:
				param1 = b.getInt("progress");
				Log.d("LBEventTest", "onReceive "
						+ "EVENT_DOWNLOADED_PROGRESS"
						+ ": progress="
						+ param1);
				break;
			default:
				break;
			}
			final int value_param1 = param1;
			final int value_param2 = param2;
			final int value_event = event;
			final String value_missingFile = missingFile;
			// Seconds since the epoch as text, sent as the last field.
			final String report_time = System.currentTimeMillis()/1000+"";
			Log.d("Unity", report_time);
			UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                public void run() {
                	// Event 5 with progress 40 sends "5|40|0|null|seconds"; a null missingFile is
                	// concatenated as the text null.
                	UnityPlayer.UnitySendMessage(
                            "LebianMsg",
                            "OnSendMsg",
                            value_event+"|" + value_param1 + "|" +
                            		value_param2+"|" +
                            		value_missingFile + "|" +
                            		report_time
                    );
                }
            });
		}
	};
	
	public static void registLebian(){
		IntentFilter intentfilter = new IntentFilter();
		intentfilter.addAction("lebian.event.action");
		// Only senders holding the app's own signature permission reach the game.
		UnityPlayer.currentActivity.registerReceiver(lbReceiver,intentfilter,eventPermission(),null);
		Log.i("Unity", "registLebian");
	}
	
	public static void unregistLebian(){
		UnityPlayer.currentActivity.unregisterReceiver(lbReceiver);
	}
	
	public static void broadcastMsg(int event,String key,int value1,String value2,String key2,int value3){
		Log.i("Unity", "broadcastMsg "+event+key+" "+value1+" "+value2);
		Intent intent = new Intent("lebian.event.action");  
		intent.putExtra("lbevent", event);
		// A zero int counts as absent: broadcastMsg(1, "missing", 0, "a.dat", k, 0) stores the
		// string a.dat under missing, which case 1 of the receiver reads.
		if(value1!=0){
			intent.putExtra(key, value1);
		}else{
			Log.i("Unity", "here");
			intent.putExtra(key, value2);
		}
	    // A zero value3 leaves key2 out entirely, and the receiver's getInt then yields 0 anyway.
	    if(value3!=0){
	    	intent.putExtra(key2, value3);
	    }
		Log.i("Unity", "broadcastMsg OK"+key+" "+value1+" "+value2);
		UnityPlayer.currentActivity.sendBroadcast(intent, eventPermission());
	}

	private static String eventPermission() {
		// For package a.b this gives a.b.permission.LEBIAN_EVENT; sending and registering both use
		// this same string.
		return UnityPlayer.currentActivity.getPackageName() + ".permission.LEBIAN_EVENT";
	}

	public static long getProcessSize() {
		ActivityManager activityManager = (ActivityManager) UnityPlayer.currentActivity.getSystemService(Context.ACTIVITY_SERVICE);
		Debug.MemoryInfo memoryInfo = activityManager.getProcessMemoryInfo(new int[] { android.os.Process.myPid() })[0];
		// getTotalPss is in kilobytes, so 2048 becomes 2,097,152 bytes.
		return memoryInfo.getTotalPss() * 1024L;
	}

}

/*
 * Builds, removes, hides and shows one WebView overlay in the activity's frame layout, and shows
 * two confirmation dialogs, depending on the code in Message.what. Every WebView case finds the
 * view by the shared id ss.WebView, so only one overlay is tracked at a time. A create message
 * carries its layout and content in the Bundle: floats "width", "height", "sx" and "sy", the
 * string "ContentData" and the int "ContentWay". Every case builds or changes views, so messages
 * must reach this handler on the thread that owns ss.m_Instance's views.
 */
package com.raltavio.ss.huawei;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class MyHandler extends Handler{
    	
	/**
	 * Values of Message.what that handleMessage understands; a code with no matching case falls
	 * through the switch and is ignored.
	 */
	static public final int Handler_CreateWebView = 1; //创建webview
	static public final int Handler_RemoveWebView = 2; //销毁webview
	static public final int Handler_HiddenWebView=3;   //隐藏webview
	static public final int Handler_ShowWebView=4;     //显示webview	
	static public final int Handler_MessageServerInfo=8;
	static public final int Handler_CreateAlertDialog=9; //创建一个AlertDialog
	static public final int Handler_CreateOpenLocation=10; //创建一个LocationDialog
	
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what)
		{
			case Handler_CreateWebView:
			{
				String ContentStr = "0";
				int x=0;
				int y=0;
				int contentWay=0;
				// A new WebView is built for each create message, on the activity held in
				// ss.m_Instance.
				WebView MyWebView = new WebView(ss.m_Instance); 						
				Class<?>[] param = new Class[1];
				param[0] = String.class;
				try {
					// The method is looked up by reflection, so if the lookup or a call fails, the
					// exception is only printed and setup continues with the interfaces still
					// present.
					Method removeJavascriptInterface = MyWebView.getClass().getMethod("removeJavascriptInterface", param);
					try {
						removeJavascriptInterface.invoke(MyWebView, "searchBoxJavaBridge_");
						removeJavascriptInterface.invoke(MyWebView, "accessibility");
		                removeJavascriptInterface.invoke(MyWebView, "accessibilityTraversal");	
					}
					catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					} catch (InvocationTargetException e) {
						e.printStackTrace();
					} 
				}
				catch (SecurityException e) {
					e.printStackTrace();
				}
				catch (NoSuchMethodException e) {
					e.printStackTrace();
				}
				// The transparent background lets whatever lies under the overlay show through the
				// page's empty areas.
				MyWebView.getSettings().setJavaScriptEnabled(true);
				MyWebView.setBackgroundColor(Color.TRANSPARENT);
				MyWebView.requestFocus();
				// This id is the key the remove, hide and show cases pass to findViewById.
				MyWebView.setId(ss.WebView);
				
				// Bundle floats are truncated to whole pixels, e.g. 320.9 becomes 320; a missing
				// key reads as 0.0f, giving a zero size or margin.
				x = (int)msg.getData().getFloat("width");  
				y = (int)msg.getData().getFloat("height");  
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(x,y);  
				params.leftMargin = (int)msg.getData().getFloat("sx");  
				params.topMargin = (int)msg.getData().getFloat("sy");  
				MyWebView.setLayoutParams(params);			
				MyWebView.setWebViewClient(new WebViewClient()
				{
					
					// Loading the URL here and returning true keeps every link inside this
					// WebView.
					public boolean shouldOverrideUrlLoading(WebView view, String url)
					{
						view.loadUrl(url);
						return true;
					}
					
					@Override
					public void onPageFinished(WebView view, String url) {
						
						// The view is made visible on every finished page load, even after a hide
						// message has made it invisible.
						view.setVisibility(View.VISIBLE);						
						super.onPageFinished(view, url);							
					}
				});
				
				
				ContentStr = msg.getData().getString("ContentData");
				// ContentWay 1 treats ContentData as inline HTML and 2 as a URL; any other value,
				// including the default 0 for a missing key, loads nothing, but the view is still
				// added.
				contentWay = msg.getData().getInt("ContentWay");
				
				if(contentWay==1){
					MyWebView.getSettings().setDefaultTextEncodingName("UTF-8");
					// With a null base URL, relative links in the HTML have nothing to resolve
					// against.
					MyWebView.loadDataWithBaseURL(null, ContentStr, "text/html", "utf-8",null);
				}else if(contentWay==2){
					MyWebView.loadUrl(ContentStr);
				}
				ss.m_Instance.GetFrameLayout().addView(MyWebView,MyWebView.getId());
				break;
			}
			case Handler_RemoveWebView:
			{
				// Removal happens only when a view with the shared id exists, so a remove message
				// with no overlay does nothing.
				if(
					ss.m_Instance.GetFrameLayout().findViewById(ss.WebView)!= null
				)
				{
					ss.m_Instance.GetFrameLayout().removeViewAt(ss.WebView);
				}
				
				break;
			}
			case Handler_HiddenWebView:{
				// INVISIBLE hides the overlay but keeps its layout space; with no overlay present
				// the message does nothing.
				View view = ss.m_Instance.GetFrameLayout().findViewById(ss.WebView);
				if(view != null)
				{
					view.setVisibility(View.INVISIBLE);
				}
				break;
			}
			case Handler_ShowWebView:{
				View view = ss.m_Instance.GetFrameLayout().findViewById(ss.WebView);
				if(view != null)
				{
					view.setVisibility(View.VISIBLE);
				}
				break;
			}
			case Handler_MessageServerInfo:{
				
				break;
			}
			case Handler_CreateAlertDialog:{
				// The negative-side button calls ss.exitGame(), while the positive-side button
				// only dismisses the dialog.
				AlertDialog.Builder builder = new AlertDialog.Builder(ss.m_Instance);
				builder.setTitle("您确定要离开游戏吗？别忘了挂机获取离线经验升级哦！");
				builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
				
					@Override
					public void onClick(DialogInterface dialog, int which) {
						ss.exitGame();					
					}
				});
				 
				builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
				
					@Override
					public void onClick(DialogInterface dialog, int which) {
						
					}
				});
				 
				builder.show();
				break;
			}
			case Handler_CreateOpenLocation:{
				AlertDialog.Builder builder = new AlertDialog.Builder(ss.m_Instance);
				builder.setTitle("探索上古宝藏需要搜寻和使用您的当前位置，请先开启GPS定位或者WIFI定位功能");
				builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
				
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Opens the system location settings with request code 0, so any result
						// returns to the activity's onActivityResult.
						Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
						ss.m_Instance.startActivityForResult(intent,0);
					}
				});
				 
				builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
				
					@Override
					public void onClick(DialogInterface dialog, int which) {
						
					}
				});
				 
				builder.show();
				break;
			}	
		}
	}
}

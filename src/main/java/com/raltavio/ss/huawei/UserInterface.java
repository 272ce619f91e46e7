/*
 * Turns the game's web view and dialog requests into messages for one MyHandler, so the work runs
 * on the thread whose looper that handler is bound to. setActivity must run before any static
 * entry point. Each entry point goes through send, which reads m_Handler from the lazily made
 * singleton. createWebView packs its arguments into a Bundle under fixed keys, and the message
 * carries that Bundle to the handler.
 */
package com.raltavio.ss.huawei;

import android.os.Bundle;
import android.os.Message;

/**
 * Entry points the game calls for web view and dialog work. Each sends one message to the
 * MyHandler made in setActivity, so the work runs on the UI thread whatever thread calls.
 */
public class UserInterface {
	private static UserInterface m_Instance = null;
	private MyHandler m_Handler = null;

	public static UserInterface getInstance() {
		if (m_Instance == null)
			m_Instance = new UserInterface();

		return m_Instance;
	}

	private UserInterface() {
	}

	/**
	 * Must run on the UI thread: the handler is bound to the looper of the calling thread.
	 */
	public void setActivity(ss activity) {
		m_Handler = new MyHandler();
	}

	/**
	 * contentWay 1 loads contentData as inline HTML, 2 loads it as a URL.
	 */
	public static void createWebView(float sx, float sy, float width, float height, String contentData, int contentWay) {
		Bundle data = new Bundle();
		data.putFloat("sx", sx);
		data.putFloat("sy", sy);
		data.putFloat("width", width);
		data.putFloat("height", height);
		data.putString("ContentData", contentData);
		data.putInt("ContentWay", contentWay);
		send(MyHandler.Handler_CreateWebView, data);
	}

	public static void removeWebView() {
		send(MyHandler.Handler_RemoveWebView, null);
	}

	public static void hideWebView() {
		send(MyHandler.Handler_HiddenWebView, null);
	}

	public static void showWebView() {
		send(MyHandler.Handler_ShowWebView, null);
	}

	public static void showExitDialog() {
		send(MyHandler.Handler_CreateAlertDialog, null);
	}

	public static void showOpenLocation() {
		send(MyHandler.Handler_CreateOpenLocation, null);
	}

	private static void send(int what, Bundle data) {
		// If setActivity has not run yet, m_Handler is null and this call throws
		// NullPointerException. obtainMessage takes a message from the pool that is already
		// targeted at this handler.
		Message msg = getInstance().m_Handler.obtainMessage(what);
		// Requests without arguments send no Bundle, so the message's data stays empty.
		if (data != null)
			msg.setData(data);
		getInstance().m_Handler.sendMessage(msg);
	}
}

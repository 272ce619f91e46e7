/*
 * Handles the volume keys itself, moving the music stream one step per press and clamping to the
 * stream's range while the system volume UI shows. init must run first, because onKeyDown reads
 * the AudioManager it stores.
 */
package com.raltavio.ss.huawei;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.view.KeyEvent;

/**
 * Turns the volume keys into one-step changes of the music stream, shown in the system volume UI.
 */
public class VolumeMgr {
	private static VolumeMgr m_Instance = null;
	private AudioManager m_AudioManager = null;

	public static VolumeMgr getInstance() {
		if (m_Instance == null)
			m_Instance = new VolumeMgr();

		return m_Instance;
	}

	private VolumeMgr() {
	}

	public void init(Activity activity) {
		m_AudioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
	}

	/**
	 * Returns true for the volume keys, which it handles; every other key is left to the caller.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		int step;
		if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
			step = 1;
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
			step = -1;
		} else {
			return false;
		}

		int max = m_AudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		int volume = m_AudioManager.getStreamVolume(AudioManager.STREAM_MUSIC) + step;
		// Clamps to the range 0 to max. With max 15 and volume 15, an up press gives 16, which
		// clamps back to 15, so the set call leaves the level as it was but still shows the UI.
		volume = Math.max(0, Math.min(max, volume));
		m_AudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, AudioManager.FLAG_SHOW_UI);
		return true;
	}
}

/*
 * Exposes one static MediaPlayer that the sound tests read after starts.
 */
package com.pelrilia.doaaarfaa;

import android.media.MediaPlayer;

public class GenericTest {
	public static MediaPlayer m_player;
}

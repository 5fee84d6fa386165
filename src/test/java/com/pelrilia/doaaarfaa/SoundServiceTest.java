/*
 * Runs SoundService under Robolectric and checks, through the shared static player, that an
 * audio_url extra plays either a remote URI or a named asset from a test archive. Setup must run
 * before every start, since it points the runner context at that archive. Failed or empty starts
 * must still return START_STICKY and keep the previous player.
 */
package com.pelrilia.doaaarfaa;

import static android.app.Service.START_STICKY;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowMediaPlayer.*;

import android.content.Intent;
import android.media.MediaPlayer;
import com.yoyogames.runner.RunnerJNILib;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class SoundServiceTest {
	SoundService service = Robolectric.setupService(SoundService.class);

	@Before
	public void setUp() {
		setMediaInfoProvider(source -> new MediaInfo());
		// ASSERT makes any call in an invalid player state fail the test rather than pass
		// silently.
		setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(InvalidStateBehavior.ASSERT));
		RunnerJNILib.ms_context = RuntimeEnvironment.getApplication();
		RunnerJNILib.ms_context.getAssets().addAssetPath(getClass().getResource("/game.zip").getPath());
	}

	int start(String url) {
		// A null url passes a null intent rather than one without the extra.
		return service.onStartCommand(url == null ? null : new Intent().putExtra("audio_url", url), 0, 1);
	}

	@Test
	public void playsExternalSound() {
		String url = "https://example.com/a.ogg";
		start(url);
		assertTrue(GenericTest.m_player.isPlaying());
		assertEquals(url, shadowOf(GenericTest.m_player).getSourceUri().toString());
	}

	@Test
	public void playsRunnerAsset() {
		MediaPlayer before = GenericTest.m_player;
		start("beep.ogg");
		assertNotSame(before, GenericTest.m_player);
		assertTrue(GenericTest.m_player.isPlaying());
	}

	@Test
	public void survivesFailedStarts() {
		start("beep.ogg");
		MediaPlayer player = GenericTest.m_player;
		assertEquals(START_STICKY, start("missing.ogg"));
		assertEquals(START_STICKY, start(null));
		assertSame(player, GenericTest.m_player);
	}

	@Test
	public void stopsItself() {
		service.onDestroy();
		assertTrue(shadowOf(service).isStoppedBySelf());
		assertNull(service.onBind(null));
	}
}

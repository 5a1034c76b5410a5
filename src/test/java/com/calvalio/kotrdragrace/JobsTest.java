/*
 * Plays the game headlessly through GameTestBase, either rendering whole frames or calling
 * GameScreen.update directly, and taps points of the 320x480 view to reach the menus. Each test
 * checks one rule of play against the world state: spawning per mode, score rate, level rise,
 * dragging the king, crash to game over, pause, sound, king choice, links and the banner cycle.
 * The taps depend on where the buttons sit on the menu and pause screens, so moving a button means
 * changing its coordinates here.
 */
package com.calvalio.kotrdragrace;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;

public class JobsTest extends GameTestBase {
	
	/**
	 * The lanes of the cars that were spawned by the last update, still at y 19.
	 */
	Set<Float> newLanes () {
		Set<Float> lanes = new HashSet<Float>();
		// The add fails on a duplicate x, so two new cars in one lane fail the test; the next
		// check requires odd lane centres.
		for (Car c : screen.worldl.cars)
			if (c.body.getPosition().y == 19f)
				assertTrue(lanes.add(c.body.getPosition().x));
		for (float x : lanes)
			assertEquals(1, x % 2, 0);
		return lanes;
	}
	
	@Test
	public void classicSpawnsRowsOfFourAndScores100ASecond () {
		// This point is the classic mode button; startMode first waits 1 s for the buttons to
		// slide in.
		startMode(160, 295);
		assertEquals(WorldL.STATE_RUNNING, screen.worldl.state);
		assertEquals(WorldL.GMODE_CLASSIC, screen.worldl.gmode);
		run(1 / 60f);
		assertEquals(4, newLanes().size());
		assertEquals(4, screen.worldl.cars.size);
		float score = screen.worldl.score;
		// 60 frames make one second of play, so the score should grow by 100.
		run(1);
		assertEquals(score + 100, screen.worldl.score, 0.1);
		assertEquals(4, screen.worldl.cars.size);
	}
	
	@Test
	public void spreadASpawnsOneCarEachInterval () {
		startMode(80, 245);
		assertEquals(WorldL.GMODE_SPREADA, screen.worldl.gmode);
		// The first car must appear between 1.55 s and 1.65 s after the tap.
		run(1.55f);
		assertEquals(0, screen.worldl.cars.size);
		run(0.1f);
		assertEquals(1, screen.worldl.cars.size);
		assertEquals(1, screen.worldl.cars.get(0).body.getPosition().x % 2, 0);
		// Then every 1.4 s at level 1.
		run(1.35f);
		assertEquals(1, screen.worldl.cars.size);
		run(0.1f);
		assertEquals(2, screen.worldl.cars.size);
	}
	
	@Test
	public void spreadBSpawnsOneOrTwoCarsInDistinctLanes () {
		startMode(240, 245);
		assertEquals(WorldL.GMODE_SPREADB, screen.worldl.gmode);
		// Above the falling cars, out of their way, so the run goes on.
		screen.worldl.king.fixedY = 100;
		Set<Integer> sizes = new HashSet<Integer>();
		// 3600 updates of 1/60 s make one minute of play, enough to see both row sizes.
		for (int i = 0; i < 3600; i++) {
			screen.update(1 / 60f);
			int spawned = newLanes().size();
			if (spawned > 0)
				sizes.add(spawned);
		}
		assertEquals(WorldL.STATE_RUNNING, screen.worldl.state);
		assertEquals(new HashSet<Integer>(Arrays.asList(1, 2)), sizes);
	}
	
	@Test
	public void levelRisesEvery5000Points () {
		startMode(160, 295);
		// After 3.1 s the level banner time of the first level has run out.
		run(3.1f);
		assertTrue(screen.worldl.leveltime <= 0);
		// One frame adds about 1.67 points, so 4999 crosses 5000 in the next update.
		screen.worldl.score = 4999;
		run(1 / 60f);
		assertEquals(2, screen.worldl.level);
		assertEquals(-3, screen.worldl.world.getGravity().y, 0);
		// The banner time was set back to 3 and then ran for this frame.
		assertEquals(3 - 1 / 60f, screen.worldl.leveltime, 1e-4);
	}
	
	@Test
	public void kingIsDraggedSidewaysWithinTheLanes () {
		startMode(160, 295);
		run(1 / 60f);
		GameScreen.MyInputProcessor input = screen.inputProcessor;
		// The king is at 5,3 in world units, 160,96 in pixels.
		input.touchDown(160, 480 - 96, 0, 0);
		assertTrue(screen.kingselected);
		// The king follows x only: 230 / 32 gives 7.1875 while y stays at 3.
		input.touchDragged(230, 480 - 150, 0);
		assertEquals(230 / 32f, screen.worldl.king.body.getPosition().x, 1e-3);
		assertEquals(3, screen.worldl.king.body.getPosition().y, 1e-3);
		// 319 px would be about 9.97, but x stops at 9; the drag to 0 stops at 1.
		input.touchDragged(319, 480 - 96, 0);
		assertEquals(9, screen.worldl.king.body.getPosition().x, 1e-3);
		input.touchDragged(0, 480 - 96, 0);
		assertEquals(1, screen.worldl.king.body.getPosition().x, 1e-3);
		input.touchUp(0, 480 - 96, 0, 0);
		assertFalse(screen.kingselected);
		// After the touch is released, drags no longer move the king.
		input.touchDragged(160, 480 - 96, 0);
		assertEquals(1, screen.worldl.king.body.getPosition().x, 1e-3);
		// A touch beside the king does not select it.
		input.touchDown(260, 480 - 96, 0, 0);
		assertFalse(screen.kingselected);
	}
	
	@Test
	public void crashLeadsToGameOverAndOneInterstitial () {
		startMode(160, 295);
		// A still car three units above the king in its lane, so it hits at once.
		screen.worldl.cars.add(screen.worldl.newCar(5, 6, 0, 0));
		// Physics steps in whole 1/60 s slices, the first one on the second frame.
		run(2 / 60f);
		assertTrue(screen.worldl.crashed);
		run(0.9f);
		assertEquals(WorldL.STATE_RUNNING, screen.worldl.state);
		// Game over comes about one second after the crash.
		run(0.2f);
		assertEquals(WorldL.STATE_GAMEOVER, screen.worldl.state);
		run(1);
		// Without a count, verify requires exactly one interstitial.
		verify(ar).startInterstitial();
	}
	
	@Test
	public void continueSubmitsToTheBoardOfTheMode () {
		// The board id expected for modes 0, 1 and 2, in that order.
		int[] boards = { 10698, 13272, 13274 };
		for (int mode = 0; mode < 3; mode++) {
			GameScreen over = screen;
			over.worldl.gmode = mode;
			over.worldl.score = 1234 + mode;
			over.worldl.state = WorldL.STATE_GAMEOVER;
			run(1);
			// A tap away from the continue button must leave the game-over screen in place.
			tap(30, 120);
			assertSame(over, screen);
			// The spy lets the test check that continuing disposes the old world.
			over.worldl.world = spy(over.worldl.world);
			tap(160, 120);
			verify(ar).submitScore(boards[mode], 1234 + mode);
			verify(over.worldl.world).dispose();
			assertNotSame(over, screen);
			assertEquals(WorldL.STATE_READY, screen.worldl.state);
		}
	}
	
	@Test
	public void pauseFreezesTheWorldUntilResumeOrReturn () {
		startMode(160, 295);
		run(0.5f);
		// The pause button sits at the top right of the view.
		tap(300, 400);
		assertEquals(WorldL.STATE_PAUSED, screen.worldl.state);
		float score = screen.worldl.score, y = screen.worldl.cars.get(0).body.getPosition().y;
		run(1);
		assertEquals(score, screen.worldl.score, 0);
		assertEquals(y, screen.worldl.cars.get(0).body.getPosition().y, 0);
		// This is the resume button of the pause screen; 160,272 returns to the menu.
		tap(110, 352);
		assertEquals(WorldL.STATE_RUNNING, screen.worldl.state);
		run(0.1f);
		assertTrue(screen.worldl.score > score);
		GameScreen paused = screen;
		game.pause();
		assertEquals(WorldL.STATE_PAUSED, screen.worldl.state);
		run(1);
		paused.worldl.world = spy(paused.worldl.world);
		tap(160, 272);
		assertNotSame(paused, screen);
		verify(paused.worldl.world).dispose();
		assertEquals(WorldL.STATE_READY, screen.worldl.state);
	}
	
	@Test
	public void soundButtonsSwitchSoundAndMusic () {
		Music music = mock(Music.class);
		// The music is mocked as playing, so turning the sound off must pause it.
		game.assets.musicmain = music;
		when(music.isPlaying()).thenReturn(true);
		run(1);
		tap(24, 24);
		assertFalse(game.savings.soundEnabled);
		verify(music).pause();
		tap(160, 295);
		tap(300, 400);
		run(1);
		when(music.isPlaying()).thenReturn(false);
		// This is the sound button on the pause screen; since the music reports it is not playing,
		// turning the sound on must start it.
		tap(212, 349);
		assertTrue(game.savings.soundEnabled);
		verify(music).play();
	}
	
	@Test
	public void arrowsChooseTheKingAndAPauseSavesIt () {
		run(1);
		// From the default type 8, a right tap wraps to 0 and two left taps end at 7.
		tap(212, 116);
		assertEquals(0, screen.worldl.king.type);
		tap(108, 116);
		tap(108, 116);
		assertEquals(7, screen.worldl.king.type);
		tap(212, 52);
		tap(212, 52);
		assertEquals(0, screen.worldl.king.color);
		tap(108, 52);
		assertEquals(7, screen.worldl.king.color);
		assertEquals(7, game.savings.kingtype);
		assertEquals(7, game.savings.kingcolor);
		// Pausing writes the choices to the preferences, and a fresh Savings reads them back.
		game.pause();
		Savings saved = new Savings();
		assertEquals(7, saved.kingtype);
		assertEquals(7, saved.kingcolor);
	}
	
	@Test
	public void aboutOpensTheLogosAddressesAndGoesBack () {
		run(1);
		tap(24, 72);
		assertEquals(WorldL.STATE_ABOUT, screen.worldl.state);
		// The two logos each open their own address and keep the about screen up.
		tap(75, 344);
		verify(Gdx.net).openURI("http://libgdx.badlogicgames.com/");
		tap(245, 344);
		verify(Gdx.net).openURI("https://store.example/developer?id=gamestudio");
		assertEquals(WorldL.STATE_ABOUT, screen.worldl.state);
		// A tap elsewhere on the about screen goes back to the menu.
		tap(160, 200);
		assertEquals(WorldL.STATE_READY, screen.worldl.state);
	}
	
	@Test
	public void linkButtonsOpenTheirAddresses () {
		run(1);
		tap(296, 24);
		tap(296, 72);
		tap(296, 120);
		tap(80, 195);
		verify(Gdx.net).openURI("https://social.example/gamestudio");
		verify(Gdx.net).openURI("https://microblog.example/gamestudio");
		verify(Gdx.net).openURI("https://store.example/apps/details?id=app.example.racer");
		verify(Gdx.net).openURI("https://blog.example/privacy-policy.html");
	}
	
	@Test
	public void bannerSwitchesEvery15SecondsOfPlay () {
		// Startup already called showAds, so those calls are cleared first.
		clearInvocations(ar);
		// Frames of 1 s count as 0.03 s: 499 of them make 14.97 s.
		for (int i = 0; i < 499; i++)
			screen.update(1);
		verifyNoInteractions(ar);
		// Two more updates pass 15 s and hide the banner, and 501 more show it again.
		screen.update(1);
		screen.update(1);
		verify(ar).showAds(false);
		for (int i = 0; i < 501; i++)
			screen.update(1);
		verify(ar).showAds(true);
	}
}

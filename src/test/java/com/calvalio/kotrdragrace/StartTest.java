package com.calvalio.kotrdragrace;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import org.junit.Test;

public class StartTest extends GameTestBase {
	
	@Test
	public void loadingHandsOverToTheMenu () {
		assertEquals(WorldL.STATE_READY, screen.worldl.state);
		assertNotNull(game.assets.fontsmall);
		assertNotNull(game.assets.car9red);
		// With no saved preferences the king is type 8 in red, with sound on.
		assertEquals(8, screen.worldl.king.type);
		assertEquals(Car.RED, screen.worldl.king.color);
		assertTrue(game.savings.soundEnabled);
		verify(ar).showAds(false);
		verify(ar).showAds(true);
	}
}

package com.calvalio.kotrdragrace;

import static org.mockito.Mockito.*;

import java.nio.IntBuffer;

import org.junit.Before;
import org.junit.BeforeClass;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.graphics.GL20;

/**
 * Starts the game as the launcher does, under the headless backend with a mocked GL20, and lets
 * the loading screen run until the game screen takes over.
 */
public abstract class GameTestBase {
	
	KotRDragRace game;
	GameScreen screen;
	ActionResolver ar;
	
	@BeforeClass
	public static void startBackend () {
		if (Gdx.app == null) {
			HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
			// No render loop of its own: the tests drive the game.
			config.updatesPerSecond = -1;
			new HeadlessApplication(new ApplicationAdapter() {}, config);
		}
		// Shaders compile and link, and every object gets a name, so textures and the batch work.
		Gdx.gl = Gdx.gl20 = mock(GL20.class, withSettings().stubOnly().defaultAnswer(invocation -> {
			for (Object argument : invocation.getArguments())
				if (argument instanceof IntBuffer)
					((IntBuffer)argument).put(((IntBuffer)argument).position(), 1);
			return invocation.getMethod().getReturnType() == int.class ? 1 : RETURNS_MOCKS.answer(invocation);
		}));
		// The 320x480 window of the launcher, which guicam.unproject reads.
		Gdx.graphics = new MockGraphics() {
			@Override
			public int getWidth () {
				return 320;
			}
			
			@Override
			public int getHeight () {
				return 480;
			}
		};
	}
	
	@Before
	public void startGame () {
		Gdx.net = mock(Net.class);
		Gdx.app.getPreferences("kotrdragrace").clear();
		Gdx.app.getPreferences("kotrdragrace").flush();
		ar = mock(ActionResolver.class);
		game = new KotRDragRace(ar);
		game.create();
		while (!(game.getScreen() instanceof GameScreen))
			game.render();
		screen = (GameScreen)game.getScreen();
	}
	
	/**
	 * Renders frames of 1/60 s on the current screen, as the game loop does.
	 */
	void run (float seconds) {
		for (int i = 0; i < Math.round(seconds * 60); i++)
			game.getScreen().render(1 / 60f);
		screen = (GameScreen)game.getScreen();
	}
	
	/**
	 * Lets the menu buttons slide in, then taps one of the modes.
	 */
	void startMode (float x, float y) {
		run(1);
		tap(x, y);
	}
	
	/**
	 * A touch down and up at a point of the 320x480 view, y up from the bottom.
	 */
	void tap (float x, float y) {
		screen.inputProcessor.touchDown((int)x, (int)(480 - y), 0, 0);
		screen.inputProcessor.touchUp((int)x, (int)(480 - y), 0, 0);
		screen = (GameScreen)game.getScreen();
	}
}

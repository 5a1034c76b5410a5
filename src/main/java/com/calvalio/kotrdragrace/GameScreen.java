/*
 * Runs one libGDX screen for the whole session: a menu, the race, a pause overlay, a credits page
 * and a game-over panel, chosen each frame by the state held in worldl. Each frame, render draws
 * and then updates. Both switch on worldl.state, so drawing and timing always follow the same
 * state. The input processor moves the game between states and swaps in a fresh GameScreen to
 * restart. The physics contact listener flags a crash on the world that the update step then
 * reacts to. Menu and panel widgets slide in from above the screen, driven by per-widget timers
 * that count up to their durations.
 */
package com.calvalio.kotrdragrace;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;

public class GameScreen implements Screen {

	/**
	 * True from a touch that lands on the player's car until the next touch release; only while it
	 * is set does dragging move the car or grow the drag marker.
	 */
	boolean kingselected = false;
	/**
	 * Rotation of the drag marker in degrees; updateRunning lowers it by 150 per second and never
	 * wraps it.
	 */
	float dragangle = 0.0f;
	/**
	 * Seconds of clamped frame time since the banner ad was last toggled; update resets it every
	 * 15 seconds.
	 */
	float adtime = 0;
	/**
	 * Tracks whether the banner ad is currently shown so that update can flip it; the constructor
	 * pushes the initial true to the ad layer.
	 */
	boolean showads = true;
	
	/**
	 * Touch areas in GUI pixels; most start at the origin and are moved every frame by the
	 * slide-in code, so they are only hit-tested after that code has run.
	 */
	Rectangle facebookBounds		= new Rectangle(0, 0, 48, 48);
	Rectangle twitterBounds			= new Rectangle(0, 0, 48, 48);
	Rectangle rateBounds			= new Rectangle(0, 0, 48, 48);
	Rectangle aboutBounds			= new Rectangle(0, 0, 48, 48);
	Rectangle soundBounds			= new Rectangle(0, 0, 48, 48);
	Rectangle play1Bounds			= new Rectangle(0, 0, 160, 40);
	Rectangle play2Bounds			= new Rectangle(0, 0, 160, 40);
	Rectangle play3Bounds			= new Rectangle(0, 0, 160, 40);
	Rectangle privacyBounds			= new Rectangle(0, 0, 160, 40);
	Rectangle highscoresBounds		= new Rectangle(0, 0, 160, 40);
	Rectangle submitBounds			= new Rectangle(0, 0, 160, 40);
	/**
	 * The only widget at a fixed place, at (280, 380) in the 320 by 480 GUI space, near the top
	 * right.
	 */
	Rectangle pauseBounds			= new Rectangle(480 - 200, 480 - 100, 40, 40);
	Rectangle resumeBounds			= new Rectangle(0, 0, 64, 64);
	Rectangle returnBounds			= new Rectangle(0, 0, 64, 64);
	Rectangle cartypeleftBounds		= new Rectangle(0, 0, 40, 40);
	Rectangle cartyperightBounds	= new Rectangle(0, 0, 40, 40);
	Rectangle colorleftBounds		= new Rectangle(0, 0, 40, 40);
	Rectangle colorrightBounds		= new Rectangle(0, 0, 40, 40);
	
	/**
	 * The two credits-page logos are fixed and serve as both draw areas and tap areas.
	 */
	Rectangle libgdxBounds			= new Rectangle(0, 320, 150, 48);
	Rectangle calvalioBounds			= new Rectangle(170, 320, 150, 48);
	
	/**
	 * Five adjacent 64 by 320 columns that together span the 320-pixel GUI width.
	 */
	Rectangle p1Bounds = new Rectangle(0,		0, 64, 320);
	Rectangle p3Bounds = new Rectangle(64,		0, 64, 320);
	Rectangle p5Bounds = new Rectangle(128,		0, 64, 320);
	Rectangle p7Bounds = new Rectangle(192,		0, 64, 320);
	Rectangle p9Bounds = new Rectangle(256,		0, 64, 320);
	
	//Position animations variables
	float dragscaletime = 0.0f;
	/**
	 * The drag marker grows over 0.5 s while the car is held, from scale 1 to 1.5 with a swingOut
	 * overshoot.
	 */
	float dragscaleduration = 0.5f;
	float dragscale = 1;
	/**
	 * Lets updateGameOver start the interstitial ad only once per GameScreen instance, which means
	 * once per game because each restart builds a new screen.
	 */
	boolean smartwall = true;
	/**
	 * Each widget's time counts up to its duration, and time divided by duration is the slide-in
	 * progress. The unequal durations make the widgets arrive one after another rather than
	 * together.
	 */
	float facebooktime = 0;
	float facebookduration = 0.5f;
	float twittertime = 0;
	float twitterduration = 0.6f;
	float ratetime = 0;
	float rateduration = 0.7f;
	
	float abouttime = 0;
	float aboutduration = 0.5f;
	float soundtime = 0;
	float soundduration = 0.6f;
	float play1time = 0;
	float play1duration = 0.7f;
	float play2time = 0;
	float play2duration = 0.75f;
	float play3time = 0;
	float play3duration = 0.8f;
	float privacytime = 0;
	float privacyduration = 0.8f;
	float highscorestime = 0;
	float highscoresduration = 0.7f;
	
	float dragracetime = 0;
	float dragraceduration = 0.5f;
	/**
	 * Y values start at 600, above the 480-pixel-high GUI, so titles are off screen until their
	 * timers advance.
	 */
	float dragracey = 600;
	float noadstime = 0;
	float noadsduration = 0.9f;
	float cartypelefttime = 0;
	float cartypeleftduration = 0.7f;
	float cartyperighttime = 0;
	float cartyperightduration = 0.8f;
	float colorlefttime = 0;
	float colorleftduration = 0.9f;
	float colorrighttime = 0;
	float colorrightduration = 0.6f;
	
	float gameovertime = 0;
	float gameoverduration = 0.5f;
	float gameovery = 600;
	float scoretime = 0;
	float scoreduration = 0.9f;
	float scorey = 600;
	float submittime = 0;
	float submitduration = 0.7f;
	
	float resumetime = 0;
	float resumeduration = 0.6f;
	float returntime = 0;
	float returnduration = 0.7f;
	float sound2time = 0;
	float sound2duration = 0.8f;
	
	/**
	 * One layout is reused for every string: it is measured, and its width is used to centre or
	 * right-align the text before drawing.
	 */
	GlyphLayout layout = new GlyphLayout();
	Color scorecolor = new Color(0.1f, 1, 0.1f, 1);
	Color levelcolor = new Color(1, 1, 0.5f, 1);
	/**
	 * Baseline of the first credits line; every other credits line is placed at a fixed offset
	 * below it, down to 80.
	 */
	float creditsy = 430;
	
	KotRDragRace game;
	Assets assets;
	Savings savings;
	SpriteBatch batch;
	Vector3 touchPoint;
	OrthographicCamera guicam;

	WorldL worldl;
	WorldRenderer worldrenderer;
	MyInputProcessor inputProcessor;
	
	
	/**
	 * Box2D callback that turns physics contacts into game events. Fixture user data must be a
	 * String or null, because both helpers cast it without checking.
	 */
	ContactListener myContactListener = new ContactListener() {
		
		// Scratch fields reused by both helpers, so they only ever hold the last pair of fixtures
		// looked at.
		Object userDataA;
		Object userDataB;
		
		@Override
		public void beginContact(Contact contact) {
			//any contact with the king's fixture is a crash
			if (wasContactwithThisFixture(contact, "k")) {
				// The sound plays once for each new contact with that fixture, while the crash
				// flag is merely set again.
				assets.playSound(assets.soundcrash, 1);
				worldl.crashed = true;
			}
		}

		@Override
		public void endContact(Contact contact) {
			
		}

		@Override
		public void preSolve(Contact contact, Manifold oldManifold) {
			//cars do not collide with each other
			if (wasContactwithTheseFixtures(contact, "c", "c") != null) {
				// Disabling applies only to the current step, but preSolve is called again on
				// every step the pair touches, so cars pass through each other for the whole
				// overlap.
				contact.setEnabled(false);
			}
		}

		@Override
		public void postSolve(Contact contact, ContactImpulse impulse) {
			
		}
		
		// Returns true when either fixture carries the given name. It returns false when either
		// fixture has no user data, even if the other one matches.
		private boolean wasContactwithThisFixture(Contact contact, String fixtureName) {
			userDataA = contact.getFixtureA().getUserData();
			userDataB = contact.getFixtureB().getUserData();
			if (userDataA != null && userDataB != null) {
				if (((String)userDataA).equals(fixtureName) || ((String)userDataB).equals(fixtureName)) {
					return true;
				}
			}
			return false;
		}
		
		// Returns whichever fixture carries the first name when the pair matches the two names in
		// either order, otherwise null. Both fixtures need user data for a match.
		private Fixture wasContactwithTheseFixtures(Contact contact, String fixtureName, String fixtureName2) {
			userDataA = contact.getFixtureA().getUserData();
			userDataB = contact.getFixtureB().getUserData();
			if (userDataA != null && userDataB != null) {
				if (((String)userDataA).equals(fixtureName) && ((String)userDataB).equals(fixtureName2)) {
					return contact.getFixtureA();
				} else if (((String)userDataA).equals(fixtureName2) && ((String)userDataB).equals(fixtureName)) {
					return contact.getFixtureB();
				}
			}
			return null;
		}
	};

	
	
	/**
	 * Takes the shared assets, savings and batch from the game before building the world and its
	 * renderer, which depend on them.
	 */
	public GameScreen (KotRDragRace game) {
		this.game = game;
		this.assets = game.assets;
		this.savings = game.savings;
		this.batch = game.batch;
		
		touchPoint = new Vector3();

		// Syncs the ad layer with showads, so a new screen always starts with the banner visible
		// and the 15-second toggle cycle restarting.
		game.ar.showAds(showads);
		
		// A 320 by 480 camera centred at (160, 240) maps GUI coordinates to 0..320 across and
		// 0..480 up, with the origin at bottom left.
		guicam = new OrthographicCamera(320, 480);
		guicam.position.set(320 / 2, 480 / 2, 0);
		worldl = new WorldL(savings);
		worldrenderer = new WorldRenderer(batch, worldl, assets);
		inputProcessor = new MyInputProcessor();
		// Input is global, so creating a new GameScreen takes input away from the previous one.
		Gdx.input.setInputProcessor(inputProcessor);
		
		// The listener is attached after WorldL has built the world, so every later world step
		// reports contacts here.
		worldl.world.setContactListener(myContactListener);
	}

	
	@Override
	public void render(float delta) {
		// Drawing comes before updating, so each frame shows the state left by the previous
		// frame's update.
		draw(delta);
		update(delta);
	}

	
	public void update(float delta) {

		
		// Caps each step at 0.03 s, so a stalled frame of, for example, 0.5 s advances physics and
		// animations by only 0.03 s. Because adtime uses the capped value, the 15-second ad cycle
		// is counted in game time.
		if (delta > .03f) {
			delta = .03f;			
		}
		
		adtime += delta;
		
		// Flips the banner each time 15 seconds accumulate, giving 15 s shown and then 15 s
		// hidden.
		if (adtime > 15) {
			adtime = 0;
			if (showads) {
				showads = false;
				game.ar.showAds(false);
			} else {
				showads = true;
				game.ar.showAds(true);
			}
		}
		
		// Only the branch for the current state advances; the timers of all other states stay
		// frozen until that state is entered.
		switch (worldl.state) {
		case WorldL.STATE_READY:
			updateReady(delta);
			break;
		case WorldL.STATE_RUNNING:
			updateRunning(delta);
			break;
		case WorldL.STATE_PAUSED:
			updatePaused(delta);
			break;
		case WorldL.STATE_ABOUT:
			updateAbout(delta);
			break;
		case WorldL.STATE_GAMEOVER:
			updateGameOver(delta);
			break;
		}
	}
	

	private void updateReady (float delta) {

		worldl.updatebackgrounds(delta);
		updateboundsready(delta);
		
	}

	
	private void updateRunning (float delta) {
		
		
		worldl.updatebackgrounds(delta);
		//WorldStepRun
		worldl.update(delta);
		
		// A negative change turns the marker clockwise at 150 degrees per second.
		dragangle -= delta * 150;
		
		// The timer only advances while the car is held. touchUp sets it back to 0, which returns
		// the scale to 1 on the next running frame.
		if (dragscaletime < dragscaleduration && kingselected) {
			dragscaletime += delta;
		}
		// swingOut overshoots before settling, so the scale rises slightly past 1.5 and then eases
		// back to it.
		dragscale = Interpolation.swingOut.apply(1, 1.5f,  dragscaletime / dragscaleduration);
		
		// leveltime counts down the seconds the level banner stays visible; presentRunning uses it
		// as the fade.
		if (worldl.leveltime > 0) {
			worldl.leveltime -= delta;
		}
		
	}

	
	private void updatePaused (float delta) {
		updateboundspaused(delta);
	}
	
	
	private void updateAbout (float delta) {
		worldl.updatebackgrounds(delta);
	}

	
	/**
	 * Widget animation runs on every game-over frame, but the ad calls are made only on the first
	 * one.
	 */
	private void updateGameOver (float delta) {
		updateboundsgameover(delta);
		
		if (smartwall) {		
			// Hides the banner before the interstitial starts. showads is not changed, so the
			// 15-second toggle keeps its own idea of the banner state.
			game.ar.showAds(false);
			game.ar.startInterstitial();
			smartwall = false;
		}
	}
	
	
	
	/**
	 * Timers stop once they reach their duration but can pass it by up to one frame's delta. The
	 * positions are recomputed on every call, which keeps the tap areas in step with what is
	 * drawn.
	 */
	private void updateboundsready(float delta) {

		if (facebooktime < facebookduration) {
			facebooktime += delta;
		}
		if (twittertime < twitterduration) {
			twittertime += delta;
		}
		if (ratetime < rateduration) {
			ratetime += delta;
		}
		if (abouttime < aboutduration) {
			abouttime += delta;
		}
		if (soundtime < soundduration) {
			soundtime += delta;
		}	
		if (play1time < play1duration) {
			play1time += delta;
		}
		if (play2time < play2duration) {
			play2time += delta;
		}
		if (play3time < play3duration) {
			play3time += delta;
		}
		if (privacytime < privacyduration) {
			privacytime += delta;
		}
		if (highscorestime < highscoresduration) {
			highscorestime += delta;
		}
		
		if (dragracetime < dragraceduration) {
			dragracetime += delta;
		}
		if (noadstime < noadsduration) {
			noadstime += delta;
		}
		if (cartypelefttime < cartypeleftduration) {
			cartypelefttime += delta;
		}
		if (cartyperighttime < cartyperightduration) {
			cartyperighttime += delta;
		}
		
		if (colorlefttime < colorleftduration) {
			colorlefttime += delta;
		}
		if (colorrighttime < colorrightduration) {
			colorrighttime += delta;
		}
		
		// Each widget falls from y = 600 to its resting y. For example, the first social button at
		// time 0.25 of 0.5 is at the swingOut value for progress 0.5 between 600 and 0.
		facebookBounds.setPosition(272, Interpolation.swingOut.apply(600, 0, facebooktime / facebookduration));
		twitterBounds.setPosition(272, Interpolation.swingOut.apply(600, 48, twittertime / twitterduration));
		rateBounds.setPosition(272, Interpolation.swingOut.apply(600, 96, ratetime / rateduration));
		aboutBounds.setPosition(0, Interpolation.swingOut.apply(600, 48, abouttime / aboutduration));
		soundBounds.setPosition(0, Interpolation.swingOut.apply(600, 0, soundtime / soundduration));
		// With a 320-wide view and 160-wide buttons, the first play button sits at x = 80. The
		// next two sit at x = 0 and x = 160, side by side at y = 225, and the two buttons below
		// them share the same columns at y = 175.
		play1Bounds.setPosition(guicam.viewportWidth / 2 - play1Bounds.width / 2, Interpolation.swingOut.apply(600, 275, play1time / play1duration));
		play2Bounds.setPosition(guicam.viewportWidth / 4 - play2Bounds.width / 2, Interpolation.swingOut.apply(600, 225, play2time / play2duration));
		play3Bounds.setPosition(guicam.viewportWidth / 4 + play3Bounds.width / 2, Interpolation.swingOut.apply(600, 225, play3time / play3duration));
		privacyBounds.setPosition(guicam.viewportWidth / 4 - privacyBounds.width / 2, Interpolation.swingOut.apply(600, 175, privacytime / privacyduration));
		highscoresBounds.setPosition(guicam.viewportWidth / 4 + highscoresBounds.width / 2, Interpolation.swingOut.apply(600, 175, highscorestime / highscoresduration));
		
		// dragracey is drawn directly as the title's y in presentReady rather than through a
		// rectangle.
		dragracey = Interpolation.swingOut.apply(600, 350, dragracetime / dragraceduration);
		
		// The type arrows sit at y = 96 and the colour arrows at y = 32. Both pairs use x = 88 for
		// left and 192 for right.
		cartypeleftBounds.setPosition(88, Interpolation.swingOut.apply(600, 96, cartypelefttime / cartypeleftduration));
		cartyperightBounds.setPosition(192, Interpolation.swingOut.apply(600, 96, cartyperighttime / cartyperightduration));
		colorleftBounds.setPosition(88, Interpolation.swingOut.apply(600, 32, colorlefttime / colorleftduration));
		colorrightBounds.setPosition(192, Interpolation.swingOut.apply(600, 32, colorrighttime / colorrightduration));
	}
	
	
	/**
	 * The title settles at 350, the score text at 280 and the continue button at 100, centred at x
	 * = 80.
	 */
	private void updateboundsgameover(float delta) {

		if (gameovertime < gameoverduration) {
			gameovertime += delta;
		}
		if (scoretime < scoreduration) {
			scoretime += delta;
		}
		if (submittime < submitduration) {
			submittime += delta;
		}

		gameovery = Interpolation.swingOut.apply(600, 350, gameovertime / gameoverduration);
		scorey = Interpolation.swingOut.apply(600, 280, scoretime / scoreduration);
		submitBounds.setPosition(guicam.viewportWidth / 2 - submitBounds.width / 2, Interpolation.swingOut.apply(600, 100, submittime / submitduration));
	}
	
	
	/**
	 * The sound button's rectangle is shared with the menu and is moved here to (188, 325). The
	 * pause timers are reset when the pause button is tapped, so the buttons slide in again on
	 * each pause.
	 */
	private void updateboundspaused(float delta) {

		if (resumetime < resumeduration) {
			resumetime += delta;
		}
		if (returntime < returnduration) {
			returntime += delta;
		}
		if (sound2time < sound2duration) {
			sound2time += delta;
		}
		
		// The resume button is drawn at (78, 320), the return button at (128, 240) and the sound
		// button at (188, 325).
		resumeBounds.setPosition(78, Interpolation.swingOut.apply(600, 320, resumetime / resumeduration));
		returnBounds.setPosition(128, Interpolation.swingOut.apply(600, 240, returntime / returnduration));
		soundBounds.setPosition(188, Interpolation.swingOut.apply(600, 325, sound2time / sound2duration));
	}
	
	
	public void draw (float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		guicam.update();
		
		// Backgrounds are opaque, so blending is turned off for them and turned back on before the
		// world and GUI are drawn.
		batch.disableBlending();
		batch.begin();
		// Each background's pos is its centre, so half of its size is subtracted to get the corner
		// the batch expects.
		for (int i = 0, len = worldl.backgrounds.size; i < len; i++) {
			Background b = worldl.backgrounds.get(i);
			batch.draw(assets.background, b.pos.x - b.width / 2, b.pos.y - b.height / 2, b.width, b.height);
		}
		batch.end();
		batch.enableBlending();
		
		// World sprites are drawn between the background and the GUI, so GUI elements appear on
		// top of the cars.
		worldrenderer.render();
		
		// The GUI pass switches to pixel coordinates from guicam after the world renderer has used
		// its own camera.
		batch.setProjectionMatrix(guicam.combined);
		batch.begin();
		
		switch (worldl.state) {
		case WorldL.STATE_READY:
			presentReady();
			break;
		case WorldL.STATE_RUNNING:
			presentRunning();
			break;
		case WorldL.STATE_PAUSED:
			presentPaused();
			break;
		case WorldL.STATE_ABOUT:
			presentAbout();
			break;
		case WorldL.STATE_GAMEOVER:
			presentGameOver();
			break;
		}
		
		batch.end();
	}
	

	private void presentReady () {
		
		// The title is centred horizontally from its region width and drawn at the y that
		// updateboundsready animates.
		batch.draw(assets.gamescreendragrace, guicam.viewportWidth / 2 - assets.gamescreendragrace.getRegionWidth() / 2, dragracey);
		
		// setColor tints every following batch draw, which is why the colour is set back to white
		// before the icon buttons.
		batch.setColor(scorecolor);
		batch.draw(assets.gamescreenbutton, play1Bounds.x, play1Bounds.y, play1Bounds.width, play1Bounds.height);
		batch.draw(assets.gamescreenbutton, play2Bounds.x, play2Bounds.y, play2Bounds.width, play2Bounds.height);
		batch.draw(assets.gamescreenbutton, play3Bounds.x, play3Bounds.y, play3Bounds.width, play3Bounds.height);
		batch.setColor(Color.RED);
		batch.draw(assets.gamescreenbutton, privacyBounds.x, privacyBounds.y, privacyBounds.width, privacyBounds.height);
		batch.setColor(Color.WHITE);
		batch.draw(assets.gamescreenfacebook, facebookBounds.x, facebookBounds.y, facebookBounds.width, facebookBounds.height);
		batch.draw(assets.gamescreentwitter, twitterBounds.x, twitterBounds.y, twitterBounds.width, twitterBounds.height);
		batch.draw(assets.gamescreenrate, rateBounds.x, rateBounds.y, rateBounds.width, rateBounds.height);
		batch.draw(assets.gamescreenabout, aboutBounds.x, aboutBounds.y, aboutBounds.width, aboutBounds.height);
		batch.draw(assets.gamescreenarrowleft, cartypeleftBounds.x, cartypeleftBounds.y, cartypeleftBounds.width, cartypeleftBounds.height);
		batch.draw(assets.gamescreenarrowright, cartyperightBounds.x, cartyperightBounds.y, cartyperightBounds.width, cartyperightBounds.height);
		batch.draw(assets.gamescreenarrowleft, colorleftBounds.x, colorleftBounds.y, colorleftBounds.width, colorleftBounds.height);
		batch.draw(assets.gamescreenarrowright, colorrightBounds.x, colorrightBounds.y, colorrightBounds.width, colorrightBounds.height);
		
		// Shows the icon that matches the current sound setting, so the icon changes on the next
		// frame after a tap.
		batch.draw((savings.soundEnabled ? assets.gamescreensoundon	: assets.gamescreensoundoff), 	soundBounds.x, soundBounds.y, soundBounds.width, soundBounds.height);
		
		// Labels sit 30 pixels above each button's bottom edge and are centred on its width. The
		// font colour is reset at the end so later text is not tinted.
		assets.fontsmall.setColor(levelcolor);
		layout.setText(assets.fontsmall, "Classic");
		assets.fontsmall.draw(batch, layout, play1Bounds.x + play1Bounds.width / 2 - layout.width / 2, play1Bounds.y + 30);
		layout.setText(assets.fontsmall, "Spread A");
		assets.fontsmall.draw(batch, layout, play2Bounds.x + play2Bounds.width / 2 - layout.width / 2, play2Bounds.y + 30);
		layout.setText(assets.fontsmall, "Spread B");
		assets.fontsmall.draw(batch, layout, play3Bounds.x + play3Bounds.width / 2 - layout.width / 2, play3Bounds.y + 30);
		layout.setText(assets.fontsmall, "Privacy Policy");
		assets.fontsmall.draw(batch, layout, privacyBounds.x + privacyBounds.width / 2 - layout.width / 2, privacyBounds.y + 30);
		assets.fontsmall.setColor(Color.WHITE);
	}
	
	
	private void presentRunning () {

		// The score is cut to a whole number, so 123.9 shows as 123. The text is right-aligned 10
		// pixels from the right edge: x = 320 minus its width minus 10.
		layout.setText(assets.fontsmall, "" + (int)worldl.score);
		assets.fontsmall.setColor(scorecolor);
		assets.fontsmall.draw(batch, layout, guicam.viewportWidth - layout.width - 10, guicam.viewportHeight - 10);
		assets.fontsmall.setColor(levelcolor);
		layout.setText(assets.fontsmall, "Level " + worldl.level);
		assets.fontsmall.draw(batch, layout, 10, guicam.viewportHeight - 10);
		assets.fontsmall.setColor(Color.WHITE);
		
		// The pause icon uses the fixed pause area. The drag marker after it is 48 by 48 and
		// rotates and scales about its own centre (24, 24). That centre lands at (x * 32, y * 32 −
		// 40) for a car body at (x, y); a body at (5, 3) gives (160, 56).
		batch.draw(assets.gamescreenpause, pauseBounds.x, pauseBounds.y, pauseBounds.width, pauseBounds.height);

		//32 pixels per physics unit
		batch.draw(assets.gamescreendrag, worldl.king.body.getPosition().x * 32 - 24, worldl.king.body.getPosition().y * 32 - 64, 24, 24, 48, 48, dragscale, dragscale, dragangle);
			
		// The banner is opaque while more than 1 second remains and then fades out, using the
		// remaining time as alpha. For example, 0.4 s left gives alpha 0.4.
		if (worldl.leveltime > 0) {
			layout.setText(assets.font, "Level " + worldl.level);
			assets.font.setColor(levelcolor.r, levelcolor.g, levelcolor.b, worldl.leveltime > 1 ? 1 : worldl.leveltime);
			assets.font.draw(batch, layout, guicam.viewportWidth / 2 - layout.width / 2, guicam.viewportHeight - 150);
			assets.font.setColor(Color.WHITE);
		}
	}
	
	
	/**
	 * Drawn on top of the frozen race, since draw still renders backgrounds and the world before
	 * this overlay.
	 */
	private void presentPaused () {
		
		batch.draw(assets.gamescreenresume, resumeBounds.x, resumeBounds.y, resumeBounds.width, resumeBounds.height);
		batch.draw(assets.gamescreenreturn, returnBounds.x, returnBounds.y, returnBounds.width, returnBounds.height);
		batch.draw((savings.soundEnabled ? assets.gamescreensoundon	: assets.gamescreensoundoff), 	soundBounds.x, soundBounds.y, soundBounds.width, soundBounds.height);
	}
	
	
	/**
	 * All text is centred on x = 160, the middle of the 320-wide view. Headings are tinted with
	 * the level colour and names are drawn in white.
	 */
	private void presentAbout () {
		
		batch.draw(assets.gamescreenlibgdx, libgdxBounds.x, libgdxBounds.y, libgdxBounds.width, libgdxBounds.height);
		batch.draw(assets.gamescreenzoryth, calvalioBounds.x, calvalioBounds.y, calvalioBounds.width, calvalioBounds.height);
		
		layout.setText(assets.fontsmall, "Design & Programming");
		assets.fontsmall.setColor(levelcolor);
		assets.fontsmall.draw(batch, layout, 160 - layout.width / 2, creditsy);
		assets.fontsmall.setColor(Color.WHITE);
		layout.setText(assets.fontsmall, "Alex Doe");
		assets.fontsmall.draw(batch, layout, 160 - layout.width / 2, creditsy - 30);
		
		layout.setText(assets.fontsmall, "Art & Graphics");
		assets.fontsmall.setColor(levelcolor);
		assets.fontsmall.draw(batch, layout, 160 - layout.width / 2, creditsy - 130);
		
		assets.fontsmall.setColor(Color.WHITE);
		layout.setText(assets.fontsmall, "Artist One, Artist Two, Artist Three,");
		assets.fontsmall.draw(batch, layout, 160 - layout.width / 2, creditsy - 160);
		layout.setText(assets.fontsmall, "Artist Four, Artist Five, Artist Six");
		assets.fontsmall.draw(batch, layout, 160 - layout.width / 2, creditsy - 190);
		layout.setText(assets.fontsmall, "Taken from");
		assets.fontsmall.draw(batch, layout, 160 - layout.width / 2, creditsy - 220);
		layout.setText(assets.fontsmall, "http://opengameart.org/");
		assets.fontsmall.draw(batch, layout, 160 - layout.width / 2, creditsy - 250);
		
		layout.setText(assets.fontsmall, "Sound & Music");
		assets.fontsmall.setColor(levelcolor);
		assets.fontsmall.draw(batch, layout, 160 - layout.width / 2, creditsy - 290);
		assets.fontsmall.setColor(Color.WHITE);
		layout.setText(assets.fontsmall, "Composer One music.example, Composer Two");
		assets.fontsmall.draw(batch, layout, 160 - layout.width / 2, creditsy - 320);
		layout.setText(assets.fontsmall, "CC");
		assets.fontsmall.draw(batch, layout, 160 - layout.width / 2, creditsy - 350);
	}
	
	
	private void presentGameOver () {
		
		// Title, score and continue button use the y values animated by updateboundsgameover, so
		// all three slide in at their own pace.
		batch.draw(assets.gamescreengameover, guicam.viewportWidth / 2 - assets.gamescreengameover.getRegionWidth() / 2, gameovery);
		batch.draw(assets.gamescreenbutton, submitBounds.x, submitBounds.y, submitBounds.width, submitBounds.height);
		
		layout.setText(assets.fontsmall, "Score");
		assets.fontsmall.draw(batch, layout, guicam.viewportWidth / 2 - layout.width / 2, scorey);
		assets.font.setColor(scorecolor);
		// Drawn in the large font with markers on both sides, and cut to a whole number like the
		// running score.
		layout.setText(assets.font, "** " + ((int)(worldl.score)) + " **");
		assets.font.draw(batch, layout, guicam.viewportWidth / 2 - layout.width / 2, scorey - 30);
		assets.font.setColor(Color.WHITE);
		
		layout.setText(assets.fontsmall, "Continue");
		assets.fontsmall.draw(batch, layout, submitBounds.x + submitBounds.width / 2 - layout.width / 2, submitBounds.y + 30);
	}
	
	
	@Override
	public void show() {
		// The main music is started each time the game shows this screen.
		assets.playMusic(assets.musicmain);
	}

	
	@Override
	public void hide() {
		
	}
	
	
	@Override
	public void pause() {
		// When the app is sent to the background during a race, the race is paused. Other states
		// keep their state.
		if (worldl.state == WorldL.STATE_RUNNING)
			worldl.state = WorldL.STATE_PAUSED;
	}

	
	@Override
	public void resume() {
		
	}

	
	@Override
	public void dispose() {
		// Frees only the physics world; the batch and assets belong to the game and are shared.
		worldl.world.dispose();
	}

	
	@Override
	public void resize(int width, int height) {
	}


	/**
	 * Every handler returns false, so no event is marked as handled.
	 */
	public class MyInputProcessor implements InputProcessor {

		@Override
		public boolean keyDown(int keycode) {
			return false;
		}

		
		@Override
		public boolean keyUp(int keycode) {
			
			return false;
		}

		
		@Override
		public boolean keyTyped(char character) {
			return false;
		}

		
		@Override
		public boolean touchDown(int screenX, int screenY, int pointer, int button) {
			
			// Converts screen pixels to GUI coordinates (origin at bottom left) and stores them in
			// the shared touchPoint.
			guicam.unproject(touchPoint.set(screenX, screenY, 0));
			
			switch (worldl.state) {
			case WorldL.STATE_RUNNING:
				// Dividing GUI pixels by 32 turns the point into physics units, the same scale the
				// drag marker uses, so only a touch on the car's own fixture starts a drag.
				if (worldl.king.carfixture.testPoint(touchPoint.x / 32, touchPoint.y / 32)) {
					assets.playSound(assets.soundclick, 1);
					kingselected = true;
				}
				
				break;
			}
			
			return false;
		}

		
		@Override
		public boolean touchUp(int screenX, int screenY, int pointer, int button) {
			
			// Taps act on release, so a press that slides off a button before it is released does
			// nothing.
			guicam.unproject(touchPoint.set(screenX, screenY, 0));
			
			switch (worldl.state) {
			case WorldL.STATE_READY:
				
				// The else-if chain makes each release trigger at most one button. Starting a mode
				// only changes the state and mode; the race begins on the next update.
				if (play1Bounds.contains(touchPoint.x, touchPoint.y)) {
					assets.playSound(assets.soundclick, 1);
					worldl.state = WorldL.STATE_RUNNING;
					worldl.gmode = WorldL.GMODE_CLASSIC;
					
				} else if (play2Bounds.contains(touchPoint.x, touchPoint.y)) {
					assets.playSound(assets.soundclick, 1);
					worldl.state = WorldL.STATE_RUNNING;
					worldl.gmode = WorldL.GMODE_SPREADA;
					
				} else if (play3Bounds.contains(touchPoint.x, touchPoint.y)) {
					assets.playSound(assets.soundclick, 1);
					worldl.state = WorldL.STATE_RUNNING;
					worldl.gmode = WorldL.GMODE_SPREADB;
					
				} else if (facebookBounds.contains(touchPoint.x, touchPoint.y)) {
					assets.playSound(assets.soundclick, 1); 
					Gdx.net.openURI("https://social.example/gamestudio");
					
				} else if (twitterBounds.contains(touchPoint.x, touchPoint.y)) {
					assets.playSound(assets.soundclick, 1); 
					Gdx.net.openURI("https://microblog.example/gamestudio");
					
				} else if (rateBounds.contains(touchPoint.x, touchPoint.y)) {
					assets.playSound(assets.soundclick, 1); 
					Gdx.net.openURI("https://store.example/apps/details?id=app.example.racer");
					
				} else if (soundBounds.contains(touchPoint.x, touchPoint.y)) {
					// The setting is flipped before the click plays, so the click is heard only
					// when sound is turning on, provided playSound honours the setting.
					savings.soundEnabled = !savings.soundEnabled; 
					assets.playSound(assets.soundclick, 1);
					if (savings.soundEnabled) {
						assets.playMusic(assets.musicmain);
					} else {
						assets.pauseAllMusic();
					}
					
				} else if (aboutBounds.contains(touchPoint.x, touchPoint.y)) {
					assets.playSound(assets.soundclick, 1);
					worldl.state = WorldL.STATE_ABOUT;
					
				} else if (privacyBounds.contains(touchPoint.x, touchPoint.y)) {
					assets.playSound(assets.soundclick, 1);
					Gdx.net.openURI("https://blog.example/privacy-policy.html");
					
				} else if (cartypeleftBounds.contains(touchPoint.x, touchPoint.y)) {
					assets.playSound(assets.soundclick, 1);
					// Wraps around, so going left from type 0 gives NUMTYPES − 1 and going right
					// from the last type gives 0. The choice is copied into savings straight away.
					worldl.king.type--;
					if (worldl.king.type < 0) {
						worldl.king.type = Car.NUMTYPES - 1;
					}
					savings.kingtype = worldl.king.type;
					
				} else if (cartyperightBounds.contains(touchPoint.x, touchPoint.y)) { 
					assets.playSound(assets.soundclick, 1);
					worldl.king.type++;
					if (worldl.king.type >= Car.NUMTYPES) {
						worldl.king.type = 0;
					}
					savings.kingtype = worldl.king.type;
					
				} else if (colorleftBounds.contains(touchPoint.x, touchPoint.y)) {
					assets.playSound(assets.soundclick, 1);
					// Colours wrap the same way, between 0 and NUMCOLORS − 1.
					worldl.king.color--;
					if (worldl.king.color < 0) {
						worldl.king.color = Car.NUMCOLORS - 1;
					}
					savings.kingcolor = worldl.king.color;
					
				} else if (colorrightBounds.contains(touchPoint.x, touchPoint.y)) { 
					assets.playSound(assets.soundclick, 1);
					worldl.king.color++;
					if (worldl.king.color >= Car.NUMCOLORS) {
						worldl.king.color = 0;
					}
					savings.kingcolor = worldl.king.color;
				}
				
				break;
			case WorldL.STATE_RUNNING:
				
				// Resetting the pause timers makes the pause buttons slide in from above each time
				// the game is paused.
				if (pauseBounds.contains(touchPoint.x, touchPoint.y)) {
					assets.playSound(assets.soundclick, 1); 
					worldl.state = WorldL.STATE_PAUSED;
					
					resumetime = 0;
					returntime = 0;
					sound2time = 0;
					
				}
				// Any release during a race lets go of the car and resets the marker's scale
				// timer, including the release that pauses the game.
				kingselected = false;
				dragscaletime = 0;
				
				break;
			case WorldL.STATE_PAUSED:
				
				if (resumeBounds.contains(touchPoint.x, touchPoint.y)) {
					assets.playSound(assets.soundclick, 1); 
					worldl.state = WorldL.STATE_RUNNING;
					
				} else if (returnBounds.contains(touchPoint.x, touchPoint.y)) {
					assets.playSound(assets.soundclick, 1); 
					// Restarts by switching to a fresh screen and then freeing this screen's
					// physics world.
					game.setScreen(new GameScreen(game));
					dispose();
					
				} else if (soundBounds.contains(touchPoint.x, touchPoint.y)) {
					savings.soundEnabled = !savings.soundEnabled; 
					assets.playSound(assets.soundclick, 1);
					if (savings.soundEnabled) {
						assets.playMusic(assets.musicmain);
					} else {
						assets.pauseAllMusic();
					}
					
				}
				
				break;
			case WorldL.STATE_ABOUT:
				
				// The click plays on every tap on this page. Tapping either logo opens a link;
				// tapping anywhere else returns to the menu.
				assets.playSound(assets.soundclick, 1); 
				
				if (libgdxBounds.contains(touchPoint.x, touchPoint.y)) {
					Gdx.net.openURI("http://libgdx.badlogicgames.com/");
					
				} else if (calvalioBounds.contains(touchPoint.x, touchPoint.y)) {
					Gdx.net.openURI("https://store.example/developer?id=gamestudio");
				} else {
					worldl.state = WorldL.STATE_READY;
				}
				
				break;
			case WorldL.STATE_GAMEOVER:

				if (submitBounds.contains(touchPoint.x, touchPoint.y)) {
					
					assets.playSound(assets.soundclick, 1);
					// Each mode submits the raw score under its own fixed id. A mode not listed
					// submits nothing, but the game still restarts below.
					switch (worldl.gmode) {
					case WorldL.GMODE_CLASSIC:
						game.ar.submitScore(10698, worldl.score);
						break;
					case WorldL.GMODE_SPREADA:
						game.ar.submitScore(13272, worldl.score);
						break;
					case WorldL.GMODE_SPREADB:
						game.ar.submitScore(13274, worldl.score);
						break;
					}
					
					game.setScreen(new GameScreen(game));
					dispose();
				}
				
				break;
			}
			
			return false;
		}

		
		@Override
		public boolean touchDragged(int screenX, int screenY, int pointer) {

			guicam.unproject(touchPoint.set(screenX, screenY, 0));
			
			
			// Dragging moves the car only while it is held and the race is running. Releases
			// outside a race leave kingselected false.
			if (kingselected && worldl.state == WorldL.STATE_RUNNING) {
				
				// The world camera turns the touch into physics units, replacing the GUI
				// coordinates set just above.
				worldrenderer.camera.unproject(touchPoint.set(screenX, screenY, 0));
				// Keeps the car between x = 1 and x = 9 physics units; a drag to x = 12 places it
				// at 9.
				touchPoint.x = MathUtils.clamp(touchPoint.x, 1, 9);
				// Moves the body straight to the new x. The car's fixed y and current angle stay
				// as they are, so dragging only slides it sideways.
				worldl.king.body.setTransform(touchPoint.x, worldl.king.fixedY, worldl.king.body.getAngle());
			}
			
			return false;
		}

		
		@Override
		public boolean mouseMoved(int screenX, int screenY) {
			return false;
		}

		
		@Override
		public boolean scrolled(float amountX, float amountY) {
			return false;
		}
	}
}

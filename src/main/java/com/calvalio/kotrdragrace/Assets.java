/*
 * Loads and holds the textures, fonts, music and sounds the game draws or plays, in two phases.
 * loadloadin blocks until the splash image is loaded, so a loading screen can draw it at once.
 * loadall only queues the other files on the shared AssetManager, which the caller must poll with
 * update() until it reports completion before calling doneloadinall. doneloadinall then slices the
 * sheets into regions and fetches the audio. The playback helpers read the sound flag from Savings
 * on every call, so changing that flag affects the next sound or music start.
 */
package com.calvalio.kotrdragrace;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Assets {
	
	
	/**
	 * Owns every file queued below; disposing it releases those textures and audio, which the
	 * regions and audio fields here point into.
	 */
	AssetManager manager = new AssetManager();
	
	/**
	 * Shared settings object, read by playSound and playMusic for the sound toggle.
	 */
	Savings savings;
	
	//Loadin
	Texture loadin;
	/**
	 * The logo is the left 320x480 of calvalio.png, which fills the 320x480 loading camera. The bar
	 * is a 20x20 square beside it at x=320.
	 */
	TextureRegion loadinlogo, loadinbar;
	
	//Background png
	Texture backgroundatlas;
	/**
	 * Full 320x480 backdrop from the top-left corner of background.png.
	 */
	TextureRegion background;
	
	//GameScreen png
	Texture gamescreenatlas;
	/**
	 * Cut from gamescreen.png in doneloadinall; these stay null until that method runs.
	 */
	TextureRegion gamescreendragrace, gamescreengameover, gamescreenbutton;
	TextureRegion gamescreenfacebook, gamescreentwitter, gamescreenrate, gamescreenabout;
	TextureRegion gamescreensoundon, gamescreensoundoff, gamescreenpause, gamescreenresume, gamescreenreturn;
	TextureRegion gamescreenlibgdx, gamescreenzoryth, gamescreendrag;
	TextureRegion gamescreenarrowleft, gamescreenarrowright;
	
	//Drag png
	Texture atlas;
	/**
	 * One 64x128 cell per type and color in drag.png; the color suffix order matches Car's
	 * constants, blue 0 through yellow 7.
	 */
	TextureRegion car1blue, car1green, car1lightblue, car1orange, car1pink, car1purple, car1red, car1yellow;
	TextureRegion car2blue, car2green, car2lightblue, car2orange, car2pink, car2purple, car2red, car2yellow;
	TextureRegion car3blue, car3green, car3lightblue, car3orange, car3pink, car3purple, car3red, car3yellow;
	TextureRegion car4blue, car4green, car4lightblue, car4orange, car4pink, car4purple, car4red, car4yellow;
	TextureRegion car5blue, car5green, car5lightblue, car5orange, car5pink, car5purple, car5red, car5yellow;
	TextureRegion car6blue, car6green, car6lightblue, car6orange, car6pink, car6purple, car6red, car6yellow;
	TextureRegion car7blue, car7green, car7lightblue, car7orange, car7pink, car7purple, car7red, car7yellow;
	TextureRegion car8blue, car8green, car8lightblue, car8orange, car8pink, car8purple, car8red, car8yellow;
	TextureRegion car9blue, car9green, car9lightblue, car9orange, car9pink, car9purple, car9red, car9yellow;
	
	//Font
	BitmapFont font, fontsmall;
	
	//Music
	public Music musicmain;
	
	//Sounds
	public Sound soundclick, soundcrash;
	
	public Assets (Savings sav) {
		savings = sav;
	}
	
	/**
	 * Must run before anything draws loadinlogo, because the regions are built only after the
	 * blocking load.
	 */
	public void loadloadin () {
		//Loading load screen assets
		manager.load("data/calvalio.png", Texture.class);
		// Blocks until everything queued so far is loaded, which here is only the splash image.
		manager.finishLoading();
		
		loadin = manager.get("data/calvalio.png", Texture.class);
		loadinlogo = new TextureRegion(loadin, 0, 0, 320, 480);
		loadinbar = new TextureRegion(loadin, 320, 0, 20, 20);
	}
	
	/**
	 * Only queues the files and returns at once, so nothing here is usable until manager.update()
	 * returns true. Calling manager.get on these paths before then throws.
	 */
	public void loadall () {
		//Loading all other game assets
		manager.load("data/background.png", Texture.class);		
		manager.load("data/gamescreen.png", Texture.class);
		manager.load("data/drag.png", Texture.class);

		manager.load("data/doran-sands-and-swells.ogg", Music.class);
		
		manager.load("data/__click_key.ogg", Sound.class);
		manager.load("data/__big-crash.ogg", Sound.class);
	}
	
	/**
	 * Precondition: every file queued by loadall has finished loading, or each manager.get below
	 * fails. The two fonts are read straight from files and are not tracked by the manager.
	 */
	public void doneloadinall () {
		//Done loading all game assets
		
		//Font
		font = new BitmapFont(Gdx.files.internal("data/font.fnt"), Gdx.files.internal("data/font.png"), false);
		// Lets glyphs sit at fractional coordinates instead of snapping to whole pixels.
		font.setUseIntegerPositions(false);
		// Linear filtering both ways, so the font blends smoothly when drawn at a size other than
		// its native one.
		font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		fontsmall = new BitmapFont(Gdx.files.internal("data/smallfont.fnt"), Gdx.files.internal("data/smallfont.png"), false);
		fontsmall.setUseIntegerPositions(false);
		fontsmall.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		
		//Background
		backgroundatlas = manager.get("data/background.png", Texture.class);
		background = new TextureRegion(backgroundatlas, 0, 0, 320, 480);
		
		//Game Screen
		gamescreenatlas = manager.get("data/gamescreen.png", Texture.class);
		// Arguments are x, y, width and height in pixels of gamescreen.png, with y counted down
		// from the top of the image.
		gamescreendragrace = new TextureRegion(gamescreenatlas, 0, 0, 256, 96);
		gamescreengameover = new TextureRegion(gamescreenatlas, 256, 0, 256, 64);
		// The button starts at x=40 on the y=144 row, just right of the 40x40 pause icon at x=0.
		gamescreenbutton = new TextureRegion(gamescreenatlas, 40, 144, 160, 40);
		// Six 48x48 icons sit side by side on the y=96 row at x = 0, 48, 96, 144, 192, 240.
		gamescreenfacebook = new TextureRegion(gamescreenatlas, 0, 96, 48, 48);
		gamescreentwitter = new TextureRegion(gamescreenatlas, 48, 96, 48, 48);
		gamescreenrate = new TextureRegion(gamescreenatlas, 96, 96, 48, 48);
		gamescreenabout = new TextureRegion(gamescreenatlas, 144, 96, 48, 48);
		gamescreensoundon = new TextureRegion(gamescreenatlas, 192, 96, 48, 48);
		gamescreensoundoff = new TextureRegion(gamescreenatlas, 240, 96, 48, 48);
		gamescreenpause = new TextureRegion(gamescreenatlas, 0, 144, 40, 40);
		gamescreenresume = new TextureRegion(gamescreenatlas, 384, 160, 64, 64);
		gamescreenreturn = new TextureRegion(gamescreenatlas, 448, 160, 64, 64);
		gamescreenlibgdx = new TextureRegion(gamescreenatlas, 288, 64, 150, 48);
		gamescreenzoryth = new TextureRegion(gamescreenatlas, 288, 112, 150, 48);
		gamescreenarrowleft = new TextureRegion(gamescreenatlas, 472, 64, 40, 40);
		gamescreenarrowright = new TextureRegion(gamescreenatlas, 472, 104, 40, 40);
		gamescreendrag = new TextureRegion(gamescreenatlas, 0, 192, 48, 48);
		
		//Drag atlas
		atlas = manager.get("data/drag.png", Texture.class);
		// Each type takes half a 128-pixel row, so type k starts at y = 128 * ((k - 1) / 2) and x
		// = 512 * ((k - 1) % 2) + 64 * color. For example, car4pink has k=4 and color 4, which
		// gives y=128 and x=512+256=768. Type 9 is alone on the row at y=512.
		car1blue = new TextureRegion(atlas, 0, 0, 64, 128);
		car1green = new TextureRegion(atlas, 64, 0, 64, 128);
		car1lightblue = new TextureRegion(atlas, 128, 0, 64, 128);
		car1orange = new TextureRegion(atlas, 192, 0, 64, 128);
		car1pink = new TextureRegion(atlas, 256, 0, 64, 128);
		car1purple = new TextureRegion(atlas, 320, 0, 64, 128);
		car1red = new TextureRegion(atlas, 384, 0, 64, 128);
		car1yellow = new TextureRegion(atlas, 448, 0, 64, 128);
		car2blue = new TextureRegion(atlas, 512, 0, 64, 128);
		car2green = new TextureRegion(atlas, 576, 0, 64, 128);
		car2lightblue = new TextureRegion(atlas, 640, 0, 64, 128);
		car2orange = new TextureRegion(atlas, 704, 0, 64, 128);
		car2pink = new TextureRegion(atlas, 768, 0, 64, 128);
		car2purple = new TextureRegion(atlas, 832, 0, 64, 128);
		car2red = new TextureRegion(atlas, 896, 0, 64, 128);
		car2yellow = new TextureRegion(atlas, 960, 0, 64, 128);
		car3blue = new TextureRegion(atlas, 0, 128, 64, 128);
		car3green = new TextureRegion(atlas, 64, 128, 64, 128);
		car3lightblue = new TextureRegion(atlas, 128, 128, 64, 128);
		car3orange = new TextureRegion(atlas, 192, 128, 64, 128);
		car3pink = new TextureRegion(atlas, 256, 128, 64, 128);
		car3purple = new TextureRegion(atlas, 320, 128, 64, 128);
		car3red = new TextureRegion(atlas, 384, 128, 64, 128);
		car3yellow = new TextureRegion(atlas, 448, 128, 64, 128);
		car4blue = new TextureRegion(atlas, 512, 128, 64, 128);
		car4green = new TextureRegion(atlas, 576, 128, 64, 128);
		car4lightblue = new TextureRegion(atlas, 640, 128, 64, 128);
		car4orange = new TextureRegion(atlas, 704, 128, 64, 128);
		car4pink = new TextureRegion(atlas, 768, 128, 64, 128);
		car4purple = new TextureRegion(atlas, 832, 128, 64, 128);
		car4red = new TextureRegion(atlas, 896, 128, 64, 128);
		car4yellow = new TextureRegion(atlas, 960, 128, 64, 128);
		car5blue = new TextureRegion(atlas, 0, 256, 64, 128);
		car5green = new TextureRegion(atlas, 64, 256, 64, 128);
		car5lightblue = new TextureRegion(atlas, 128, 256, 64, 128);
		car5orange = new TextureRegion(atlas, 192, 256, 64, 128);
		car5pink = new TextureRegion(atlas, 256, 256, 64, 128);
		car5purple = new TextureRegion(atlas, 320, 256, 64, 128);
		car5red = new TextureRegion(atlas, 384, 256, 64, 128);
		car5yellow = new TextureRegion(atlas, 448, 256, 64, 128);
		car6blue = new TextureRegion(atlas, 512, 256, 64, 128);
		car6green = new TextureRegion(atlas, 576, 256, 64, 128);
		car6lightblue = new TextureRegion(atlas, 640, 256, 64, 128);
		car6orange = new TextureRegion(atlas, 704, 256, 64, 128);
		car6pink = new TextureRegion(atlas, 768, 256, 64, 128);
		car6purple = new TextureRegion(atlas, 832, 256, 64, 128);
		car6red = new TextureRegion(atlas, 896, 256, 64, 128);
		car6yellow = new TextureRegion(atlas, 960, 256, 64, 128);
		car7blue = new TextureRegion(atlas, 0, 384, 64, 128);
		car7green = new TextureRegion(atlas, 64, 384, 64, 128);
		car7lightblue = new TextureRegion(atlas, 128, 384, 64, 128);
		car7orange = new TextureRegion(atlas, 192, 384, 64, 128);
		car7pink = new TextureRegion(atlas, 256, 384, 64, 128);
		car7purple = new TextureRegion(atlas, 320, 384, 64, 128);
		car7red = new TextureRegion(atlas, 384, 384, 64, 128);
		car7yellow = new TextureRegion(atlas, 448, 384, 64, 128);
		car8blue = new TextureRegion(atlas, 512, 384, 64, 128);
		car8green = new TextureRegion(atlas, 576, 384, 64, 128);
		car8lightblue = new TextureRegion(atlas, 640, 384, 64, 128);
		car8orange = new TextureRegion(atlas, 704, 384, 64, 128);
		car8pink = new TextureRegion(atlas, 768, 384, 64, 128);
		car8purple = new TextureRegion(atlas, 832, 384, 64, 128);
		car8red = new TextureRegion(atlas, 896, 384, 64, 128);
		car8yellow = new TextureRegion(atlas, 960, 384, 64, 128);
		car9blue = new TextureRegion(atlas, 0, 512, 64, 128);
		car9green = new TextureRegion(atlas, 64, 512, 64, 128);
		car9lightblue = new TextureRegion(atlas, 128, 512, 64, 128);
		car9orange = new TextureRegion(atlas, 192, 512, 64, 128);
		car9pink = new TextureRegion(atlas, 256, 512, 64, 128);
		car9purple = new TextureRegion(atlas, 320, 512, 64, 128);
		car9red = new TextureRegion(atlas, 384, 512, 64, 128);
		car9yellow = new TextureRegion(atlas, 448, 512, 64, 128);
		
		//Music
		musicmain = manager.get("data/doran-sands-and-swells.ogg", Music.class);
		// Loops, so the track restarts by itself when it ends; fetching it here does not start it.
		musicmain.setLooping(true);
		musicmain.setVolume(0.7f);
		
		//Sounds
		soundclick = manager.get("data/__click_key.ogg", Sound.class);
		soundcrash = manager.get("data/__big-crash.ogg", Sound.class);
	}
	
	/**
	 * Does nothing when sound is off; volume goes straight to Sound.play on the 0 to 1 scale.
	 */
	public void playSound(Sound sound, float volume) {
		if (savings.soundEnabled)
			sound.play(volume);
	}

	/**
	 * Starts only if sound is on, the track exists and it is not already playing, so repeated
	 * calls never restart it. A paused track resumes from where it stopped.
	 */
	public void playMusic(Music music) {
		if (savings.soundEnabled && music != null && !music.isPlaying())
			music.play();
	}
	
	/**
	 * Stop rewinds the track, so a later playMusic starts from the beginning; a null or idle track
	 * is ignored.
	 */
	public void stopMusic(Music music) {
		if (music != null && music.isPlaying())
			music.stop();
	}
	
	/**
	 * Unlike stopMusic, this keeps the position for a later resume.
	 */
	public void pauseMusic(Music music) {
		if (music != null && music.isPlaying())
			music.pause();
	}
	
	/**
	 * musicmain is the only track held here, so this pauses all of it.
	 */
	public void pauseAllMusic() {
		pauseMusic(musicmain);
	}
}

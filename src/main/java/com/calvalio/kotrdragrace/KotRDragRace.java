/*
 * Game entry point: builds settings, the asset loader and the shared batch, then hands control to
 * the loading screen.
 */
package com.calvalio.kotrdragrace;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class KotRDragRace extends Game {

	SpriteBatch batch;
	Savings savings;
	Assets assets;
	
	public ActionResolver ar;
	
	public KotRDragRace (ActionResolver actionresolver) {
		ar = actionresolver;
	}
	
	@Override
	public void create() {
		savings = new Savings();
		// Assets needs Savings for its sound flag, so Savings is created first.
		assets = new Assets(savings);
		
		batch = new SpriteBatch();
		setScreen(new LoadingScreen(this));
	}
	
	@Override
	public void dispose() {
		super.dispose();
		
		getScreen().dispose();
		assets.manager.dispose();
		batch.dispose();
	}

	@Override
	public void pause () {
		super.pause();
		
		// Settings are written to storage each time the app pauses.
		savings.save();
	}
}

/*
 * Shows the splash logo while the remaining assets load, then switches to the game screen. The
 * constructor loads the logo synchronously and queues the rest. Each render polls the manager, and
 * once loading is done it builds the regions and replaces itself.
 */
package com.calvalio.kotrdragrace;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class LoadingScreen implements Screen {

	KotRDragRace game;
	Assets assets;
	SpriteBatch batch;
	Savings savings;
	
	boolean loadin = false;
	float time = 0f;
	
	public LoadingScreen (KotRDragRace g) {
		game = g;
		assets = game.assets;
		batch = game.batch;
		savings = game.savings;
		
		game.ar.showAds(false);
		
		cam = new OrthographicCamera(Values.FRUSTRUM_WIDTH * 32f, Values.FRUSTRUM_HEIGHT * 32f);
		// Shifts the view so world (0,0) is the bottom-left corner and the 320x480 logo fills it.
		cam.translate(cam.viewportWidth / 2f, cam.viewportHeight / 2f);
		cam.update();

		assets.loadloadin();
		assets.loadall();
		
		loadin = true;
	}

	OrthographicCamera cam;
	
	@Override
	public void render(float delta) {
		time += delta;
		
		// update() loads one step per call and returns true once the queue is empty; after the
		// switch, this frame still draws the logo.
		if (loadin && assets.manager.update()) {
			assets.doneloadinall(); //Done loading all game assets
			
			game.setScreen(new GameScreen(game));
		}
		
		Gdx.gl.glViewport(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
		
		cam.update();
		batch.setProjectionMatrix(cam.combined);
		
		batch.begin();
		batch.draw(assets.loadinlogo, 0, 0);
		batch.end();
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void show() {

	}

	@Override
	public void hide() {

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {

	}
}

package com.calvalio.kotrdragrace;

import com.badlogic.gdx.Gdx;

/**
 * Stand-in for the ad network (banner, interstitial) and the leaderboard service (init, show,
 * submit), which this build does not have. Each call only logs its name and its arguments.
 */
public class StubActionResolver implements ActionResolver {
	
	static final String TAG = "StubActionResolver";
	
	@Override
	public void showAds (boolean show) {
		Gdx.app.log(TAG, "showAds(" + show + ")");
	}
	
	@Override
	public void iniSwarm () {
		Gdx.app.log(TAG, "iniSwarm()");
	}
	
	@Override
	public void showLeaderboards () {
		Gdx.app.log(TAG, "showLeaderboards()");
	}
	
	@Override
	public void startInterstitial () {
		Gdx.app.log(TAG, "startInterstitial()");
	}
	
	@Override
	public void submitScore (int score, float mode) {
		Gdx.app.log(TAG, "submitScore(" + score + ", " + mode + ")");
	}
}

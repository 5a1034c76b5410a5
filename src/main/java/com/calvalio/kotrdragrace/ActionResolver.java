/*
 * Platform-side hooks the game calls for ads, leaderboards, interstitials and score submission.
 */
package com.calvalio.kotrdragrace;

public interface ActionResolver {
	public void showAds(boolean show);
	public void iniSwarm ();
	public void showLeaderboards ();
	public void startInterstitial ();
	public void submitScore (int score, float mode);
}

/*
 * Starts the game on the desktop in a 320x480 window titled KotR Drag Race, with a resolver whose
 * ad and leaderboard calls are only logged.
 */
package com.calvalio.kotrdragrace.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.calvalio.kotrdragrace.KotRDragRace;
import com.calvalio.kotrdragrace.StubActionResolver;

public class DesktopLauncher {
	
	public static void main (String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		// 10x15 world units at 32 pixels per unit.
		config.setWindowedMode(320, 480);
		config.setTitle("KotR Drag Race");
		new Lwjgl3Application(new KotRDragRace(new StubActionResolver()), config);
	}
}

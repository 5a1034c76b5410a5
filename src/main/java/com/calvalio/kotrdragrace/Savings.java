/*
 * Keeps the sound toggle and the king car's type and color, read from the "kotrdragrace"
 * preferences with defaults and written back by save().
 */
package com.calvalio.kotrdragrace;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class Savings {

	boolean soundEnabled = true;
	int kingtype = Car.TYPE8, kingcolor = Car.RED;
	
	Preferences prefs;
	
	public Savings () {
		prefs = Gdx.app.getPreferences("kotrdragrace");
		
		soundEnabled = prefs.getBoolean("soundEnabled", true);
		kingtype = prefs.getInteger("kingtype", Car.TYPE8);
		kingcolor = prefs.getInteger("kingcolor", Car.RED);
	}
	
	public void save () {
		prefs.putBoolean("soundEnabled", soundEnabled);
		prefs.putInteger("kingtype", kingtype);
		prefs.putInteger("kingcolor", kingcolor);
		
		// Nothing reaches storage until this flush.
		prefs.flush();
	}
}

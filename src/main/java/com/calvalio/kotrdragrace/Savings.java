package com.calvalio.kotrdragrace;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class Savings {

	boolean soundEnabled = true;
	int kingtype = 8, kingcolor = 6;
	
	Preferences prefs;
	
	/**
	 * Missing keys fall back to the field defaults: sound on, king type 8, color 6 (RED).
	 */
	public Savings () {
		prefs = Gdx.app.getPreferences("kotrdragrace");
		
		soundEnabled = prefs.getBoolean("soundEnabled", true);
		kingtype = prefs.getInteger("kingtype", 8);
		kingcolor = prefs.getInteger("kingcolor", 6);
	}
	
	public void save () {
		prefs.putBoolean("soundEnabled", soundEnabled);
		prefs.putInteger("kingtype", kingtype);
		prefs.putInteger("kingcolor", kingcolor);
		
		prefs.flush();
	}
}

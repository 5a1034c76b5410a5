/*
 * Shared tuning constants; frustum size in world units, times 32, gives the 320x480 camera.
 */
package com.calvalio.kotrdragrace;

public class Values {

	public static final float 	FRUSTRUM_WIDTH = 10, FRUSTRUM_HEIGHT = 15,
								GRAVITY = -1, BACK_SPEED = 500, CAR_SPACE = 7.5f;
	public static final int SCOREPERSECOND = 100;
	
	public static final float LEVELTIME = 3;
	
}

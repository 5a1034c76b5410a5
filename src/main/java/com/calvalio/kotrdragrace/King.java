/*
 * Car tagged "k" that ignores gravity and is reset to its spawn y on every update.
 */
package com.calvalio.kotrdragrace;

public class King extends Car {

	float fixedY = 0f;
	
	public King (float x, float y, int cartype, int carcolor, WorldL wor) {
		super(x, y, cartype, carcolor, wor);
		
		carfixture.setUserData("k");
		fixedY = y;
		
		body.setGravityScale(0f);
	}
	
	@Override
	public void update (float delta) {
		stateTime += delta;
		
		setY(fixedY);
	}
}

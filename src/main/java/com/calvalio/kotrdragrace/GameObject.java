package com.calvalio.kotrdragrace;

import com.badlogic.gdx.physics.box2d.Body;

/**
 * Base of every car: a Box2D body with its hitbox size in world units and the time it has lived.
 */
public class GameObject {
	
	Body body;
	float width, height;
	float stateTime = 0f;
	
	public GameObject (WorldL wor) {
	}
	
	/**
	 * Moves the body to x, keeping its y and its angle.
	 */
	public void setX (float x) {
		body.setTransform(x, body.getPosition().y, body.getAngle());
	}
	
	/**
	 * Moves the body to y, keeping its x and its angle.
	 */
	public void setY (float y) {
		body.setTransform(body.getPosition().x, y, body.getAngle());
	}
}

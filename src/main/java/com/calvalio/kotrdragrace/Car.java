/*
 * Builds a dynamic Box2D body for a car of a given type and color, with one box fixture tagged "c"
 * for collision checks.
 */
package com.calvalio.kotrdragrace;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

public class Car extends GameObject {
	
	public static final int BLUE = 0, GREEN = 1, LIGHTBLUE = 2, ORANGE = 3, PINK = 4, PURPLE = 5, RED = 6, YELLOW = 7, NUMCOLORS = 8;
	public static final int TYPE0 = 0, TYPE1 = 1, TYPE2 = 2, TYPE3 = 3, TYPE4 = 4, TYPE5 = 5, TYPE6 = 6, TYPE7 = 7, TYPE8 = 8, NUMTYPES = 9;
	
	int type, color;
	
	float dwidth = 2f, dheight = 4f;
	
	Fixture carfixture;
	
	public Car (float x, float y, int cartype, int carcolor, WorldL wor) {
		super(wor);
		
		// 1.5 by 3.5 world units; these must be set before createFixture, which sizes the box from
		// them.
		width = 96 / 64f;
		height = 224 / 64f;
		
		type = cartype;
		color = carcolor;
		
		BodyDef bodyDef = new BodyDef();
		bodyDef.position.set(x, y);
		
		body = wor.world.createBody(bodyDef);
		// Continuous collision, so a fast car cannot pass through another between steps.
		body.setBullet(true);
		body.setType(BodyDef.BodyType.DynamicBody);
      
		createFixture();
	}
	
	private void createFixture () {
		PolygonShape fBox = new PolygonShape();
		FixtureDef fixtureDef = new FixtureDef();
	
		// setAsBox takes half-extents, so this yields exactly width by height.
		fBox.setAsBox(width / 2, height / 2);
	
		fixtureDef.shape = fBox;
		fixtureDef.density = 0.5f; 
		fixtureDef.friction = 0.4f;
		fixtureDef.restitution = 0.1f; // Make it bounce a little bit
	
		carfixture = body.createFixture(fixtureDef);
		// Marks a plain car; King overwrites it with "k".
		carfixture.setUserData("c");
		
		fBox.dispose();
	}
	
	public void update (float delta) {
		stateTime += delta;
	}
}

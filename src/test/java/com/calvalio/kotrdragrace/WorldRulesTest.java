package com.calvalio.kotrdragrace;

import static org.junit.Assert.*;

import org.junit.Test;

import com.badlogic.gdx.physics.box2d.Body;

public class WorldRulesTest extends GameTestBase {
	
	@Test
	public void backgroundSpawnsTheNextTileOnceAndPoolsTheOld () {
		Background first = screen.worldl.backgrounds.get(0);
		screen.update(0.01f);
		assertEquals(2, screen.worldl.backgrounds.size);
		// One height above, less the 5 pixels that the new tile moves in the same frame.
		assertEquals(first.pos.y + 480, screen.worldl.backgrounds.get(1).pos.y, 5.01f);
		screen.update(0.01f);
		assertEquals(2, screen.worldl.backgrounds.size);
		// At 500 pixels a second the first tile is two heights below zero after 2.4 s.
		for (int i = 0; i < 80; i++)
			screen.update(0.03f);
		assertFalse(screen.worldl.backgrounds.contains(first, true));
		assertTrue(screen.worldl.backgroundspool.contains(first, true));
		// Its place is taken again by the next tile spawned.
		while (screen.worldl.backgroundspool.size > 0)
			screen.update(0.03f);
		assertTrue(screen.worldl.backgrounds.contains(first, true));
		assertFalse(first.checked);
	}
	
	@Test
	public void carsBelowTheScreenArePooledAndReusedWithoutMotion () {
		startMode(160, 295);
		run(1 / 60f);
		Car[] row = screen.worldl.cars.toArray(Car.class);
		for (Car c : row) {
			c.body.setTransform(c.body.getPosition().x, -6, 1);
			c.body.setLinearVelocity(2, -10);
			c.body.setAngularVelocity(3);
		}
		screen.update(1 / 60f);
		// The whole row went to the pool, and the next row took its cars back from it.
		assertEquals(0, screen.worldl.carpool.size);
		assertEquals(4, screen.worldl.cars.size);
		for (Car c : row) {
			assertTrue(screen.worldl.cars.contains(c, true));
			assertEquals(19, c.body.getPosition().y, 0);
			assertEquals(0, c.body.getLinearVelocity().len(), 0);
			assertEquals(0, c.body.getAngularVelocity(), 0);
			assertEquals(0, c.body.getAngle(), 0);
		}
	}
	
	@Test
	public void carsPassThroughEachOther () {
		startMode(160, 295);
		Car a = screen.worldl.newCar(3, 10, 0, 0), b = screen.worldl.newCar(3, 11, 0, 0);
		screen.worldl.cars.add(a);
		screen.worldl.cars.add(b);
		run(0.5f);
		Body ba = a.body, bb = b.body;
		assertEquals(3, ba.getPosition().x, 0);
		assertEquals(3, bb.getPosition().x, 0);
		assertEquals(1, bb.getPosition().y - ba.getPosition().y, 1e-3);
		assertFalse(screen.worldl.crashed);
	}
}

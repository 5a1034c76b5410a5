/*
 * Draws the cars and the king each frame with a SpriteBatch through an orthographic camera sized
 * Values.FRUSTRUM_WIDTH by FRUSTRUM_HEIGHT, so sprites are placed in world units. render updates
 * the camera, sets the batch projection, then draws all cars before the king so the king appears
 * on top of them. Each sprite is centred on its Box2D body position and rotated about its centre
 * by the body angle converted to degrees. The texture comes from getCarKeyFrame, which picks it
 * from the object's type and color codes; the king goes through the same lookup.
 */
package com.calvalio.kotrdragrace;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;

public class WorldRenderer {
	
	/**
	 * Shared with the game logic; the renderer only reads from it.
	 */
	WorldL worldl;
    SpriteBatch batcher;
    Assets assets;
    OrthographicCamera camera;

    
    public WorldRenderer(SpriteBatch batcher, WorldL worldl, Assets assets) {
        this.worldl = worldl;
        this.batcher = batcher;
        this.assets = assets;
        this.camera = new OrthographicCamera(Values.FRUSTRUM_WIDTH, Values.FRUSTRUM_HEIGHT);
		// The camera position is the view centre, so placing it at half the viewport puts world
		// point (0,0) at the bottom-left corner.
		this.camera.position.set(this.camera.viewportWidth / 2f, this.camera.viewportHeight / 2f, 0); // POINT CAMERA
		
    }
    
    public void render(){
        // Recomputes camera.combined before it is handed to the batch.
        camera.update();
        batcher.setProjectionMatrix(camera.combined);
        batcher.begin();
        	// Cars are drawn first so the king is layered over them.
        	rendercars(); // RENDERIZAR
        	renderking();
        
        batcher.end();
    }
    
    private void renderking() {
		// The bottom-left corner is the body position minus half the size, and the origin at half
		// the size makes the rotation pivot on the centre; Box2D angles are radians while draw
		// expects degrees.
		batcher.draw(getCarKeyFrame(worldl.king), worldl.king.body.getPosition().x - worldl.king.dwidth / 2, worldl.king.body.getPosition().y - worldl.king.dheight / 2, worldl.king.dwidth / 2, worldl.king.dheight / 2, worldl.king.dwidth, worldl.king.dheight, 1, 1, worldl.king.body.getAngle() * MathUtils.radiansToDegrees);
		
	}

	private void rendercars() {
		   // The car list is only read here, so its size stays fixed for the loop.
		   int len = worldl.cars.size;
	        for (int i = 0; i < len; i++) {
	        	Car c = worldl.cars.get(i);
	        	batcher.draw(getCarKeyFrame(c), c.body.getPosition().x - c.dwidth / 2, c.body.getPosition().y - c.dheight / 2, c.dwidth / 2, c.dheight / 2, c.dwidth, c.dheight, 1, 1, c.body.getAngle() * MathUtils.radiansToDegrees);
	    
	        }
	}

	/**
	 * The outer switch on type 0 to 8 picks the car1 to car9 sprite set, and the inner switch on
	 * color 0 to 7 picks blue, green, lightblue, orange, pink, purple, red or yellow in that
	 * order; for example, type 2 with color 6 gives car3red.
	 */
	public TextureRegion getCarKeyFrame(Car car) {
		// Default result: a type or color outside the handled cases leaves this car1blue region in
		// place.
		TextureRegion keyFrame = assets.car1blue;
		switch(car.type){
		// Each outer case ends with its own break so control does not fall into the next type's
		// colour switch.
		case 0:
			switch(car.color){
				case 0:
					keyFrame = assets.car1blue;
					break;
				case 1:
					keyFrame = assets.car1green;
					break;
				case 2:
					keyFrame = assets.car1lightblue;
					break;
				case 3:
					keyFrame = assets.car1orange;
					break;
				case 4:
					keyFrame = assets.car1pink;
					break;
				case 5:
					keyFrame = assets.car1purple;
					break;
				case 6:
					keyFrame = assets.car1red;
					break;
				case 7:
					keyFrame = assets.car1yellow;
					break;
			}
			break;
		case 1:
			switch(car.color){
				case 0:
					keyFrame = assets.car2blue;
					break;
				case 1:
					keyFrame = assets.car2green;
					break;
				case 2:
					keyFrame = assets.car2lightblue;
					break;
				case 3:
					keyFrame = assets.car2orange;
					break;
				case 4:
					keyFrame = assets.car2pink;
					break;
				case 5:
					keyFrame = assets.car2purple;
					break;
				case 6:
					keyFrame = assets.car2red;
					break;
				case 7:
					keyFrame = assets.car2yellow;
					break;
			}
			break;
		// Same colour order as every other type, so a colour code means the same hue for all
		// models.
		case 2:
			switch(car.color){
				case 0:
					keyFrame = assets.car3blue;
					break;
				case 1:
					keyFrame = assets.car3green;
					break;
				case 2:
					keyFrame = assets.car3lightblue;
					break;
				case 3:
					keyFrame = assets.car3orange;
					break;
				case 4:
					keyFrame = assets.car3pink;
					break;
				case 5:
					keyFrame = assets.car3purple;
					break;
				case 6:
					keyFrame = assets.car3red;
					break;
				case 7:
					keyFrame = assets.car3yellow;
					break;
			}
			break;
		case 3:
			switch(car.color){
				case 0:
					keyFrame = assets.car4blue;
					break;
				case 1:
					keyFrame = assets.car4green;
					break;
				case 2:
					keyFrame = assets.car4lightblue;
					break;
				case 3:
					keyFrame = assets.car4orange;
					break;
				case 4:
					keyFrame = assets.car4pink;
					break;
				case 5:
					keyFrame = assets.car4purple;
					break;
				case 6:
					keyFrame = assets.car4red;
					break;
				case 7:
					keyFrame = assets.car4yellow;
					break;
			}
			break;
		// Type 4 selects the car5 sprite set, keeping the one-off offset between type code and
		// sprite name.
		case 4:
			switch(car.color){
				case 0:
					keyFrame = assets.car5blue;
					break;
				case 1:
					keyFrame = assets.car5green;
					break;
				case 2:
					keyFrame = assets.car5lightblue;
					break;
				case 3:
					keyFrame = assets.car5orange;
					break;
				case 4:
					keyFrame = assets.car5pink;
					break;
				case 5:
					keyFrame = assets.car5purple;
					break;
				case 6:
					keyFrame = assets.car5red;
					break;
				case 7:
					keyFrame = assets.car5yellow;
					break;
			}
			break;
		case 5:
			switch(car.color){
				case 0:
					keyFrame = assets.car6blue;
					break;
				case 1:
					keyFrame = assets.car6green;
					break;
				case 2:
					keyFrame = assets.car6lightblue;
					break;
				case 3:
					keyFrame = assets.car6orange;
					break;
				case 4:
					keyFrame = assets.car6pink;
					break;
				case 5:
					keyFrame = assets.car6purple;
					break;
				case 6:
					keyFrame = assets.car6red;
					break;
				case 7:
					keyFrame = assets.car6yellow;
					break;
			}
			break;
		case 6:
			switch(car.color){
				case 0:
					keyFrame = assets.car7blue;
					break;
				case 1:
					keyFrame = assets.car7green;
					break;
				case 2:
					keyFrame = assets.car7lightblue;
					break;
				case 3:
					keyFrame = assets.car7orange;
					break;
				case 4:
					keyFrame = assets.car7pink;
					break;
				case 5:
					keyFrame = assets.car7purple;
					break;
				case 6:
					keyFrame = assets.car7red;
					break;
				case 7:
					keyFrame = assets.car7yellow;
					break;
			}
			break;
		case 7:
			switch(car.color){
				case 0:
					keyFrame = assets.car8blue;
					break;
				case 1:
					keyFrame = assets.car8green;
					break;
				case 2:
					keyFrame = assets.car8lightblue;
					break;
				case 3:
					keyFrame = assets.car8orange;
					break;
				case 4:
					keyFrame = assets.car8pink;
					break;
				case 5:
					keyFrame = assets.car8purple;
					break;
				case 6:
					keyFrame = assets.car8red;
					break;
				case 7:
					keyFrame = assets.car8yellow;
					break;
			}
			break;
		// Type 8 is the highest code handled; a type of 9 or more matches no case and returns the
		// default.
		case 8:
			switch(car.color){
				case 0:
					keyFrame = assets.car9blue;
					break;
				case 1:
					keyFrame = assets.car9green;
					break;
				case 2:
					keyFrame = assets.car9lightblue;
					break;
				case 3:
					keyFrame = assets.car9orange;
					break;
				case 4:
					keyFrame = assets.car9pink;
					break;
				case 5:
					keyFrame = assets.car9purple;
					break;
				case 6:
					keyFrame = assets.car9red;
					break;
				case 7:
					keyFrame = assets.car9yellow;
					break;
			}
			break;
		}
		
		// Never null, because keyFrame starts from a sprite in assets and each case assigns
		// another one.
		return keyFrame;
	}
}

/*
 * Holds the game's simulation state: a Box2D world, the king, active and pooled cars and
 * backgrounds, score, level and a state code. Each frame, update advances the existing cars and
 * the king and steps physics in fixed 1/60 s slices. It then spawns new cars according to gmode,
 * and finally either counts down to game over after a crash or raises the score and level. Cars
 * and backgrounds are reused from the pool arrays through newCar and newBackground, and updatecars
 * moves cars that dropped below y -5 into carpool.
 */
package com.calvalio.kotrdragrace;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

public class WorldL {
	
	/**
	 * State codes held in state; within this class only STATE_GAMEOVER is assigned, after a crash.
	 */
	static final int STATE_READY = 0;
    static final int STATE_RUNNING = 1;
    static final int STATE_PAUSED = 2;
    static final int STATE_ABOUT = 3;
    static final int STATE_GAMEOVER = 4;
    
    /**
     * Car generation strategies, chosen by gmode in handleMode.
     */
    static final int GMODE_CLASSIC = 0;
    static final int GMODE_SPREADA = 1;
    static final int GMODE_SPREADB = 2;
    /**
     * Base seconds between spawns in the spread modes; handleMode subtracts 0.2 per level.
     */
    static final float NEXTCARTIMEA = 1.6f;
    static final float NEXTCARTIMEB = 1.8f;
    
    int state = STATE_READY;
    int gmode = GMODE_CLASSIC;
    Array<Background> backgrounds = new Array<Background>();
    Array<Background> backgroundspool = new Array<Background>();
    Array<Car> cars = new Array<Car>();
    Array<Car> carpool = new Array<Car>();
    King king;
    int level = 1;
    float score = 0;
	boolean crashed = false;
	float leveltime = Values.LEVELTIME;
	/**
	 * Frame time not yet consumed by fixed physics steps, carried over to the next update.
	 */
	float accumulator = 0f;
	/**
	 * Seconds that pass after a crash before state becomes STATE_GAMEOVER.
	 */
	float crashtime = 1f;
	float nextcartime = NEXTCARTIMEA;
	int num = 0;
	/**
	 * Lanes already used in the current createCarsSpreadB call; 0 means none, since lanes are
	 * always odd values 1 to 9.
	 */
	int takenx1 = 0;
	int takenx2 = 0;
	int iaux = 0;
	
	World world;

    public WorldL(Savings savings) {
    	// Gravity acts only along y; the second argument lets resting bodies sleep.
    	world = new World(new Vector2(0.0f, Values.GRAVITY), true);
    	
        // Add first background
       backgrounds.add(newBackground(240f));
       
       king = new King(5f, 3f, savings.kingtype, savings.kingcolor, this);
    }
    
    public void update(float delta) {
    	
    	updatecars(delta);
    	king.update(delta);
    	
    	// Fixed-step physics simulation
    	accumulator += delta;
		// With delta 0.04 and an empty accumulator, this runs two steps (0.0333 s) and keeps about
		// 0.0067 s for the next frame; 8 and 3 are the velocity and position iteration counts.
		while (accumulator > 1 / 60f) {
			world.step(1 / 60f, 8, 3);
			accumulator -= 1 / 60f;
		}
		
		handleMode(delta);
		
        if(crashed){
            crashtime -= delta;
            if(crashtime <= 0){
            	state = STATE_GAMEOVER;
            }
        }else{
        	score += Values.SCOREPERSECOND*delta;
        	// Level is score / 5000 + 1, so a score of 12000 gives level 3; each rise lowers the
        	// gravity y by 2.
        	if((int)score / 5000 + 1 > level){
        		level = (int)score / 5000 + 1;
        		leveltime = Values.LEVELTIME;
        		world.setGravity(new Vector2(0.0f, world.getGravity().y - 2.0f));
        	}
        }
    }
    
    public void updatebackgrounds(float delta) {
    	// len is re-read after each update so a change to the array during an update is respected.
    	int len = backgrounds.size;
        for(int i = 0; i < len; i++){
        	backgrounds.get(i).update(delta);
        	len = backgrounds.size;
        }
    }
    
    public void updatecars(float delta) {
    	int len = cars.size;
        for(int i = 0; i < len; i++){
        	Car c = cars.get(i);
			c.update(delta);
			
			// Recycle cars that fell below the screen
			if(c.body.getPosition().y < -5f){
				carpool.add(cars.removeIndex(i));
				i--;
			}
			len = cars.size;
        }
    }
    
    private void handleMode(float delta) {
		// GENERATOR
    	switch(gmode){
		case GMODE_CLASSIC:
			// A new row starts when there are no cars or the newest car has dropped below y 7.5.
			if(cars.size == 0 || (cars.size > 0 && cars.get(cars.size - 1).body.getPosition().y < 7.5f))	
				createCarsClassic();
			break;
		case GMODE_SPREADA:
			nextcartime -= delta;
			if(nextcartime <= 0){
				createCarsSpreadA();
				// At level 3 the gap is 1.6 - 0.6 = 1.0 s; from level 8 on it is zero or negative,
				// so a car spawns every frame.
				nextcartime = NEXTCARTIMEA - level*0.2f;
			}
			break;
		case GMODE_SPREADB:
			nextcartime -= delta;
			if(nextcartime <= 0){
				createCarsSpreadB();
				nextcartime = NEXTCARTIMEB - level*0.2f;
			}
			break;
		}
	}

	private void createCarsSpreadA() {
    	// Rejects even draws, so the lane is one of 1, 3, 5, 7, 9.
    	do{
    		iaux = MathUtils.random.nextInt(9) + 1;
    	}while(iaux % 2 == 0);
    	cars.add(newCar(iaux, 19f, MathUtils.random.nextInt(Car.NUMTYPES), MathUtils.random.nextInt(Car.NUMCOLORS)));
	}

	private void createCarsSpreadB() {
    	// Places one or two cars; the taken lanes are cleared so the previous call's lanes don't
    	// block this one.
    	num = MathUtils.random.nextInt(2) + 1;
    	takenx2 = 0;
    	takenx1 = 0;
    	for(int i = 0; i < num; i++){
    		do{
    			iaux = MathUtils.random.nextInt(9) + 1;
    		}while(iaux % 2 == 0 | iaux == takenx1 | iaux == takenx2);
    		if(i == 0)
    			takenx1 = iaux;
			if(i == 1)
				takenx2 = iaux;
    		cars.add(newCar(iaux, 19f, MathUtils.random.nextInt(Car.NUMTYPES), MathUtils.random.nextInt(Car.NUMCOLORS)));
    	}
	}

	private void createCarsClassic() {
		do{
			iaux = MathUtils.random.nextInt(9) + 1;
		}while(iaux % 2 == 0);
		// Fills four of the five odd lanes, leaving lane iaux as the gap.
		for(int i = 1; i <= 9; i+= 2){
			if(i != iaux)
				cars.add(newCar(i, 19f, MathUtils.random.nextInt(Car.NUMTYPES), MathUtils.random.nextInt(Car.NUMCOLORS)));
		}
	}
    
    public Background newBackground(float y){
    	Background b;
    	// Reuses the oldest pooled background, resetting its height and its checked flag.
    	if(backgroundspool.size > 0){
			b = backgroundspool.removeIndex(0);
			b.pos.y = y;
			b.checked = false;
        }else{
        	b = new Background(y, this);
        }
    	return(b);
    }
    
    public Car newCar(float x, float y, int type, int color){
    	Car c;
    	// A pooled car gets a new position and look, and its velocities and rotation are cleared
    	// so it does not keep the motion it had when it fell.
    	if(carpool.size > 0){
        	c = carpool.removeIndex(0);
        	c.setX(x);
        	c.setY(y);
        	c.type = type;
        	c.color = color;
        	c.body.setLinearVelocity(0f, 0f);
        	c.body.setAngularVelocity(0f);
        	c.body.setTransform(c.body.getPosition(), 0f);
        }else{
        	c = new Car(x,y,type,color,this);
        }
    	return(c);
    }
}

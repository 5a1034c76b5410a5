/*
 * A scrolling background tile that moves down faster at higher world levels, adds one tile above
 * itself, then returns itself to the pool.
 */
package com.calvalio.kotrdragrace;

import com.badlogic.gdx.math.Vector2;

public class Background {
	
	WorldL worldl;
	Vector2 pos;
	boolean checked = false;
	
	float width = Values.FRUSTRUM_WIDTH * 32f;
	float height = Values.FRUSTRUM_HEIGHT * 32f;
	
	public Background (float y, WorldL wor) {
		worldl = wor;
		pos = new Vector2(Values.FRUSTRUM_WIDTH * 32f / 2f, y);
	}
	
	public void update (float delta) {
		pos.y -= Values.BACK_SPEED * delta * worldl.level;
		
		if (!checked) {
			// With height 480, the next tile spawns once y drops below 240, placed at y+480; this
			// tile is recycled below -960.
			if (pos.y < height / 2f) {
				checked = true;
				worldl.backgrounds.add(worldl.newBackground(pos.y + height));
			}
		} else if (pos.y < - height * 2f) {
			worldl.backgrounds.removeValue(this, true);
			worldl.backgroundspool.add(this);
		}
		
	}
}

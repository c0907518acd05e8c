/*
 * Holds the position, size, rotation, alpha and blur radius for one placed item, set by one of two
 * constructors.
 */
package com.video.photo_editor.templates;

public class FaceData {
	
	public float pos_x;
	public float pos_y;
	public float size;
	public float rotate;
	/**
	 * -1 is the value left when the four-argument constructor is used.
	 */
	public float alpha = -1;
	public float radius_blur = 0; 

	public FaceData(float pos_x, float pos_y, float size, float rotate) {
		this.pos_x = pos_x;
		this.pos_y = pos_y;
		this.size = size;
		this.rotate = rotate;
		
		
		alpha = -1;
	}

	public FaceData(float pos_x, float pos_y, float size, float rotate,
			float alpha, float radius_blur) {
		this.pos_x = pos_x;
		this.pos_y = pos_y;
		this.size = size;
		this.rotate = rotate;

		this.alpha = alpha;
		this.radius_blur = radius_blur;
	}

}

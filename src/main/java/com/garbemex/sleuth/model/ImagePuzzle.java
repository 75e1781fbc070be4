package com.garbemex.sleuth.model;

import com.codename1.ui.Image;

import java.util.LinkedList;

/**
 * A puzzle backed by an in-memory list of images and a fixed category name.
 */
public class ImagePuzzle extends Puzzle {
	
	/**
	 * The caller's list is kept as given, so later changes to it show up here.
	 */
	private final LinkedList<Image> clueImages;
	private final String title;

	public ImagePuzzle(String gameMode, String categoryTitle, LinkedList<Image> images) {
		
		// The game mode is stored in the inherited name field.
		name = gameMode; 
		title = categoryTitle;
		clueImages = images;
	}
	
	@Override
	public Image getImage(int index) {
		return clueImages.get(index);
	}

	@Override
	public String getCategoryName() {
		return title;
	}
}

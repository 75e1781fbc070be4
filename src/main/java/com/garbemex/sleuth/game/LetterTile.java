package com.garbemex.sleuth.game;

import com.codename1.ui.plaf.Style;

import com.codename1.ui.Button;

/**
 * A board tile holding one letter of a puzzle and the current guess for it.
 */
public class LetterTile extends Button {
	private final char answer; // the correct answer that is revealed 
	private char guessed; // current guess for configuration (blank corresponds to space)

	/**
	 * Constructs a letter tile with a blank guess.
	 * 
	 * @param answer the letter this tile should hold
	 */
	public LetterTile(char answer) {
		this.answer = answer;
		// A blank guess never equals a letter answer, so letter tiles start hidden. A space tile
		// starts revealed.
		this.guessed = ' ';
		
		// a blank tile used for spacing
		if(answer == ' ') {
			setUIID("Space");
			setEnabled(false);
		}
		else {
			setUIID("Letter");
		}
		
		// apostrophes are shown from the start
		if(answer == '\'') {
			// An apostrophe starts revealed, so selection skips it and it never needs typing.
			reveal();
		}
	
		updateLabel();
	}
	
	/**
	 * Try set guessing value for this letter
	 * 
	 * @param guess correct or incorrect guess
	 * @return true if the guess is correct
	 */
	public boolean tryGuess(char guess) {
		// set the guess regardless 
		this.guessed = guess;
		updateLabel();
		
		// A correct guess leaves the same state a hint does.
		if(isRevealed()) {
			setEnabled(false);
			
			return true;
		}
		
		return false;
	}
	
	/**
	 * Forces reveal on this tile
	 */
	public void reveal() {
		// only when the answer is not shown yet
		if(guessed != answer) {
			// display letter as solution letter
			this.guessed = this.answer;
		
			setEnabled(false);
			
			updateLabel();
		}
	}

	public boolean revealIfMatches( char matchingAnswer ) {
		// we have the same value check if we the tile is not guessed
		if(answer == matchingAnswer && guessed != answer) {
			reveal();
			return true;
		}

		return false;
	}

	/**
	 * Shows the current guess as the tile text
	 */
	private void updateLabel() {
		setText(String.valueOf(guessed));
	}
	
	/**
	 * Toggles the selection styling of this tile
	 * @param isCurrent true when this tile is being selected
	 * 
	 * @return true if tile style was updated 
	 */
	public boolean updateStyle(boolean isCurrent) {
		// A revealed tile refuses to become current but can always be deselected. Each successful
		// call swaps the styles, so two calls restore them.
		if(isCurrent && isRevealed()) {
			return false;
		}
		else {
			Style oldNormal = getUnselectedStyle();

			// swap the tile's two styles
			setUnselectedStyle(getSelectedStyle());
			setSelectedStyle(oldNormal);
			repaint();
		}
		
		return true;
	}
	
	/**
	 * Determine if letter tile contains a letter
	 * 
	 * @return true when a letter tile contains correct letter, false otherwise
	 */
	public boolean isRevealed() {
		return guessed == answer;
	}
	
	/**
	 * Clear the letter value (rub out)
	 */
	public void clearLetter() {
		// Letter tiles never have a blank answer, so clearing returns false and leaves the tile
		// hidden.
		tryGuess(' ');
	}

	/**
	 * Get the letter that should go into this tile.
	 * @return the answer letter
	 */
	public char getAnswer() {
		return answer;
	}
}

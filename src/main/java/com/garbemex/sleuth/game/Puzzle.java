package com.garbemex.sleuth.game;

import com.codename1.ui.Container;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;
import com.codename1.util.StringUtil;
import com.garbemex.sleuth.util.StyleUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

/**
 * Puzzle is a word shown as letter tiles on a board
 * 
 *
 */
public class Puzzle {
	private String text = "";
	/**
	 * -1 means no tile is selected. This holds after reset and while the word has no letter tiles.
	 */
	private int selected = TILE_NONE;
	private LinkedList<LetterTile> tiles = new LinkedList<LetterTile>();
	private Random random = new Random();
	private final Container board;
	
	private static final int TILE_NONE = -1;
	
	public Puzzle(Container board) {
		this.board = board;
	}
	
	/**
	 * Set the word for this puzzle, wrapped into centered lines
	 * 
	 * @param text The word(s) for this puzzle
	 */
	public void setWord(String text) {
		// clear the previous word 
		reset();
		
		// prepare the text 
		this.text = wrapToLines(text.toUpperCase());
		
		// delete any existing children on board
		board.removeAll();
		
		// create the child components for text in letter blocks
		char[] charArray = this.text.toCharArray();
		// Only letter tiles are counted, so tileNumber equals the tile's index in tiles. Spaces
		// get no index.
		int tilePosition = 0; // position of letter tile (excludes spaces)
		
		for (final char c : charArray) {
			if( c != ' ') {
				// add letter tile to board
				LetterTile tile = new LetterTile(c);
				
				// on a tile event clear its letter if it is the selected tile
				final int tileNumber = tilePosition;
				// The listener keeps this tile's index, so it clears the letter only while this
				// tile is the selected one.
				tile.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent evt) {
						Puzzle.this.clearIfCurrent(tileNumber);
					}
				});

				board.addComponent(tile);
				tiles.add(tile);
				tilePosition++;
			}
			else {
				// blank letter tile for layout purposes
				LetterTile tile = new LetterTile(' ');
				// Space tiles go on the board only for layout. They stay out of tiles, so
				// selection, hints and isSolved never see them.
				board.addComponent(tile);
			}
		}
		
		// select the first hidden letter
		selectNext();
		
        // apply the theme to the board 
		StyleUtil.applyTheme(board, 3, 0xD6D6D6, true);
	
		board.revalidate(); //finalize layout
	}
	
	/**
	 * Selects the closest tile cycling forward and starting after the current tile
	 */
	private void selectNext() {
		if( !unsolvedTiles().isEmpty()) {
			// start hunting for next viable letter starting with the current tile
			int next = selected;
			
			// Starting from -1, the first candidate is 0. Each index is tried once, wrapping
			// round. The loop ends back at the current tile if no other hidden tile accepts
			// selection.
			do {
				// cycle around to check letters
		        next = (next + 1) % tiles.size();
			}
			while( !selectTile(next) && next != selected);
		}
	}

	/**
	 * Selects the given letter if it can be set
	 */
	private boolean selectTile(int position) {
		// updateStyle toggles the style pair. The new tile is swapped first and the old one
		// swapped back, so one tile shows the selected style. A revealed tile refuses, which is
		// how solved tiles are skipped.
		if( position < tiles.size() && tiles.get(position).updateStyle(true)) {
			// unselect the previous tile
			LetterTile t = currentTile();
			if( t != null ) {
				t.updateStyle(false);
			}
			
			// set new current
			selected = position;
			
			return true;
		}
	
		// couldn't set selection to letter
		return false;
	}
	
	/**
	 * Clear the letter guessed if the position matches the selection
	 */
	private void clearIfCurrent(int position) {
		// Events from other tiles are ignored, so only the selected tile can be rubbed out.
		if( selected == position ) {
			currentTile().clearLetter();
		}
	}
	
	/**
	 * Current tile contianing current letter or null if none
	 */
	private LetterTile currentTile() {
		return selected == TILE_NONE ? null : tiles.get(selected);
	}
	
	/** 
	 * Guess a value for tile
	 *  
	 * @param guess The tile letter completion guess
	 */
	public boolean guessLetter(char guess) {
		// check bounds
		if( selected >= 0 && selected < tiles.size() ) {
			// A wrong guess stays shown on the tile and the selection does not move.
			if( tiles.get(selected).tryGuess(guess) ) {
				//successfully selected letter - select the next
				selectNext();	
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Reveals a letter tile if we have some hints left
	 * 
	 * When there is only one type of letter left we cannot reveal.
	 * 
	 * @param maxAllowed number of revealed tiles below which a hint is still given
	 * 
	 * @return true if a new tile revealed
	 */
	public boolean revealHint(int maxAllowed) {
		// if only one letter left then ignore.
		if(hasSingleLetterLeft()) {
			return false;
		}
		
		// filter to hidden only tiles
		LinkedList<LetterTile> unsolvedTiles = unsolvedTiles();
		
		// don't exceed maxAllowed tips received only allow X solved tiles
		if(tiles.size() - unsolvedTiles.size() >= maxAllowed || unsolvedTiles.isEmpty() ) {
			return false;
		}

		// pick a hidden tile
		LetterTile tile = unsolvedTiles.get(random.nextInt(unsolvedTiles.size()));
		
		// reveal the tile (to win state for tile)
		tile.reveal();
		
		//move selector to another tile(only update selected if it was correct
		if(tiles.indexOf(tile) == selected) {
			selectNext();
		}
		
		return true;
	}
	
	/**
	 * Reveals every hidden tile with the letter of a randomly chosen hidden tile
	 */
	public void revealRandomLetter( ) {
		LinkedList<LetterTile> hiddenTiles = unsolvedTiles();
		if(hiddenTiles.isEmpty()) {
			return;
		}

		// Picking a tile rather than a letter favours letters that occur more often among hidden
		// tiles.
		LetterTile randomTile = hiddenTiles.get(random.nextInt(hiddenTiles.size()));
		char answer = randomTile.getAnswer();
		
		// reveal any hidden tiles with that value
		for(LetterTile tile : hiddenTiles) {
			if( tile.revealIfMatches(answer) ) {
			
				//move selector to another tile (only update selected if it was correct
				if(tiles.indexOf(tile) == selected) {
					selectNext();
				}
			}
		}
	}

	/**
	 * Whenever the only letter remaining is 1 avoid allowing tile to be revealed.
	 */
	public boolean hasSingleLetterLeft( ) {
		// This counts distinct answers among hidden tiles. Hidden E, E gives 1 and returns true.
		// With nothing hidden the count is 0 and the result is false.
		ArrayList<Character> chars = new ArrayList<Character>();
		
		for(LetterTile tile : tiles) {
			if( !tile.isRevealed()) {
				char answer = tile.getAnswer();
				
				if( !chars.contains(answer)) {
					chars.add(answer);
				}
			}
		}

		return chars.size() == 1;
	}
	
	/**
	 * Gets a new list containing each hidden tile (not revealed yet)
	 */
	private LinkedList<LetterTile> unsolvedTiles() {
		LinkedList<LetterTile> list = new LinkedList<LetterTile>();
		
		for (LetterTile tile : tiles) {
			if(!tile.isRevealed()) {
				list.add(tile);
			}
		}

		return list;
	}
	
	/**
	 * Resets this puzzle to begin anew.
	 */
	public void reset() {
		// Only this object's state is cleared. setWord calls board.removeAll() separately for the board.
		text = "";
		selected = TILE_NONE;
		tiles.clear();
	}
	
	/**
	 * Is this puzzle solved (all letters box revealed)?
	 * @return true when all boxes contain their letters
	 */
	public boolean isSolved() {
		// if there are no tiles this is a non-game and it is not solved
		if(tiles.isEmpty()) {
			return false;
		}

		for(LetterTile tile : tiles) {
			if(!tile.isRevealed()) {
				return false;
			}
		}
		
		// we revealed all the tiles
		return true;
	}	
	
	/**
	 * Get the count of number of letter tiles in this puzzle
	 * @return letter count (not counting space blanks)
	 */
	public int getTileCount() {
		return tiles.size();
	}
	
	/**
	 * Wraps the {@code str} into three (or, for longer text, more) centered lines of letters
	 * 
	 * @param str Text to dispaly on board
	 * @return Text wrapped into 3 or more lines of 12 characters
	 */
	private static String wrapToLines(String str) {
		final int MAX_LETTERS_PER_LINE = 12;
		
		// this puzzle can break into lines by word
		List<String> words = StringUtil.tokenize(str, ' ');

		// break into 3 lines of board
		List<StringBuilder> lines = new ArrayList<StringBuilder>();
		lines.add(new StringBuilder());
		lines.add(new StringBuilder());
		lines.add(new StringBuilder());
		
		int lineChars = 0;
		int lineNumber = 0;
		
		// each word is added to a line until it reaches board max
		for(final String word : words) {
			final int wordLen = word.length();
			
			// when we exceed the line start a new line
			if( wordLen + lineChars > MAX_LETTERS_PER_LINE) {
				// Text that needs more than three lines gets a line added for each.
				lineNumber++;
				lineChars = 0;
				if (lineNumber == lines.size()) {
					lines.add(new StringBuilder());
				}
			}
			
			// for multiple words on one output line use a space separator
			if (lineChars != 0) {
				lines.get(lineNumber).append(' ');
			}

			lines.get(lineNumber).append(word);
			
			// keep track of our line length
			lineChars += wordLen + 1 /*for space*/;
		}

		// this puzzle contains no second row of words so move the first line to the 2nd line
		if(lines.get(1).length() == 0 ) {
			lines.set(1, lines.get(0));
			lines.set(0, new StringBuilder());
		}
		
		// Rows are joined with no separator. Each is padded to 12, so row n starts at character
		// 12n while no line exceeds 12.
		StringBuilder sb = new StringBuilder();
		for (StringBuilder line : lines) {
			sb.append(centerLine(line.toString()));
		}
		
		return sb.toString();
	}

	/**
	 * Add the white space necessary for a line to be kept centered
	 * 
	 * @param line the line content to add white space to
	 * @return line with white space added.
	 */
	private static String centerLine(String line) {
		int MAX_CHARS_PER_LINE = 12;
		String wrappedLine = line;
		
		// besides on odd number of spaces we don't care where the extra lives
		// no extra on the left for all we care
	    int diff = MAX_CHARS_PER_LINE - wrappedLine.length();
	    int add = diff / 2;
	    
		for ( ; add > 0; add--) {
			wrappedLine = ' '+ wrappedLine;
		}
		
		add = diff - diff / 2;
		
		for ( ; add > 0; add--) {
			wrappedLine += ' ';
		}

		return wrappedLine;
	}
	
	/**
	 * Gets the wrapped and centered text of this puzzle
	 */
	public String getText() {
		return text;
	}
}

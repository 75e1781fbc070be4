/*
 * Runs a picture-clue word game as a screen state machine. The enter, postShow and on...Clicked
 * overrides respond to screens being built or shown and to buttons for splash, sign-in,
 * registration, the main menu, play, leaderboard, settings, help and dialogs. During play, a
 * one-second UITimer calls tick. Each tick counts down the clock, turns over up to four clue
 * images in random slots, reveals timed hint letters and lowers the round score, while letter keys
 * send guesses through handleLetter. All handlers share round state in fields (GameState, score,
 * counters, coins), and dialogs read text staged in the dialog fields. Score submission and puzzle
 * fetching run on background threads and return to the UI thread through callSerially.
 */
package app.sleuth;

import app.ui.ScreenStateMachine;
import com.codename1.components.ImageViewer;
import com.codename1.contacts.Contact;
import com.codename1.contacts.ContactsManager;
import com.codename1.io.Storage;
import com.codename1.io.Util;
import com.codename1.messaging.Message;
import com.codename1.payment.Purchase;
import com.codename1.ui.Slider;
import com.codename1.ui.TextArea;
import com.codename1.ui.TextField;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.Button;
import com.codename1.ui.CheckBox;
import com.codename1.ui.ComboBox;
import com.codename1.ui.util.UITimer;
import com.codename1.ui.Command;
import com.codename1.ui.Component;
import com.codename1.ui.Container;
import com.codename1.ui.Dialog;
import com.codename1.ui.Display;
import com.codename1.ui.Form;
import com.codename1.ui.Label;
import com.codename1.ui.List;
import com.codename1.ui.events.DataChangedListener;
import com.codename1.ui.layouts.GridLayout;
import com.codename1.ui.list.DefaultListModel;
import com.codename1.ui.util.Resources;
import com.garbemex.sleuth.model.Category;
import com.garbemex.sleuth.model.CategoryRegistry;
import com.garbemex.sleuth.model.Entry;
import com.garbemex.sleuth.model.Image;
import com.garbemex.sleuth.model.ImagePuzzle;
import com.garbemex.sleuth.model.Puzzle;
import com.garbemex.sleuth.model.PuzzleStore;
import com.garbemex.sleuth.model.Score;
import com.garbemex.sleuth.model.ScoreList;
import com.garbemex.sleuth.model.Types;
import com.garbemex.sleuth.model.User;
import com.garbemex.sleuth.remote.LeaderboardResponse;
import com.garbemex.sleuth.remote.PropertiesResponse;
import com.garbemex.sleuth.remote.ServiceResult;
import com.garbemex.sleuth.remote.SleuthApi;
import com.garbemex.sleuth.util.ConnectionChecker;
import com.garbemex.sleuth.util.StyleUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.Map;
import java.util.Random;
import java.util.TimerTask;
import java.util.Vector;

public class PuzzleForm extends ScreenStateMachine {
    /**
     * Parallel to CATEGORY_NAMES: buildSamplePuzzle reads both arrays at the same offset, and
     * startNextPuzzle stops guests once guestPuzzleIndex reaches 5, the length of each array.
     */
    private static final String[] SAMPLE_TITLES =
            new String[]{"Forrest Gump", "Neil Armstrong", "Ottawa", "Welcome to the Jungle", "Chernobyl Disaster"};

    private static final String[] CATEGORY_NAMES =
            new String[]{"Movies", "People", "Places", "Songs", "History"};

    /**
     * One entry is picked at random for the heading of the finished dialog when the word is
     * solved.
     */
    private static final String[] PRAISE_MESSAGES =
            new String[]{"Woohoo", "Congrats", "Yay", "Kudos", "Good Job", "Way to Go", "Awesome", "Oh Yeah", "Wow",
                    "Sweet", "Fantastic", "Well Done", "Yeah Baby", "Alright", "Epic", "Booyah"};

    /**
     * One entry is picked at random for the heading of the finished dialog when the clock runs out
     * or the score drops to zero or below.
     */
    private static final String[] FAILURE_MESSAGES = new String[]{"You Lose", "Oops", "Ouch", "Oh No", "Whoops", "Uh-Oh",
            "D'Oh", "Drat", "Welp", "Boo Hoo", "Sorry", "Too Bad", "Not Quite", "Almost", "Nice Try", "Yikes",
            "Try Again"};

    /**
     * Together with clueCards, this splits the four clue viewers: a card moves from clueCards to
     * this list when its image is shown, and resetClues moves every card back.
     */
    private LinkedList<ImageViewer> revealedClues;
    /**
     * PLAY lets tick and the keys act. PAUSE freezes the clock until resume. STOP means no round
     * is running, so the next Play press starts one. SCORING is set after a solve, so ticks are
     * ignored while the result dialog is open.
     */
    private enum GameState { PLAY, PAUSE, STOP, SCORING};
    private GameState state;
    /**
     * Letter board for the current answer, rebuilt by bindComponents each time the Play form is
     * entered; qualified in full because the model Puzzle type is also imported.
     */
    private com.garbemex.sleuth.game.Puzzle board;
    private Button revealLetterButton;
    private Button timeButton;
    private Button playButton;
    private ComboBox prizeTypePicker;
    private Container leaderboardContainer;
    /**
     * Holds the Hashtables made by buildReferralEntry; setFriendsListModel fills it as the list
     * model, and onReferClicked reads back which entries are checked.
     */
    private Vector referralEntries;
    private UITimer timer;
    private Puzzle currentPuzzle;

    private Label scoreLabel;
    private Label coinLabel;
    private Slider timeBar;

    /**
     * Cards still showing the blank or category image; pickRandomClue draws only from this list.
     */
    private LinkedList<ImageViewer> clueCards;
    /**
     * Counts letters revealed by correct key guesses and by timed hints that landed. It caps timed
     * hints at half the tiles and feeds the score formula in tick. Letters bought with coins are
     * not counted.
     */
    private int correctCount = 0;
    /**
     * Incremented before each timed hint request and passed to board.revealHint, so the first
     * request passes 1.
     */
    private int hintCount = 0;
    /**
     * Coins spent in the current round, sent with the score; resetClues sets it back to zero when
     * a new puzzle starts.
     */
    private int coinsSpent = 0;
    /**
     * Number of clue images handed out, 0 to 4; nextClueImage advances it after each read.
     */
    private int clueIndex = 0;
    private int wrongCount = 0;
    /**
     * Seconds left in the round. resetTimer sets 91, so the first tick leaves 90 and shows 1:30.
     */
    private int timeRemaining = 0;
    private int guestPuzzleIndex = 0;

    private Random random;

    /**
     * Local coin balance: guests get a fixed 20, and registered users load numTokens from the
     * stored user.
     */
    private long coins = 0;
    /**
     * Current round score; setScore turns any negative value into -100.
     */
    private long roundScore = 0;
    private long totalScore = 0;
    /**
     * Last submitted positive score, capped at 900, carried into the next round's starting score
     * of timeBonus + 100.
     */
    private long timeBonus = 0;
    /**
     * Starting score minus 40; the ceiling from which the timed-hint formula in tick subtracts.
     */
    private long bonusBase = 0;
    /**
     * Counts down one per tick, and the clue is revealed when it reaches exactly zero. Starting at
     * 1 shows the first clue on the first tick, and later clues follow every 10 ticks (ticks 1,
     * 11, 21, 31). After the fourth clue it is set to -1, and further decrements move it away from
     * zero for good.
     */
    private long ticksToNextClue = 1;
    /**
     * First timed hint comes after 46 ticks; after that, computeTicksToNextLetter sets the
     * interval.
     */
    private long ticksToNextLetter = 46;

    /**
     * Text staged for the next dialog, because each dialog is built fresh and its enter method
     * reads these fields while it is being created.
     */
    private String dialogMessage = "";
    private String dialogDetail = "";
    private String dialogLabel = "";
    private String dialogValue = "";

    public PuzzleForm(String res) {
        super(res);
    }

    /**
     * Shows the plain blank image, used when a round ends, unlike startNextPuzzle, which shows the
     * category icon.
     */
    private void showBlankBoard() {
        resetClues(this.fetchResourceFile().getImage("blank.png"));
    }

    /**
     * Returns every revealed card to the blank pool, restyles all four, and zeroes the per-round
     * counters. Score, time and coins are left untouched.
     */
    private void resetClues(com.codename1.ui.Image blankImage) {
        // Cards are moved back before the list is cleared, so the loop below restyles all four and
        // not only the ones never revealed.
        clueCards.addAll(revealedClues);
        revealedClues.clear();

        for (ImageViewer card : clueCards) {
            card.setUIID("ClueBlack");
            card.setImageInitialPosition(0);
            StyleUtil.applyDefaultTheme(card, 4, 0xD6D6D6, true);
            card.setImage(blankImage);
        }

        clueIndex = 0;
        correctCount = 0;
        hintCount = 0;
        coinsSpent = 0;
        wrongCount = 0;
    }

    /**
     * Replays the seconds that passed while paused as individual ticks, so clues, hints and
     * timeout fire as if the clock had kept running. For example, 5500 ms gives 5 ticks. The count
     * is capped at timeRemaining because the tick that reaches zero ends the round and later ticks
     * would do nothing.
     */
    public void resume(long time) {
        if (GameState.PAUSE.equals(state)) {
            int elapsed = (int) time / 1000;
            if (elapsed > timeRemaining) {
                elapsed = timeRemaining;
            }

            // Must switch to PLAY before the loop, because tick does nothing in any other state.
            state = GameState.PLAY;

            for (int i = 0; i < elapsed; i++) {
                tick();
            }
        }
    }

    /**
     * Only a running round can pause, so a STOP or SCORING round is never turned into PAUSE and
     * later replayed by resume.
     */
    public void pause() {
        if (GameState.PLAY.equals(state)) {
            state = GameState.PAUSE;
        }
    }

    /**
     * Runs once per second on the UI thread. It decrements time and both countdowns first, then
     * checks for loss, then reveals either a clue or a timed letter, never both in one tick. The
     * clue takes priority when both countdowns reach zero together.
     */
    private void tick() {
        if (GameState.PLAY.equals(state)) {
            adjustTime(-1);
            if (timeRemaining > 0 && roundScore > 0) {
                // a new clue image is shown whenever the clue countdown reaches zero
                if(ticksToNextClue == 0) {
                    // The first clue is free: after it clueIndex is 1, so only clues two to four
                    // cost 10 points each.
                    if (revealNextClue() && clueIndex > 1) {
                        deductScore(10);
                    }
                    // After the fourth reveal, clueIndex is 4, so the countdown is parked at -1
                    // and never returns to zero.
                    if(clueIndex < 4) {
                        ticksToNextClue = 10;
                    } else {
                        ticksToNextClue = -1;
                    }
                } else if(ticksToNextLetter == 0 && correctCount < board.getTileCount()/2) {
                    if(revealTimedHint()) {
                        if(hintCount != 0) {
                            // Replaces the score outright instead of deducting, so it depends only
                            // on bonusBase, the correct count and wrong guesses. Example:
                            // bonusBase 60, 11 tiles, 3 correct, 1 wrong gives ceil(2*60/10) = 12,
                            // so 60 - 12 - 5 = 43.
                            setScore(bonusBase -
                                    (int) Math.ceil((double)(correctCount - 1) * bonusBase / (board.getTileCount() - 1)) - wrongCount * 5);
                        } else {
                            deductScore(10);
                        }
                    }

                    // Recomputed after every timed attempt, whether or not a letter was revealed.
                    computeTicksToNextLetter();
                }
            } else {
                // Reached when the clock hits zero or the score is zero or below. The board is
                // cleared first, then the score is forced to -100, and that value is what Next or
                // Quit later submits.
                stopRound();
                setScore(-100);
                int index = random.nextInt(FAILURE_MESSAGES.length);
                showPuzzleFinished(FAILURE_MESSAGES[index] + "!", "-100 points!",
                                    "Correct Answer:",
                                    SleuthApi.unscramble(currentPuzzle.name));
            }
        }
    }

    /**
     * Spreads the remaining seconds evenly over the hidden letters except the last. Example: 60 s
     * left, 8 tiles, 3 correct gives remain 4, so a letter every 15 ticks. When remain is zero, -1
     * stops timed letters.
     */
    private void computeTicksToNextLetter() {
        int remain = board.getTileCount() - 1 - correctCount;
        if(remain != 0) {
            ticksToNextLetter = timeRemaining / remain;
        } else {
            ticksToNextLetter = -1;
        }
    }

    private boolean hasCoins(int amount) {
        return coins >= amount;
    }

    /**
     * Adds to the per-round total sent with the score, updates the label, and re-checks which
     * purchase buttons the new balance allows.
     */
    private void spendCoins(int amount) {
        coinsSpent += amount;
        setCoins(coins - amount);
        refreshButtons();
    }

    private void setCoins(long amount) {
        this.coins = amount;
        // The label exists only after the Play form is bound, and this can run earlier, for
        // example from refreshCoins after a background score update.
        if (this.coinLabel != null) {
            this.coinLabel.setText("" + amount);
        }
    }

    /**
     * Reloads the balance from the stored user, which lets server-side changes made during score
     * submission show up.
     */
    public void refreshCoins() {
        setCoins(SleuthApi.getUser().numTokens);
    }

    private void deductScore(int amount) {
       setScore(roundScore - amount);
    }

    /**
     * Any negative result becomes -100; for example, 3 - 5 = -2 is shown as P:-100. Zero is kept
     * as is, and callers treat it as a loss.
     */
    private void setScore(long score) {
        this.roundScore = score;
        if(this.roundScore < 0) {
            this.roundScore = -100;
        }
        this.scoreLabel.setText("P:" + this.roundScore);
    }

    /**
     * The total is kept only locally here; the server copy changes through ScoreSubmitter.
     */
    private void addTotalPoints(long points) {
        setTotalPoints(totalScore + points);
    }

    private void setTotalPoints(long points) {
        this.totalScore = points;
    }

    /**
     * A delta of -1 is the per-second tick and also moves both countdowns toward their next event.
     * A positive delta (+1 per correct guess, +60 bought) adds seconds but delays the clue and
     * letter countdowns by only one tick. Once all four clues are shown, the letter interval is
     * recomputed over the longer time.
     */
    private void adjustTime(int delta) {
        if(delta == -1) {
            ticksToNextClue--;
            ticksToNextLetter--;
        }

        setTimeRemaining(timeRemaining + delta, true);

        if(delta > 0) {
            ticksToNextClue++;
            ticksToNextLetter++;
            if(clueIndex == 4) {
                computeTicksToNextLetter();
            }
        }
    }

    /**
     * Sets the bar maximum to 90, then setTimeRemaining with 91 raises the maximum to 91, so the
     * bar starts full. The text is not changed here, so the label keeps its old value until the
     * first tick writes 1:30.
     */
    private void resetTimer() {
        timeBar.setMaxValue(90);
        timeBar.setIncrements(90);

        ticksToNextClue = 1;
        ticksToNextLetter = 46;

        setTimeRemaining( 91, false);
    }

    /**
     * Negative times are ignored, so the clock stops at zero. The text is m:ss, for example 125
     * gives 2:05 and 45 gives 0:45. The slider maximum only grows: 50 s plus 60 bought is 110,
     * above 91, so the maximum becomes 110 until resetTimer.
     */
    private void setTimeRemaining(int time, boolean changeText) {
        if (time >= 0) {
            this.timeRemaining = time;

            if (changeText) {
                String min = "0";
                int seconds = time;
                if (time >= 60) {
                    min = "" + time / 60;
                    seconds = time % 60;
                }
                String pre = "";
                if (seconds < 10) {
                    pre = "0";
                }

                timeBar.setText(min + ":" + pre + seconds);
            }

            if (this.timeRemaining > timeBar.getMaxValue()) {
                timeBar.setMaxValue(this.timeRemaining);
                timeBar.setIncrements(this.timeRemaining);
            }

            timeBar.setProgress(this.timeRemaining);
        }
    }

    /**
     * Returns null once all four cards have been revealed.
     */
    private ImageViewer pickRandomClue() {
        ImageViewer card = null;

        if (!clueCards.isEmpty()) {
            int index = random.nextInt(clueCards.size());
            card = clueCards.get(index);
        }

        return card;
    }

    /**
     * Returns the image at the current index and advances it, or null once four have been handed
     * out.
     */
    private com.codename1.ui.Image nextClueImage() {
        com.codename1.ui.Image image = null;

        if (clueIndex < 4) {
            image = currentPuzzle.getImage(clueIndex++);
        }

        return image;
    }

    /**
     * Fills one random blank slot with the next clue, using error_loading.png when no image is
     * available. Returns false only when no blank slot is left, and tick then skips the deduction.
     */
    private boolean revealNextClue() {
        boolean revealed = false;

        ImageViewer card = pickRandomClue();
        if (card != null) {
            com.codename1.ui.Image image = nextClueImage();
            if (image == null) {
                image = this.fetchResourceFile().getImage("error_loading.png");
            }
            card.setUIID("ClueWhite");
            card.setImageInitialPosition(1);
            StyleUtil.applyDefaultTheme(card, 4, 0xD6D6D6, true);

            card.setImage(image);

            // Moving the card out of the pool keeps pickRandomClue from choosing a slot that is
            // already showing an image.
            clueCards.remove(card);
            revealedClues.add(card);

            revealed = true;
        }

        return revealed;
    }

    /**
     * Returns true only when the board reports that the hint revealed a letter, and only then does
     * correctCount grow.
     */
    private boolean revealTimedHint() {
        hintCount++;
        boolean correct = false;

        if (board.revealHint(hintCount)) {
            correct = true;
            correctCount++;
        }

        return correct;
    }

    /**
     * Guests get the next built-in sample in order. Registered users get a random id from their
     * stored unplayed list, which is refilled with 15 from the server when empty. Returns null
     * when offline, when the fetch fails, when the puzzle has unreadable images, or when none are
     * left; startNextPuzzle then goes back to the main menu.
     */
    private Puzzle loadNextPuzzle() {
        Puzzle puzzle = null;

        User user = SleuthApi.getUser();
        if (isGuest()) {
            puzzle = buildSamplePuzzle(guestPuzzleIndex++);
        } else {
            if (user.puzzleIds.isEmpty()) {
                if (ConnectionChecker.isServerReachable()) {
                    ServiceResult result = SleuthApi.fetchPuzzles(15);
                    if (!result.success) {
                        showMessage(result.errorMessage);
                        return null;
                    }
                } else {
                    return null;
                }
            }

            if (!user.puzzleIds.isEmpty()) {
                int size = user.puzzleIds.size();
                int index = random.nextInt(size);

                // Passing a Long selects remove(Object), so the id value is removed and not the
                // position. The shortened list is saved before the puzzle is checked, so a broken
                // puzzle is not drawn again.
                Long id = user.puzzleIds.get(index);
                user.puzzleIds.remove(id);
                SleuthApi.setUser(user);
                puzzle = SleuthApi.getPuzzle(id.longValue());
                // Every image must load; a single null aborts the round and asks the user to sign
                // in again.
                for (int i = 0; i < puzzle.images.size(); i++) {
                    if (puzzle.getImage(i) == null) {
                        showMessage("Your puzzles have become corrupted, please sign out and sign back in again");
                        return null;
                    }
                }
            } else {
                // The puzzle stays null here, which sends startNextPuzzle to its return-to-menu
                // branch.
                showMessage("You've completed every Sleuth Puzzle!");
            }
        }

        return puzzle;
    }

    /**
     * One-time setup after the resource theme loads. It creates the card lists and Random that
     * bindComponents and tick rely on, and puts the game in STOP so the first Play press starts a
     * puzzle.
     */
    @Override
    protected void onThemeLoaded(Resources theme) {
        clueCards = new LinkedList();
        revealedClues = new LinkedList();
        random = new Random();

        state = GameState.STOP;
        timeRemaining = 91;
        roundScore = 100;
        totalScore = 0;

        // Registers the model classes under fixed names so objects written to Storage can be read
        // back as the right types.
        Util.register("Category", Category.class);
        Util.register("Image", Image.class);
        Util.register("Puzzle", Puzzle.class);
        Util.register("Puzzles", PuzzleStore.class);
        Util.register("Score", Score.class);
        Util.register("Scores", ScoreList.class);
        Util.register("User", User.class);

        // Keeps the device awake, since rounds run on a one-second timer.
        Display.getInstance().setNoSleep(true);
        Hashtable t = theme.getTheme("Theme 1");
        StyleUtil.updateScaledResource(t, "MainButtonGrey.font", null, 0);
        StyleUtil.updateScaledResource(t, "SleuthButton.font", null, 0);
        StyleUtil.updateScaledResource(t, "SleuthButton.press#font", null, 0);
        StyleUtil.updateScaledResource(t, "SleuthButton.dis#font", null, 0);
        StyleUtil.updateScaledResource(t, "MainButtonPlay.font", null, 20);

        // Created once and reused, because setFriendsListModel clears and refills it in place.
        referralEntries = new Vector();
    }

    /**
     * Acts only when the board reports the word is solved. SCORING stops further ticks. The score
     * is not submitted here but when the dialog's Next or Quit is pressed, so the total shown adds
     * roundScore to totalScore by hand.
     */
    private void onPuzzleComplete() {
        if (board.isSolved()) {
            state = GameState.SCORING;

            int index = random.nextInt(PRAISE_MESSAGES.length);
            showPuzzleFinished(PRAISE_MESSAGES[index] + "!", roundScore + " points",
                    "Total Points:", "" + (totalScore + roundScore));
        }
    }

    /**
     * Sends a finished round's result off the UI thread. The values are captured at creation so
     * later changes, such as resetClues zeroing coinsSpent for the next round, cannot alter what
     * is sent.
     */
    private class ScoreSubmitter implements Runnable {
        private final User user;
        private final long puzzleId;
        private final long points;
        private final int coinsSpent;

        public ScoreSubmitter(User user, long puzzleId, long points, int coinsSpent) throws CloneNotSupportedException {
            this.user = user;
            this.puzzleId = puzzleId;
            this.points = points;
            this.coinsSpent = coinsSpent;
        }

        @Override
        public void run() {
            try {
                SleuthApi.updateScore(user, puzzleId, points, coinsSpent);
                // Coin and button refresh is posted back to the UI thread, because components must
                // not be touched from this worker.
                Display.getInstance().callSerially(new Runnable() {
                    @Override
                    public void run() {
                        refreshCoins();
                        refreshButtons();
                    }
                });
            } catch (Exception e) {
                showMessage(e.getMessage());
            }
        }
    }

    /**
     * Always adds to the local total; only registered users send to the server. The carried bonus
     * is capped at 900: 1250 gives 900, 430 gives 430, and -100 gives 0. The next round then
     * starts at timeBonus + 100.
     */
    private void submitScore(long points) {
        addTotalPoints(points);

        if (!isGuest()) {
            try {
                // The worker gets a clone of the stored user rather than the shared instance,
                // together with this round's puzzle id and coin spend.
                ScoreSubmitter scoreSubmitter = new ScoreSubmitter((User) SleuthApi.getUser().clone(), currentPuzzle.id,
                        points, coinsSpent);
                new Thread(scoreSubmitter).start();
            } catch (CloneNotSupportedException e) {
                SleuthApi.addLogEntry(Types.LogLevel.SEVERE, "Error cloning user for submitting score");
            }
        }

        if(points > 0) {
            timeBonus = points > 900 ? 900 : points;
        } else {
            timeBonus = 0;
        }
    }

    /**
     * Ends play without touching score or time. The UITimer keeps firing, but tick ignores the
     * STOP state.
     */
    private void stopRound() {
        state = GameState.STOP;
        showBlankBoard();
        board.reset();
    }

    /**
     * The order matters. The clock and starting score are reset first, then the puzzle is loaded
     * and the board filled, and PLAY is set last so no tick runs on a half-built round. Example:
     * timeBonus 430 gives a start of 530 and a bonusBase of 490.
     */
    private void startNextPuzzle() {
        resetTimer();
        setScore(timeBonus + 100);

        // After five samples have been played, the guest is signed out and returned to the splash
        // screen, with the index reset for any later guest session.
        if (isGuest() && guestPuzzleIndex == 5) {
            guestPuzzleIndex = 0;
            stopRound();
            showMessage("All example puzzles have been completed, please register or sign in to continue playing");
            returnToSplash();
        } else {
            currentPuzzle = loadNextPuzzle();
            if (currentPuzzle != null) {
                // resetClues also zeroes coinsSpent and the counters, so callers must submit the
                // previous round before this point, as onPuzzleNextPuzzleClicked does.
                resetClues(iconFor(currentPuzzle.getCategoryName()));
                board.setWord(SleuthApi.unscramble(currentPuzzle.name));
                refreshButtons();
                bonusBase = timeBonus + 100 - 40;
                state = GameState.PLAY;
            } else {
                // A null puzzle (offline, failed fetch, broken images or none left) leaves the
                // board blank and returns to the main menu.
                stopRound();
                navigate("SleuthMain", null, false, false);
            }
        }
    }

    /**
     * Runs each time the Play form is entered, rebinding fields to the new form's widgets. The
     * card lists are cleared before refilling, so they always hold exactly the four viewers from
     * this form, and a new letter board wraps the answer display.
     */
    private void bindComponents(Form form) {
        scoreLabel = findPoints(form);
        timeBar = findTimeSlider(form);
        coinLabel = findHunchesLabel(form);

        clueCards.clear();
        revealedClues.clear();

        clueCards.add(findImageViewer(form));
        clueCards.add(findImageViewer1(form));
        clueCards.add(findImageViewer2(form));
        clueCards.add(findImageViewer3(form));

        for (ImageViewer card : clueCards) {
            if (card != null) {
                StyleUtil.applyDefaultTheme(card, 4, 0xD6D6D6, true);
                card.setImageInitialPosition(1);
            }
        }

        board = new com.garbemex.sleuth.game.Puzzle(findAnswerDisplay(form));
        revealLetterButton = findVowelsButton(form);
        timeButton = findTimeButton(form);
    }

    /**
     * UITimer runs tick on the UI thread every 1000 ms, repeating, tied to the given form.
     */
    private void startTimer(Form form) {
        timer = new UITimer(
              new TimerTask() {
                  @Override
                  public void run() {
                      tick();
                  }
              }
        );

        timer.schedule(1000, true, form);
    }

    /**
     * Each miss costs 5 points and also counts in the timed-hint formula. A score of 5 drops to 0,
     * and a score of 3 drops to -2, which becomes -100; both end the round as a loss.
     */
    private void onWrongGuess() {
        wrongCount++;
        deductScore(5);

        if(roundScore <= 0) {
            stopRound();
            setScore(-100);
            int index = random.nextInt(FAILURE_MESSAGES.length);
            showPuzzleFinished(FAILURE_MESSAGES[index] + "!", "-100 points!",
                    "Correct Answer:",
                    SleuthApi.unscramble(currentPuzzle.name));
        }
    }

    /**
     * A correct guess adds one second and counts toward correctCount. The solved check runs after
     * either outcome, and keys are ignored outside PLAY.
     */
    private void handleLetter(char letter) {
        if (state.equals(GameState.PLAY)) {
            if (!board.guessLetter(letter)) {
                onWrongGuess();
            } else {
                adjustTime(1);
                correctCount++;
                refreshButtons();
            }

            onPuzzleComplete();
        }
    }

    @Override
    protected void onPlayKeyAClicked(Component component, ActionEvent event) {
        handleLetter('A');
    }

    @Override
    protected void onPlayKeyBClicked(Component component, ActionEvent event) {
        handleLetter('B');
    }

    @Override
    protected void onPlayKeyCClicked(Component component, ActionEvent event) {
        handleLetter('C');
    }

    @Override
    protected void onPlayKeyDClicked(Component component, ActionEvent event) {
        handleLetter('D');
    }

    @Override
    protected void onPlayKeyEClicked(Component component, ActionEvent event) {
        handleLetter('E');
    }

    @Override
    protected void onPlayKeyFClicked(Component component, ActionEvent event) {
        handleLetter('F');
    }

    @Override
    protected void onPlayKeyGClicked(Component component, ActionEvent event) {
        handleLetter('G');
    }

    @Override
    protected void onPlayKeyHClicked(Component component, ActionEvent event) {
        handleLetter('H');
    }

    @Override
    protected void onPlayKeyIClicked(Component component, ActionEvent event) {
        handleLetter('I');
    }

    @Override
    protected void onPlayKeyJClicked(Component component, ActionEvent event) {
        handleLetter('J');
    }

    @Override
    protected void onPlayKeyKClicked(Component component, ActionEvent event) {
        handleLetter('K');
    }

    @Override
    protected void onPlayKeyLClicked(Component component, ActionEvent event) {
        handleLetter('L');
    }

    @Override
    protected void onPlayKeyMClicked(Component component, ActionEvent event) {
        handleLetter('M');
    }

    @Override
    protected void onPlayKeyNClicked(Component component, ActionEvent event) {
        handleLetter('N');
    }

    @Override
    protected void onPlayKeyOClicked(Component component, ActionEvent event) {
        handleLetter('O');
    }

    @Override
    protected void onPlayKeyPClicked(Component component, ActionEvent event) {
        handleLetter('P');
    }

    @Override
    protected void onPlayKeyQClicked(Component component, ActionEvent event) {
        handleLetter('Q');
    }

    @Override
    protected void onPlayKeyRClicked(Component component, ActionEvent event) {
        handleLetter('R');
    }

    @Override
    protected void onPlayKeySClicked(Component component, ActionEvent event) {
        handleLetter('S');
    }

    @Override
    protected void onPlayKeyTClicked(Component component, ActionEvent event) {
        handleLetter('T');
    }

    @Override
    protected void onPlayKeyUClicked(Component component, ActionEvent event) {
        handleLetter('U');
    }

    @Override
    protected void onPlayKeyVClicked(Component component, ActionEvent event) {
        handleLetter('V');
    }

    @Override
    protected void onPlayKeyWClicked(Component component, ActionEvent event) {
        handleLetter('W');
    }

    @Override
    protected void onPlayKeyXClicked(Component component, ActionEvent event) {
        handleLetter('X');
    }

    @Override
    protected void onPlayKeyYClicked(Component component, ActionEvent event) {
        handleLetter('Y');
    }

    @Override
    protected void onPlayKeyZClicked(Component component, ActionEvent event) {
        handleLetter('Z');
    }

    /**
     * Fills the category registry, then after 2 s (single shot, tied to the splash form) moves to
     * the right start screen.
     */
    @Override
    protected void postShowSplash(Form form) {
        seedCategories();
        new UITimer(
              new TimerTask() {
                  @Override
                  public void run() {
                      goHome();
                  }
              }
        ).schedule(2000, false, form);
    }

    /**
     * Guests go to the sign-in choice screen. Registered users log in again when the server is
     * reachable, then go to the main menu either way.
     */
    public void goHome() {
        if (isGuest()) {
            navigate("Main", null, false, false);
        } else {
            if (ConnectionChecker.isServerReachable()) {
                SleuthApi.login(SleuthApi.getUser());
            }
            navigate("SleuthMain", null, false, false);
        }
    }

    /**
     * The stored user gets the typed name and scrambled password, is marked unverified, and is
     * sent to login; only a successful result leaves this screen.
     */
    @Override
    protected void onSignInCompleteClicked(Component component, ActionEvent event) {
        User user = SleuthApi.getUser();
        user.username = getUsernameTextField().getText().trim();
        user.token = SleuthApi.scramble(getPasswordTextField().getText());
        user.verified = false;
        ServiceResult result = SleuthApi.login(user);
        if (result.success) {
            navigate("SleuthMain", null, false, false);
        } else {
            showMessage(result.errorMessage);
        }
    }

    /**
     * Checks run in order: blank username, blank password, then a password under 8 characters, so
     * a 7-character password fails. Email is optional.
     */
    @Override
    protected void onRegisterCompleteClicked(Component component, ActionEvent event) {
        User user = new User();

        String username = getUsernameTextField().getText().trim();
        String password = getPasswordTextField().getText();
        String email = getEmailTextField().getText().trim();

        if (username.length() == 0) {
            showMessage("Username cannot be left blank");
        } else if (password.length() == 0) {
            showMessage("Password cannot be left blank");
        } else if (password.length() < 8) {
            showMessage("Password must be at least 8 characters long");
        } else {
            user.username = username;
            user.token = SleuthApi.scramble(password);
            user.email = email;
            user.allowPrizeNotifications = getPrizeNotificationCheckBox().isSelected();
            user.allowPromotions = getPromotionCheckBox().isSelected();
            user.verified = false;

            ServiceResult result = SleuthApi.registerUser(user);
            if (result.success) {
                navigate("SleuthMain", null, false, false);
            } else {
                showMessage(result.errorMessage);
            }
        }
    }

    /**
     * Costs 2 coins and reveals one letter; the solved check follows because the bought letter may
     * finish the word.
     */
    @Override
    protected void onPlayVowelsClicked(Component component, ActionEvent event) {
        if (GameState.PLAY.equals(state) && hasCoins(2)) {
            board.revealRandomLetter();
            spendCoins(2);
            onPuzzleComplete();
            refreshButtons();
        }
    }

    /**
     * Costs 3 coins for 60 extra seconds; adjustTime also grows the slider maximum if needed.
     */
    @Override
    protected void onPlayTimeClicked(Component component, ActionEvent event) {
        if (GameState.PLAY.equals(state) && hasCoins(3)) {
            spendCoins(3);
            adjustTime(60);
        }
    }

    /**
     * The letter purchase is also disabled when the board reports a single letter left.
     */
    private void refreshButtons() {
        revealLetterButton.setEnabled(hasCoins(2) && !board.hasSingleLetterLeft());
        timeButton.setEnabled(hasCoins(3));
    }

    /**
     * Ties the two opt-in checkboxes to the email field. With no email they are cleared and
     * disabled. When email text appears while they are disabled, both are checked and enabled;
     * later edits leave the user's choices alone because they are already enabled.
     */
    @Override
    protected void enterRegister(Form form) {
        TextField usernameTextField = findUsernameTextField(form);
        TextField passwordTextField = findPasswordTextField(form);
        TextField emailTextField = findEmailTextField(form);
        CheckBox prizeCheckBox = findPrizeNotificationCheckBox(form);
        CheckBox promotionCheckBox = findPromotionCheckBox(form);

        usernameTextField.setConstraint(TextArea.NON_PREDICTIVE);
        passwordTextField.setConstraint(TextArea.PASSWORD | TextArea.NON_PREDICTIVE);
        emailTextField.setConstraint(TextArea.EMAILADDR | TextArea.NON_PREDICTIVE);

        emailTextField.addDataChangedListener(new DataChangedListener() {

            @Override
            public void dataChanged(int type, int index) {
                boolean canRegister = !emailTextField.getText().equals("");

                if (!canRegister) {
                    prizeCheckBox.setSelected(false);
                    promotionCheckBox.setSelected(false);
                } else {
                    if (!prizeCheckBox.isEnabled()) {
                        prizeCheckBox.setSelected(true);
                    }
                    if (!promotionCheckBox.isEnabled()) {
                        promotionCheckBox.setSelected(true);
                    }
                }

                prizeCheckBox.setEnabled(canRegister);
                promotionCheckBox.setEnabled(canRegister);
            }
        });
    }

    /**
     * Stores fixed id and name pairs, keyed by name, for the rest of the app to look up.
     */
    private void seedCategories() {
        CategoryRegistry registry = new CategoryRegistry();

        registry.categories.put("Words", new Category(1, "Words"));
        registry.categories.put("History", new Category(2, "History"));
        registry.categories.put("People", new Category(3, "People"));
        registry.categories.put("Places", new Category(4, "Places"));
        registry.categories.put("Songs", new Category(5, "Songs"));
        registry.categories.put("Movies", new Category(6, "Movies"));
        registry.categories.put("Books", new Category(7, "Books"));
        registry.categories.put("TV Shows", new Category(8, "TV Shows"));

        SleuthApi.setCategories(registry);
    }

    /**
     * The category name plus ".png" selects the icon shown on blank cards at the start of a round.
     */
    private com.codename1.ui.Image iconFor(String categoryName) {
        return fetchResourceFile().getImage(categoryName + ".png");
    }

    /**
     * The timer starts only once the form is visible, and icons are fitted here because
     * setFittedIcon needs the buttons' laid-out size.
     */
    @Override
    protected void postShowPlay(Form form) {
        startTimer(form);
        setFittedIcon(timeButton, this.fetchResourceFile().getImage("add_time.png"));
        setFittedIcon(revealLetterButton, this.fetchResourceFile().getImage("a_z.png"));
    }

    /**
     * Passes the product string to the platform in-app purchase when managed payments are
     * supported; otherwise it does nothing.
     */
    private void trackEvent(String event) {
        Purchase tracker = Purchase.getInAppPurchase();
        if (tracker != null) {
            if (tracker.isManagedPaymentSupported()) {
                tracker.purchase(event);
            }
        }
    }

    /**
     * playButton is null until the main menu has been entered once.
     */
    private void enablePlayButton() {
        if (playButton != null) {
            playButton.setText("Play");
            playButton.setEnabled(true);
        }
    }

    private class PlayButtonRefresher implements Runnable {
        @Override
        public void run() {
            enablePlayButton();
        }
    }

    /**
     * Runs off the UI thread. It waits in 5-second steps until the server is reachable, then
     * fetches 15 puzzles and reports the outcome on the UI thread. An interrupt is only logged and
     * the wait goes on.
     */
    private class PuzzleFetcher implements Runnable {
        @Override
        public void run() {
            while (!ConnectionChecker.isServerReachable()) {
                try {
                    Thread.sleep(5000);
                } catch (InterruptedException ie) {
                    SleuthApi.addLogEntry(Types.LogLevel.SEVERE, "error sleeping while waiting for server");
                }
            }

            final ServiceResult result = SleuthApi.fetchPuzzles(15);
            if (result.success) {
                Display.getInstance().callSerially(new PlayButtonRefresher());
            } else {
                Display.getInstance().callSerially(new Runnable() {
                    @Override
                    public void run() {
                        showMessage("There was an error retrieving puzzles: " + result.errorMessage);
                    }
                });
            }
        }
    }
    /**
     * Binds widgets and loads the total and coin balance each time Play is entered; guests are
     * reset to 20 coins every time. Zeroing timeBonus makes the first round after entry start at
     * 100.
     */
    @Override
    protected void enterPlay(Form form) {
        bindComponents(form);
        StyleUtil.applyTheme(findKeyboard(form), 3, 0xD6D6D6, true);
        setTotalPoints(SleuthApi.getUser().totalScore);

        if (isGuest()) {
            setCoins(20);
        } else {
            setCoins(SleuthApi.getUser().numTokens);
        }

        timeBonus = 0;
    }

    /**
     * Scales the icon to fit the label with 10 px to spare, passing -1 for the axis left free.
     * Example: 120x80 gives width 110 and height 70, so it is scaled to height 70. A 60x80 label
     * gives width 50, which is at most 70, so it is scaled to width 50.
     */
    private void setFittedIcon(Label label, com.codename1.ui.Image icon) {
        int x = -1;
        int y = label.getHeight() - 10;

        int width = label.getWidth() - 10;
        int height = y;

        if (width <= height) {
            y = -1;
            x = width;
        }

        label.setIcon(icon.scaled(x, y));
    }

    /**
     * Fills the four lines from text staged by showPuzzleFinished; guests cannot buy from here.
     */
    @Override
    protected void enterPuzzleFinishedDialog(Form form) {
        findLine1Label(form).setText(dialogMessage);
        findLine2Label(form).setText(dialogDetail);
        findLine3Label(form).setText(dialogLabel);
        findLine4Label(form).setText(dialogValue);

        if (isGuest()) {
            findBuyHunchButton(form).setEnabled(false);
        }
    }

    /**
     * Submits the round's score before clearing the board, then guests are signed out and others
     * return to the menu.
     */
    @Override
    protected void onPuzzleQuitClicked(Component component, ActionEvent event) {
        submitScore(roundScore);
        stopRound();

        if (isGuest()) {
            returnToSplash();
        } else {
            navigate("SleuthMain", null, false, false);
        }
    }

    @Override
    protected void onPuzzleBuyHunchClicked(Component component, ActionEvent event) {
        showDialog("PurchaseDialog", true, true);
    }

    /**
     * The order matters: submitScore sets timeBonus, which startNextPuzzle uses for the new
     * starting score, and the dialog is disposed before the next round begins.
     */
    @Override
    protected void onPuzzleNextPuzzleClicked(Component component, ActionEvent event) {
        submitScore(roundScore);
        ((Dialog) Display.getInstance().getCurrent()).dispose();
        startNextPuzzle();
    }

    /**
     * The fields must be set before showDialog, because the dialog's enter method reads them while
     * the dialog is being built.
     */
    private void showPuzzleFinished(String message, String detail, String label, String value) {
        dialogMessage = message;
        dialogDetail = detail;
        dialogLabel = label;
        dialogValue = value;

        showDialog("PuzzleFinishedDialog", false, false);
    }

    public void showMessage(String message) {
        dialogMessage = message;
        showDialog("OKDialog", false, false);
    }

    @Override
    protected void enterSignIn(Form form) {
        TextField usernameTextField = findUsernameTextField(form);
        TextField passwordTextField = findPasswordTextField(form);

        usernameTextField.setConstraint(TextArea.NON_PREDICTIVE);
        passwordTextField.setConstraint(TextArea.PASSWORD | TextArea.NON_PREDICTIVE);
    }

    /**
     * Each tier button passes its own product string to trackEvent.
     */
    @Override
    protected void onPurchaseTier0Clicked(Component component, ActionEvent event) {
        trackEvent("000");
    }

    @Override
    protected void onPurchaseTier1Clicked(Component component, ActionEvent event) {
        trackEvent("001");
    }

    @Override
    protected void onPurchaseTier2Clicked(Component component, ActionEvent event) {
        trackEvent("002");
    }

    @Override
    protected void onPurchaseTier3Clicked(Component component, ActionEvent event) {
        trackEvent("003");
    }

    @Override
    protected void onPurchaseTier4Clicked(Component component, ActionEvent event) {
        trackEvent("004");
    }

    /**
     * Assumes the visible form is the purchase dialog and closes it.
     */
    @Override
    protected void onPurchaseBackClicked(Component component, ActionEvent event) {
        ((Dialog) Display.getInstance().getCurrent()).dispose();
    }

    /**
     * A user with a zero total who has never opened help sees the first-time dialog instead.
     * Otherwise only a stopped game starts a new puzzle, so returning to Play mid-round continues
     * that round.
     */
    @Override
    protected void onSleuthPlayClicked(Component component, ActionEvent event) {
        if (isFirstTime() && !hasViewedHelp()) {
            showDialog("FirstTimeDialog", false, false);
        } else {
            navigate("Play", null, false, false);
            addTotalPoints(0);
            if (state.equals(GameState.STOP)) {
                startNextPuzzle();
            }
        }
    }

    @Override
    protected void enterSleuthMain(Form form) {
        playButton = findPlayButton(form);
    }

    @Override
    protected void onSleuthHunchesClicked(Component component, ActionEvent event) {
        showDialog("PurchaseDialog", true, true);
    }

    @Override
    protected void onSleuthHighScoresClicked(Component component, ActionEvent event) {
        navigate("Leaderboard", null, true, true);
    }

    @Override
    protected void onSleuthSettingsClicked(Component component, ActionEvent event) {
        navigate("Settings", null, true, false);
    }

    @Override
    protected void enterLeaderboard(Form form) {
        prizeTypePicker = findPrizeTypeComboBox(form);
        leaderboardContainer = findLeaderboardContainer(form);
        loadLeaderboard();
    }

    /**
     * The selected prize type is uppercased before being sent to the leaderboard service.
     */
    private String getSelectedPrizeType() {
        return this.prizeTypePicker.getSelectedItem().toString().toUpperCase();
    }

    /**
     * Asks for the top 100 and shows an error dialog instead on failure.
     */
    private void loadLeaderboard() {
        LeaderboardResponse response = SleuthApi.getLeaders(getSelectedPrizeType(), 100);
        if (!response.success) {
            showMessage(response.errorMessage);
        } else {
           showLeaderboard(response.entries, 100);
        }
    }

    /**
     * Rebuilds the table from scratch with one header row plus maxEntries rows of three columns.
     * With no entries the container stays empty. The rank column shows entry.id.
     */
    private void showLeaderboard(LinkedList<Entry> entries, int maxEntries) {
        this.leaderboardContainer.removeAll();

        if ((entries != null) && (!entries.isEmpty())) {
            Container container = new Container();
            container.setLayout(new GridLayout(maxEntries+1, 3));
            leaderboardContainer.addComponent("Center", container);

            Label rankHeader = new Label();
            rankHeader.setText("RANKING");
            container.addComponent(rankHeader);

            Label nameHeader = new Label();
            nameHeader.setText("USER ID");
            container.addComponent(nameHeader);

            Label pointHeader = new Label();
            pointHeader.setText("SCORE");
            container.addComponent(pointHeader);

            // The grid fills row by row, so each entry must add exactly three cells to stay
            // aligned.
            for (Entry entry : entries) {
                Label ranking = new Label();
                ranking.setText("" +  entry.id);
                container.addComponent(ranking);

                Label name = new Label();
                name.setText(entry.name);
                container.addComponent(name);

                Label points = new Label();
                points.setText("" + entry.value);
                container.addComponent(points);
            }

            this.leaderboardContainer.revalidate();
        }
    }

    @Override
    protected void onLeaderboardPrizeTypeChanged(Component component, ActionEvent event) {
        loadLeaderboard();
    }

    @Override
    protected void enterOKDialog(Form form) {
        findTextArea(form).setText(dialogMessage);
    }

    @Override
    protected void onOKDialogOkClicked(Component component, ActionEvent event) {
        ((Dialog) Display.getInstance().getCurrent()).dispose();
    }

    @Override
    protected void onSettingsHelpClicked(Component component, ActionEvent event) {
        navigate("Help", null, true, false);
    }

    @Override
    protected void onSettingsSignOutClicked(Component component, ActionEvent event) {
        returnToSplash();
    }

    /**
     * Clears all stored data, including the saved user and the help-viewed marker, then logs out;
     * the splash screen then routes through goHome again.
     */
    private void returnToSplash() {
        Storage.getInstance().clearStorage();
        SleuthApi.logout();
        navigate("Splash", null, false, false);
    }

    @Override
    protected void onMainSignInClicked(Component component, ActionEvent event) {
        navigate("SignIn", null, true, true);
    }

    @Override
    protected void onMainRegisterClicked(Component component, ActionEvent event) {
        navigate("Register", null, true, true);
    }

    /**
     * The username "guest" is what isGuest checks for, and a fixed token is assigned to this
     * account.
     */
    @Override
    protected void onMainGuestClicked(Component component, ActionEvent event) {
        User user = SleuthApi.getUser();
        user.username = "guest";
        user.token = "MWc2OXU4NGUyOXM0IXQ5";
        navigate("SleuthMain", null, false, false);
    }

    /**
     * The title is scrambled like server puzzles, since startNextPuzzle unscrambles every name.
     * Images are named from offset + 1, so offset 2 loads 31.jpg to 34.jpg.
     */
    private ImagePuzzle buildSamplePuzzle(int offset) {
        return new ImagePuzzle(SleuthApi.scramble(SAMPLE_TITLES[offset]),
                                 CATEGORY_NAMES[offset], buildSampleImages(offset + 1));
    }

    private LinkedList<com.codename1.ui.Image> buildSampleImages(int imgPrefix) {
        LinkedList<com.codename1.ui.Image> images = new LinkedList();

        images.add(fetchResourceFile().getImage(imgPrefix + "1.jpg"));
        images.add(fetchResourceFile().getImage(imgPrefix + "2.jpg"));
        images.add(fetchResourceFile().getImage(imgPrefix + "3.jpg"));
        images.add(fetchResourceFile().getImage(imgPrefix + "4.jpg"));

        return images;
    }

    /**
     * A null user counts as not a guest.
     */
    private boolean isGuest() {
        User user = SleuthApi.getUser();
        return (user != null) && user.username.equals("guest");
    }

    private boolean isFirstTime() {
        return SleuthApi.getUser().totalScore == 0;
    }

    /**
     * Only the presence of the key matters; the stored false value is never read.
     */
    private boolean hasViewedHelp() {
        return Storage.getInstance().readObject("ViewedHelp") != null;
    }

    private void markHelpViewed() {
        Storage.getInstance().writeObject("ViewedHelp", false);
    }

    @Override
    protected void postShowHelp(Form form) {
        markHelpViewed();
    }

    @Override
    protected void onFirstTimeLearnClicked(Component component, ActionEvent event) {
        navigate("Help", null, true, false);
    }

    /**
     * Same start path as the Play button, but it skips the first-time help check.
     */
    @Override
    protected void onFirstTimePlayNowClicked(Component component, ActionEvent event) {
        navigate("Play", null, false, false);

        addTotalPoints(0);
        if (state.equals(GameState.STOP)) {
            startNextPuzzle();
        }
    }

    /**
     * Checks reachability first when asked. The back command setting must be applied before the
     * form is shown so the new form picks it up.
     */
    private void navigate(String screenName, Command transition, boolean backCommandEnabled, boolean requiresInternet) {
        if (requiresInternet && !ConnectionChecker.isServerReachable()) {
            showMessage("The server is currently not available, please check your connection settings.");
        } else {
            setBackCommandEnabled(backCommandEnabled);
            showForm(screenName, null);
        }
    }

    /**
     * Builds the dialog fresh from resources and calls the matching enter method itself, so staged
     * text is in place before show. Sized popups use display margins of 10% top, 15% bottom and
     * 10% per side; for example, 800x1280 gives 128, 192 and 80 px.
     */
    private void showDialog(String dialogResource, boolean requiresInternet, boolean sizedPopup) {
        if (requiresInternet && !ConnectionChecker.isServerReachable()) {
            showMessage("The server is currently not available, please check your connection settings.");
        } else {
            Dialog dialog = (Dialog) this.createContainer(fetchResourceFile(), dialogResource);
            if ("OKDialog".equals(dialogResource)) {
                enterOKDialog(dialog);
            } else if ("PuzzleFinishedDialog".equals(dialogResource)) {
                enterPuzzleFinishedDialog(dialog);
            } else if ("ReferFriendsDialog".equals(dialogResource)) {
                enterReferFriendsDialog(dialog);
            }

            if (sizedPopup) {
                Display display = Display.getInstance();
                int topPadding = (int)(display.getDisplayHeight() * 0.10d);
                int bottomPadding = (int)(display.getDisplayHeight() * 0.15d);
                int sidePadding = (int)(display.getDisplayWidth() * 0.10d);
                dialog.show(topPadding, bottomPadding, sidePadding, sidePadding);
            } else {
                dialog.show();
            }
        }
    }

    @Override
    protected void onSettingsAboutClicked(Component component, ActionEvent event) {
        navigate("About", null, true, false);
    }

    /**
     * The new password is checked first and then scrambled. The old password is compared in plain
     * text against the unscrambled stored token. Only after the server accepts the change is the
     * scrambled value saved locally.
     */
    @Override
    protected void onChangePasswordButtonClicked(Component component, ActionEvent event) {
        String oldPassword = getOldPasswordTextField().getText();
        String newPassword = getNewPasswordTextField().getText();

        if (newPassword.length() == 0) {
            showMessage("New Password cannot be left blank");
        } else if (newPassword.length() < 8) {
            showMessage("New Password must be at least 8 characters long");
        } else {
            newPassword = SleuthApi.scramble(newPassword);

            User user = SleuthApi.getUser();
            if (oldPassword.equals(SleuthApi.unscramble(user.token))) {
                ServiceResult result = SleuthApi.changePassword(user, newPassword);
                if (!result.success) {
                    showMessage("Error changing password " + result.errorMessage);
                } else {
                    user.token = newPassword;
                    SleuthApi.setUser(user);
                    showMessage("Password change successful");
                    navigate("SleuthMain", null, false, false);
                }
                } else {
                    showMessage("Old Password is incorrect");
                }
        }
    }

    @Override
    protected void onSettingsChangePasswordClicked(Component component, ActionEvent event) {
        navigate("ChangePassword", null, true, true);
    }

    /**
     * Guests cannot change a password, so that button is disabled for them.
     */
    @Override
    protected void enterSettings(Form form) {
        if (isGuest()) {
            findChangePasswordButton(form).setEnabled(false);
        }
    }

    @Override
    protected void enterChangePassword(Form form) {
        TextField oldPassword = findOldPasswordTextField(form);
        TextField newPassword = findNewPasswordTextField(form);

        oldPassword.setConstraint(TextArea.PASSWORD | TextArea.NON_PREDICTIVE);
        newPassword.setConstraint(TextArea.PASSWORD | TextArea.NON_PREDICTIVE);
    }

    @Override
    protected void onSignInForgotPasswordClicked(Component component, ActionEvent event) {
        navigate("ForgotPassword", null, true, true);
    }

    /**
     * Opens the platform mail composer addressed to the support mailbox, with a fixed subject and
     * body.
     */
    @Override
    protected void onAboutEmailClicked(Component component, ActionEvent event) {
        Display.getInstance().sendMessage(new String[]{"support@wordgame.example"}, "Subject", new Message("Message Body"));
    }

    /**
     * Hands the website address to the platform to open.
     */
    @Override
    protected void onAboutWebsiteClicked(Component component, ActionEvent event) {
        Display.getInstance().execute("http://www.wordgame.example");
    }

    @Override
    protected void onForgotEmailPasswordClicked(Component component, ActionEvent event) {
        ServiceResult result = SleuthApi.emailCredentials(getForgotEmailTextField().getText());
        if (result.success) {
            navigate("SignIn", null, false, false);
        } else {
            showMessage("There was an error emailing you your password: " + result.errorMessage);
        }
    }

    public String getPuzzleTitle() {
        return this.board.getText();
    }

    /**
     * The keys "Label", "CheckBox" and "Email" are what the friends list renders and what
     * onReferClicked reads; every entry starts unchecked.
     */
    protected Hashtable buildReferralEntry(String name, boolean checked, String email){
        Hashtable entry = new Hashtable();

        entry.put("Label", name);
        entry.put("CheckBox", new Boolean(checked));
        entry.put("Email", email);

        return entry;
    }

    /**
     * Keeps only contacts that have both a display name and a primary email. They are keyed by
     * name, so duplicate names keep the last email seen, then sorted alphabetically and loaded
     * into the shared vector, which is cleared first.
     */
    @Override
    protected boolean setFriendsListModel(List friendsList) {
        Map all = new HashMap();
        String[] contactIds = ContactsManager.getAllContacts();

        for (String contactId : contactIds) {
            Contact contact = ContactsManager.getContactById(contactId, true, false, false, true, false);

            String email = contact.getPrimaryEmail();
            String name = contact.getDisplayName();

            if (name != null && email != null) {
                all.put(name, email);
            }
        }

        ArrayList<String> contacts = new ArrayList(all.keySet());
        Collections.sort(contacts);

        referralEntries.removeAllElements();
        for (String contact : contacts) {
            referralEntries.addElement(buildReferralEntry(contact, false, (String) all.get(contact)));
        }

        friendsList.setModel(new DefaultListModel(referralEntries));

        return true;
    }

    @Override
    protected void onPurchaseReferFriendsClicked(Component component, ActionEvent event) {
        showDialog("ReferFriendsDialog", true, true);
    }

    /**
     * Collects the typed email, if any, plus every checked contact. The CheckBox value is compared
     * through toString, so a Boolean true or the string "true" both count.
     */
    @Override
    protected void onReferClicked(Component component, ActionEvent event) {
        LinkedList<String> contactEmails = new LinkedList();
        String email = getEmailTextField().getText();

        if (!"".equals(email)) {
            contactEmails.add(email);
        }

        Enumeration entries = referralEntries.elements();
        while (entries.hasMoreElements()) {
            Hashtable entry = (Hashtable) entries.nextElement();
            if ("true".equals(entry.get("CheckBox").toString())) {
                contactEmails.add(entry.get("Email").toString());
            }
        }

        ServiceResult result = SleuthApi.refer(SleuthApi.getUser(), contactEmails);

        if (result.success) {
            // A successful refer result is cast to PropertiesResponse, where items lists accepted
            // emails and properties maps each rejected email to its reason.
            PropertiesResponse props = (PropertiesResponse) result;
            if (!props.items.isEmpty()) {
                showMessage("The following email(s) have been successfully referred: " + props.items.toString());
            }

            if (!props.properties.isEmpty()) {
                Map<String, LinkedList<String>> failedEmails = new HashMap();
                // Groups failures by reason so one message is shown per reason. For example, {a:
                // exists, b: exists, c: invalid} gives two messages, one listing a and b.
                for (String referral : props.properties.keySet()) {
                    String reason = props.properties.get(referral);
                    LinkedList<String> referralList = failedEmails.get(reason);
                    if (referralList == null) {
                        referralList = new LinkedList();
                    }

                    referralList.add(referral);
                    failedEmails.put(reason, referralList);
                }

                for (String reason : failedEmails.keySet()) {
                    showMessage("The following email(s) failed: " + failedEmails.get(reason).toString() + " because " + reason);
                }
            }
        } else {
            showMessage(result.errorMessage);
        }
    }

    @Override
    protected void onReferBackClicked(Component component, ActionEvent event) {
        ((Dialog) Display.getInstance().getCurrent()).dispose();
    }

    /**
     * Hands the help video address to the platform to open.
     */
    @Override
    protected void onHelpWatchVideoClicked(Component component, ActionEvent event) {
        Display.getInstance().execute("https://www.youtube.com/watch?v=OyDO5qFupY0");
    }

    @Override
    protected void enterAbout(Form form) {
        findVersionLabel(form).setText("2.11");
    }

    /**
     * Guests cannot buy hunches but can play at once. Registered users with no stored puzzles get
     * a background fetch that enables Play once it succeeds. When offline, the button reads No
     * Internet and a prompt appears, while the fetcher keeps waiting for the connection.
     */
    @Override
    protected void postShowSleuthMain(Form form) {
        if (isGuest()) {
            findHunchesButton(form).setEnabled(false);
            enablePlayButton();
        } else if (SleuthApi.getUser().puzzleIds.isEmpty()) {
            if (!ConnectionChecker.isServerReachable()) {
                playButton.setText("No Internet");
                showMessage("Please reconnect to the internet so we can download more puzzles for you to play!");
            }

            new Thread(new PuzzleFetcher()).start();

        } else {
            enablePlayButton();
        }
    }

    @Override
    protected void enterReferFriendsDialog(Form form) {
        findEmailTextField(form).setConstraint(TextArea.NON_PREDICTIVE);
    }
}

/*
 * Plays a match through the screens with Host, tapping HomeScreen's and GameScreen's buttons at
 * fixed coordinates and letting the looper's clock run so the agents' timed moves happen.
 * startWith fixes a deal by overwriting the turned card, every hand and, by reflection, the
 * private deck, so the cards dealt later come from a known list. All of this state sits on the
 * GameManager singleton, so each case first resets it through initializeGame, a start tap or
 * startWith.
 */
package faris.senior.balootsenior;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import faris.senior.BalootLogic.Card;
import faris.senior.BalootLogic.Cards;
import faris.senior.BalootLogic.Deck;
import faris.senior.BalootLogic.Helper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A match played through the screens, from HomeScreen's buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchTest {

	// Known deals: the turned card; the first five cards of South, East, North and West; then the
	// eleven cards of the second deal in the order that it gives them.
	private static final String REST = "8D JH TC JC AC 9D TD JD QD KD AD";
	/**
	 * South holds AS TS JS AH TH, and with these hands every agent passes in both bidding rounds.
	 */
	private static final String[] WEAK_AGENTS = { "7H", "AS TS JS AH TH", "7S 8S 9S QS KS", "8H 9H QH KH 7C", "8C 9C QC KC 7D", REST };
	/**
	 * The same cards with South's and North's hands swapped, so North bids sun after South passes.
	 */
	private static final String[] STRONG_NORTH = { "7H", "8H 9H QH KH 7C", "7S 8S 9S QS KS", "AS TS JS AH TH", "8C 9C QC KC 7D", REST };
	/**
	 * South's first five are a run of five spades. The last entry holds all eleven cards left for
	 * the second deal.
	 */
	private static final String[] SPADE_RUN = { "7H", "AS KS QS JS TS", "AH KH TH 9S AC", "8S QH 9H KC TC", "7S JH QC 9C QD", "8H 7C JC 9D KD 8C AD JD TD 8D 7D" };

	/**
	 * A new Host per case, opened on HomeScreen.
	 */
	private Host host;

	@Before
	public void home() {
		host = new Host(new Intent(RuntimeEnvironment.getApplication(), HomeScreen.class));
	}

	private GameManager game() {
		return GameManager.getInstance();
	}

	/**
	 * Taps start first, because that tap deals a fresh match and would overwrite anything set
	 * before it.
	 */
	private void startWith(String[] deal) throws Exception {
		host.tap(450, 320);
		// Owner -1 marks the turned card as belonging to no seat.
		game().kb.trick[0] = Cards.card(deal[0], -1);
		game().human = Cards.hand(1, deal[1]);
		for (int i = 0; i < 3; i++) {
			game().agent[i].hand = Cards.hand(i + 2, deal[i + 2]);
		}
		final List<String> rest = new ArrayList<String>(Arrays.asList(deal[5].split(" ")));
		// deck is private in GameManager, so it is replaced through reflection.
		Field deck = GameManager.class.getDeclaredField("deck");
		deck.setAccessible(true);
		// Only dealNext is overridden, taking codes from the front of the list. 32 cards less the
		// turned card and 4 hands of 5 leaves 11, so a twelfth call would find the list empty.
		deck.set(game(), new Deck() {
			@Override
			public Card dealNext() {
				return Cards.card(rest.remove(0), -1);
			}
		});
	}

	private boolean shows(String text) {
		// describe puts a Text's string in quotes, so this matches whole Text lines, not parts of
		// asset names.
		return host.describe().contains("\"" + text + "\"");
	}

	/**
	 * Asset names of the scene's ButtonSprites, in the order they were attached.
	 */
	private List<String> buttons() {
		List<String> names = new ArrayList<String>();
		for (Entity child : host.scene().getChildren()) {
			if (child instanceof ButtonSprite) {
				names.add(((ButtonSprite) child).getTextureRegion().getAssetName());
			}
		}
		return names;
	}

	private void drag(String code, float toY) {
		Card card = Cards.card(code, 1);
		// Looks up South's own card node, since spriteMap is keyed by the card in the hand rather
		// than by a new Card of the same code.
		drag(Helper.returnCardLocation(card.getValue(), card.getSuit(), game().human.Head), toY);
	}

	private void drag(Card card, float toY) {
		Sprite sprite = game().spriteMap.get(card);
		// Presses at y 540 just inside the card's left edge and drops at toY: 300 lands in the
		// trick, while 475 does not.
		host.drag(sprite.getX() + 10, 540, sprite.getX() + 10, toY);
	}

	private boolean humanToPlay() {
		// South may act only on turn 0, while the trick is not yet full and cards remain in the
		// hand.
		return game().kb.getTurn() == 0 && game().kb.trick[3] == null && game().human.Head != null;
	}

	/**
	 * Plays the given cards at South's first turns, then the first card that checkValidaty
	 * accepts, until the round ends.
	 */
	private void playRound(String... first) {
		int played = 0;
		// The 200-step cap stops a round that never ends, and the loop also ends as soon as
		// another screen replaces GameScreen.
		for (int step = 0; step < 200 && host.activity() instanceof GameScreen; step++) {
			if (humanToPlay() && played < first.length) {
				drag(first[played++], 300);
			} else if (humanToPlay()) {
				Card card = game().human.Head;
				// Walks South's hand from the highest card until checkValidaty accepts one.
				while (!((GameScreen) host.activity()).checkValidaty(card)) {
					card = card.next;
				}
				drag(card, 300);
			} else {
				// Two seconds of idling let the agents' timers fire and the finished tricks clear.
				host.idle(2);
			}
		}
	}

	@Test
	public void startDealsANewMatch() {
		game().initializeGame();
		// A non-zero total shows that start resets it to 0, 0.
		game().mCurrentScore = new int[] { 20, 30 };
		host.tap(450, 320);
		assertTrue(host.activity() instanceof GameScreen);
		assertArrayEquals(new int[] { 0, 0 }, game().getCurrentScore());
		assertEquals(5, game().human.length);
		int faceUp = 0, backs = 0;
		for (Entity child : host.scene().getChildren()) {
			// Face-up cards sit at y 479, and ButtonSprites are excluded because they are Sprites
			// too.
			if (!(child instanceof ButtonSprite) && child instanceof Sprite && child.getY() == 479) {
				faceUp++;
			}
			if (child instanceof Sprite && ((Sprite) child).getTextureRegion().getAssetName().equals("back_cover.png")) {
				backs++;
			}
		}
		assertEquals(5, faceUp);
		// The three agents hold 5 cards each, which gives 15 card backs.
		assertEquals(15, backs);
		// The turned card is drawn at (472, 253).
		assertTrue(host.describe().contains("Sprite (472, 253) "));
		assertTrue(shows("Fire") && shows("Ice") && shows("0"));
		assertEquals(Arrays.asList("pass_button.png", "trump_button.png", "ace_button.png"), buttons());
	}

	@Test
	public void continueKeepsTheTotals() {
		game().initializeGame();
		game().mCurrentScore = new int[] { 20, 30 };
		// (450, 235) hits the continue button at (410, 221), which keeps the totals.
		host.tap(450, 235);
		assertTrue(host.activity() instanceof GameScreen);
		assertArrayEquals(new int[] { 20, 30 }, game().getCurrentScore());
		assertTrue(shows("20") && shows("30"));
		assertEquals(5, game().human.length);
	}

	@Test
	public void trumpTakesTheTurnedSuitAndDealsAgain() throws Exception {
		startWith(WEAK_AGENTS);
		// (677, 489) is the trump button: hokum in hearts, the turned 7H's suit, bid by seat 1.
		// The rest of the deal then brings every hand to 8, and South takes the turned 7H.
		host.tap(677, 489);
		assertArrayEquals(new int[] { 1, 2, 1 }, game().kb.bid);
		assertEquals(8, game().human.length);
		assertTrue(Helper.searchForCard(7, 2, game().human.Head));
		assertEquals(8, game().agent[2].hand.length);
		assertTrue(shows("Bid: Trump") && shows("Suit: Hearts") && shows("Player: South"));
		assertTrue(buttons().isEmpty());
	}

	@Test
	public void aceBidsSun() throws Exception {
		startWith(WEAK_AGENTS);
		// (867, 489) is the ace button: sun, no trump, bid by seat 1.
		host.tap(867, 489);
		assertArrayEquals(new int[] { 2, 0, 1 }, game().kb.bid);
		assertTrue(shows("Bid: Ace") && shows("Suit: None") && shows("Player: South"));
	}

	@Test
	public void passLetsTheAgentsBid() throws Exception {
		startWith(STRONG_NORTH);
		// (677, 539) is pass, after which North, seat 3, bids sun.
		host.tap(677, 539);
		assertArrayEquals(new int[] { 2, 0, 3 }, game().kb.bid);
		assertEquals(8, game().agent[1].hand.length);
		assertEquals(8, game().human.length);
		assertTrue(shows("Bid: Ace") && shows("Player: North"));
	}

	@Test
	public void allPassingOpensTheSecondRound() throws Exception {
		startWith(WEAK_AGENTS);
		host.tap(677, 539);
		// The static round counter moves to 1, and the turned hearts have no button in the second
		// round.
		assertEquals(1, GameManager.biddingRound);
		assertEquals(Arrays.asList("spades_button.png", "clubs_button.png", "diamonds_button.png", "pass_button.png", "ace_button.png"), buttons());
		// (10, 489) is the spades button, the first of the second-round suits.
		host.tap(10, 489);
		assertArrayEquals(new int[] { 1, 1, 1 }, game().kb.bid);
		assertTrue(shows("Bid: Trump") && shows("Suit: Spades") && shows("Player: South"));
	}

	@Test
	public void allPassingTwiceThrowsTheHandIn() throws Exception {
		startWith(WEAK_AGENTS);
		host.tap(677, 539);
		host.tap(677, 539);
		// After two rounds of passes, bidding returns to round 0 with an empty bid and a fresh
		// five-card hand.
		assertEquals(0, GameManager.biddingRound);
		assertArrayEquals(new int[] { 0, 0, 0 }, game().kb.bid);
		assertEquals(5, game().human.length);
		assertEquals(Arrays.asList("pass_button.png", "trump_button.png", "ace_button.png"), buttons());
	}

	@Test
	public void onlyALegalCardDroppedHighGoesIntoTheTrick() throws Exception {
		startWith(WEAK_AGENTS);
		host.tap(867, 489);
		// Lets the screen settle after the bid before West's lead is put on the table by hand.
		host.idle(2);
		// West leads the 7 of diamonds, and South holds the 8.
		((GameScreen) host.activity()).addSprite2Scene(game().agent[2].hand.removeCardReturn(Cards.card("7D", 4), 4));
		// AS is refused because diamonds were led and South holds 8D, and 8D dropped at 475 is too
		// low to count, so the hand stays at 8 and slot 1 stays empty.
		drag("AS", 300);
		drag("8D", 475);
		assertEquals(8, game().human.length);
		assertNull(game().kb.trick[1]);
		// Dropped at 300, 8D becomes the trick's second card, owned by South.
		drag("8D", 300);
		assertEquals(7, game().human.length);
		assertEquals(8, game().kb.trick[1].getValue());
		assertEquals(1, game().kb.trick[1].getOwner());
	}

	@Test
	public void agentsPlayUntilSouthsTurnAndTheTrickIsScored() throws Exception {
		startWith(WEAK_AGENTS);
		host.tap(867, 489);
		drag("AS", 300);
		// After 2 seconds only East has answered. Four more fill the trick, and two more score it,
		// clear it and bring the lead back to South.
		host.idle(2);
		assertNotNull(game().kb.trick[1]);
		assertNull(game().kb.trick[2]);
		host.idle(4);
		assertNotNull(game().kb.trick[3]);
		host.idle(2);
		assertTrue(humanToPlay());
		assertNull(game().kb.trick[0]);
		// South's AS is the top spade in sun, so team 0 takes at least its 11 points and team 1
		// scores nothing.
		assertTrue(game().kb.score[0] >= 11);
		assertEquals(0, game().kb.score[1]);
		assertTrue(shows(Integer.toString(game().kb.score[0])) && shows("Trick"));
	}

	@Test
	public void aRoundEndsOnTheScoreScreenWithTheTotalsAdded() {
		game().initializeGame();
		game().mCurrentScore = new int[] { 20, 30 };
		host.tap(450, 235);
		host.tap(867, 489);
		// Kept so that it can be checked as finishing once the score screen has replaced it.
		SimpleBaseGameActivity table = host.activity();
		playRound();
		assertTrue(host.activity() instanceof ScoreScreen);
		assertTrue(table.isFinishing());
		int[] round = game().trickScore;
		assertTrue(round[0] + round[1] > 0);
		// The round's trickScore is added to the 20 and 30 carried over by continue.
		assertArrayEquals(new int[] { 20 + round[0], 30 + round[1] }, game().getCurrentScore());
		assertTrue(shows(Integer.toString(20 + round[0])) && shows(Integer.toString(30 + round[1])));
		assertTrue(shows(Integer.toString(round[0])) && shows("Tap any where To continue..."));
	}

	@Test
	public void aBonusCountsIntoTheRoundsScore() throws Exception {
		startWith(SPADE_RUN);
		host.tap(867, 489);
		// South's ace of spades takes the first trick and East's heart the second, so both teams
		// score and the round gives 26 points in sun plus the run of five's 20.
		playRound("AS", "8H");
		assertTrue(host.activity() instanceof ScoreScreen);
		// 26 from the tricks plus the 20 for the run of five.
		assertEquals(46, game().trickScore[0] + game().trickScore[1]);
	}
}

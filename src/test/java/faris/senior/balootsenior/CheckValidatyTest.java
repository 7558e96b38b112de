/*
 * Opens GameScreen by tapping HomeScreen's start button through Host. For each case it swaps in a
 * new knowledge base and South's hand on the GameManager singleton, replays the cards of the seats
 * before South, then asks checkValidaty about one card. Every case has seat 2 as the bidder and
 * differs only in level, trump, hand and trick.
 */
package faris.senior.balootsenior;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import faris.senior.BalootLogic.Cards;
import faris.senior.BalootLogic.KnowledgeBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * GameScreen.checkValidaty: which of South's cards may go into the trick.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckValidatyTest {

	private GameScreen screen;

	@Before
	public void openGame() {
		Host host = new Host(new Intent(RuntimeEnvironment.getApplication(), HomeScreen.class));
		// (450, 320) falls on the start button, which HomeScreen places at (410, 307).
		host.tap(450, 320);
		screen = (GameScreen) host.activity();
	}

	/**
	 * Whether South, holding hand, may play card after the trick's cards, which the seats before
	 * South played in turn, in a contract of the given level (1 hokum, 2 sun) and trump suit.
	 */
	private boolean allowed(int level, int trump, String hand, String trick, String card) {
		GameManager game = GameManager.getInstance();
		game.kb = new KnowledgeBase(1);
		game.kb.bid = new int[] { level, trump, 2 };
		game.human = Cards.hand(1, hand);
		String[] played = trick.isEmpty() ? new String[0] : trick.split(" ");
		for (int i = 0; i < played.length; i++) {
			// The k cards before South come from the last k seats before it: for k = 1 the owner
			// is (4 - 1 + 0) % 4 + 1 = 4, and for k = 3 the owners are 2, 3 and 4.
			game.kb.add2Trick(Cards.card(played[i], (4 - played.length + i) % 4 + 1));
		}
		return screen.checkValidaty(Cards.card(card, 1));
	}

	@Test
	public void inSunTheLeadIsFreeAndTheLedSuitIsFollowedWhileHeld() {
		// An empty trick lets South lead any card. Once 9S is led, holding AS forbids 7H, while a
		// hand with no spades may play it.
		assertTrue(allowed(2, 0, "AS 7H", "", "7H"));
		assertFalse(allowed(2, 0, "AS 7H", "9S", "7H"));
		assertTrue(allowed(2, 0, "AS 7H", "9S", "AS"));
		assertTrue(allowed(2, 0, "8H 7H", "9S", "7H"));
	}

	@Test
	public void whenTrumpIsLedSouthTrumpsAndOvertakesUnlessNorthIsWinning() {
		// With trump led, South holding the higher JS may not play 7H or the lower 7S, only JS.
		assertFalse(allowed(1, 1, "JS 7S 7H", "9S", "7H"));
		assertFalse(allowed(1, 1, "JS 7S 7H", "9S", "7S"));
		assertTrue(allowed(1, 1, "JS 7S 7H", "9S", "JS"));
		// Here 9S comes from North, seat 3, and 8S from West, so the lower 7S is allowed.
		assertTrue(allowed(1, 1, "JS 7S 7H", "9S 8S", "7S"));
	}

	@Test
	public void whenAnotherSuitIsLedSouthFollowsOrElseTrumpsHighEnough() {
		// With AH led by West, South must follow with 7H rather than play 7C.
		assertFalse(allowed(1, 1, "7H 7C", "AH", "7C"));
		assertTrue(allowed(1, 1, "7H 7C", "AH 8H", "7C"));
		// Void in hearts but holding trump, South may not throw the club.
		assertFalse(allowed(1, 1, "JS 7C", "AH", "7C"));
		// West has trumped with 9S, so 7S does not overtake and is refused while JS is allowed.
		assertFalse(allowed(1, 1, "JS 7S 7C", "AH 7H 9S", "7S"));
		assertTrue(allowed(1, 1, "JS 7S 7C", "AH 7H 9S", "JS"));
	}
}

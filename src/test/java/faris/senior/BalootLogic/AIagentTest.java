/*
 * Drives AIagent.playCard and CardPlaying.possibleCards with hand-built hands and knowledge bases,
 * checking which card comes out when the recorded voids and the hand leave few choices.
 */
package faris.senior.BalootLogic;

import static faris.senior.BalootLogic.Cards.hand;
import static faris.senior.BalootLogic.Cards.card;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class AIagentTest {

	/**
	 * The 60 second timeout turns a playCard call that never returns into a failure instead of a
	 * hang.
	 */
	@Test(timeout = 60000)
	public void anAgentPlaysEvenWhenTheRecordedVoidsCannotAllHold() {
		AIagent east = new AIagent("East", 2);
		east.hand = hand(2, "AS KS QS JS TS 9S 8S 7S");
		KnowledgeBase kb = new KnowledgeBase(2);
		// A sun contract with no trump, bid by seat 2.
		kb.bid = new int[] { 2, 0, 2 };
		// South is recorded as void in every suit that East does not hold.
		kb.suitsLacking[0] = new int[] { 0, 1, 1, 1 };
		// East holds only spades, suit 1, so any card it plays is a spade, and the hand drops from
		// 8 cards to 7.
		assertEquals(1, east.playCard(kb).getSuit());
		assertEquals(7, east.hand.length);
	}

	@Test
	public void aSeatVoidInTheLedSuitMayDiscardAnotherSuitsTopCard() {
		KnowledgeBase kb = new KnowledgeBase(1);
		kb.bid = new int[] { 2, 0, 1 };
		kb.add2Trick(card("AH", 1));
		// Hearts are led and the seat holds none, so the offered cards are expected to include the
		// ace of spades, value 14 and suit 1.
		Card[] offered = new CardPlaying(kb).possibleCards(hand(2, "AS KS 7S 8C"), kb);
		assertTrue(Arrays.stream(offered).anyMatch(c -> c.getValue() == 14 && c.getSuit() == 1));
	}
}

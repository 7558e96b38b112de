/*
 * Checks the bidding thresholds in Bidding against hands written as codes, with the turned card
 * placed where the bidding code reads it. bidSun also depends on the static Bidding.round, so each
 * sun case sets it first rather than relying on the value another case left.
 */
package faris.senior.BalootLogic;

import static faris.senior.BalootLogic.Cards.card;
import static faris.senior.BalootLogic.Cards.hand;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BiddingTest {

	/**
	 * The turned card goes into trick slot 0 with owner -1, so it belongs to no seat.
	 */
	private static KnowledgeBase turned(String code) {
		KnowledgeBase kb = new KnowledgeBase(1);
		kb.trick[0] = card(code, -1);
		return kb;
	}

	@Test
	public void hokumFirstNeedsTheTurnedSuitsJackNineOrAceBacking() {
		// With KH turned, 9H AH and a third heart are enough, but 9H AH with no other heart is
		// refused.
		assertTrue(Bidding.bidHokumFirst(hand(2, "9H AH 8H 7S 8S"), turned("KH")));
		assertFalse(Bidding.bidHokumFirst(hand(2, "9H AH 7S 8S 9S"), turned("KH")));
		// A jack with a nine, an ace or a queen of the turned suit passes. A jack with only the 8
		// fails, and so does a jack with just the nine unless a third heart such as TH comes with
		// them.
		assertTrue(Bidding.bidHokumFirst(hand(2, "JH AH 7S 8S 9S"), turned("7H")));
		assertTrue(Bidding.bidHokumFirst(hand(2, "JH QH 7S 8S 9S"), turned("KH")));
		assertFalse(Bidding.bidHokumFirst(hand(2, "JH 8H 7S 8S 9S"), turned("7H")));
		assertTrue(Bidding.bidHokumFirst(hand(2, "JH 9H TH 7S 8S"), turned("7H")));
		assertFalse(Bidding.bidHokumFirst(hand(2, "JH 9H 7S 8S 9S"), turned("7H")));
	}

	@Test
	public void hokumSecondNamesTheFirstStrongSuitOtherThanTheTurnedOne() {
		// The result is the suit's number, 1 to 4 in the order S, H, C, D. Spades and hearts are
		// both strong here, so turning 7S gives hearts (2) and turning 7D gives spades (1). A hand
		// whose only strong suit is the turned one gives 0.
		assertEquals(2, Bidding.bidHokumSecond(hand(2, "JS 9S TS JH 9H TH 7C 8C"), turned("7S")));
		assertEquals(1, Bidding.bidHokumSecond(hand(2, "JS 9S TS JH 9H TH 7C 8C"), turned("7D")));
		assertEquals(0, Bidding.bidHokumSecond(hand(2, "JH 9H TH 7S 8S"), turned("7H")));
	}

	@Test
	public void sunNeedsStrongSuitsOrFourOfAKind() {
		// The round is a static field that the next case overwrites, so it must be set before each
		// call.
		Bidding.round = 1;
		// Strong cards in three suits, in two suits, or three kings with the fourth turned are all
		// accepted, but a hand of low cards is refused.
		assertTrue(Bidding.bidSun(hand(2, "AS TS AH TH AC"), 2, turned("7D")));
		assertTrue(Bidding.bidSun(hand(2, "AS TS AH 7C 8C"), 2, turned("9D")));
		assertTrue(Bidding.bidSun(hand(2, "KS KH KC 7S 8S"), 2, turned("KD")));
		assertFalse(Bidding.bidSun(hand(2, "7S 8S 9S 7H 8H"), 2, turned("7D")));
	}

	@Test
	public void sunOnOneStrongSuitNeedsTheLeadInTheFirstRound() {
		KnowledgeBase kb = turned("7D");
		// The same hand with one strong suit is refused in round 1 and accepted in round 2 while
		// trickWinner stays 3.
		kb.trickWinner = 3;
		Bidding.round = 1;
		assertFalse(Bidding.bidSun(hand(2, "AS TS KS QS 8H"), 2, kb));
		Bidding.round = 2;
		assertTrue(Bidding.bidSun(hand(2, "AS TS KS QS 8H"), 2, kb));
	}
}

/*
 * Builds hands from codes, walks each list from Head through next, and turns it back into codes,
 * so order, contents and removal can be compared as strings. The bonus cases go through
 * Helper.checkBonus and check how many bonuses it finds, their type and the first card of the
 * first run.
 */
package faris.senior.BalootLogic;

import static faris.senior.BalootLogic.Cards.card;
import static faris.senior.BalootLogic.Cards.hand;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

/**
 * Deck, ListOfCards and Helper.
 */
public class CardsTest {

	/**
	 * The inverse of Cards.card: value 7 to 14 indexes "789TJQKA" at 0 to 7, so the value 10 gives
	 * T, and suit 1 to 4 indexes "SHCD".
	 */
	private static String codes(Card head) {
		StringBuilder out = new StringBuilder();
		for (Card card = head; card != null; card = card.next) {
			out.append(out.length() == 0 ? "" : " ").append("789TJQKA".charAt(card.getValue() - 7)).append("SHCD".charAt(card.getSuit() - 1));
		}
		return out.toString();
	}

	private static List<Bonus> bonuses(String cards) {
		// All bonus hands belong to owner 1.
		return Helper.checkBonus(hand(1, cards), 1);
	}

	@Test
	public void theDeckDealsEachOfThe32CardsOnce() {
		Deck deck = new Deck();
		Set<String> dealt = new HashSet<String>();
		// Collecting the 32 dealt codes in a set makes any duplicate deal show up as a size below
		// 32.
		for (int i = 0; i < 32; i++) {
			dealt.add(codes(deck.dealNext()));
		}
		assertEquals(32, dealt.size());
	}

	@Test
	public void aSuitRunsOutAfterEightCards() {
		Deck deck = new Deck();
		Set<String> dealt = new HashSet<String>();
		for (int i = 0; i < 8; i++) {
			Card card = deck.dealNextSuit(2);
			assertEquals(2, card.getSuit());
			dealt.add(codes(card));
		}
		assertEquals(8, dealt.size());
		// After the eight hearts are dealt, a ninth request for suit 2 returns null.
		assertNull(deck.dealNextSuit(2));
	}

	@Test
	public void aHandKeepsSuitsAscendingAndValuesDescending() {
		// Suits come out in the order S, H, C, D, and within a suit the higher value comes first,
		// so 7H follows TH.
		assertEquals("AS 9S TH 7H KD", codes(hand(1, "7H AS 9S KD TH").Head));
	}

	@Test
	public void aCardTakenFromOneHandEndsTheOneItJoins() {
		ListOfCards from = hand(1, "AS 9S 7S");
		Card nine = from.Head.next;
		ListOfCards to = hand(2, "KS");
		// In the first hand 9S was followed by 7S, yet only "KS 9S" is read back, so insertSorted
		// rewrites the moved card's next and none of its old list trails along.
		to.insertSorted(nine, 2);
		assertEquals("KS 9S", codes(to.Head));
	}

	@Test
	public void cardsAreRemovedByValueAndSuit() {
		ListOfCards hand = hand(1, "AS 9S TH 7H KD");
		// The removed cards are new Card objects, so removal matches by value and suit, not by the
		// object held in the list.
		hand.removeCard(card("AS", 1));
		hand.removeCard(card("KD", 1));
		assertEquals("9S TH 7H", codes(hand.Head));
		Card ten = hand.Head.next;
		// removeCardReturn hands back the node that was in the list and gives it the new owner, 3.
		assertSame(ten, hand.removeCardReturn(card("TH", 1), 3));
		assertEquals(3, ten.getOwner());
		assertEquals("9S 7H", codes(hand.Head));
		// Length drops from 5 to 2 after three removals.
		assertEquals(2, hand.length);
	}

	@Test
	public void suitsAreCountedAndCardsFound() {
		ListOfCards hand = hand(1, "AS 9S TH 7H KD");
		// The arguments are a suit, 1 to 4, then the list's head: two hearts, one diamond and no
		// clubs.
		assertEquals(2, Helper.numberOfSuit(2, hand.Head));
		assertEquals(1, Helper.numberOfSuit(4, hand.Head));
		assertEquals(0, Helper.numberOfSuit(3, hand.Head));
		// searchForCard takes the value first and then the suit, so 7 of hearts is found but the 8
		// of hearts and the 7 of clubs are not.
		assertTrue(Helper.searchForCard(7, 2, hand.Head));
		assertFalse(Helper.searchForCard(8, 2, hand.Head));
		assertFalse(Helper.searchForCard(7, 3, hand.Head));
	}

	@Test
	public void runsOfThreeFourAndFiveAreFoundOnce() {
		// 9D 8D 7D is the only run, since 7H 8H is just two, and its first card is the 9 because
		// hands keep the highest value first.
		List<Bonus> three = bonuses("AS 9S 7H 8H 7C 9D 8D 7D");
		assertEquals(1, three.size());
		assertEquals(1, three.get(0).type);
		assertEquals(9, three.get(0).bonus.get(0).getValue());
		List<Bonus> four = bonuses("KH QH JH TH 7S 9C 8D 7D");
		assertEquals(1, four.size());
		// Type 1 is a run of three, 2 a run of four and 3 a run of five. The run of five here is
		// JC down to 7C, suit 3.
		assertEquals(2, four.get(0).type);
		List<Bonus> five = bonuses("JS AH JC TC 9C 8C 7C 9D");
		assertEquals(1, five.size());
		assertEquals(3, five.get(0).type);
		assertEquals(3, five.get(0).bonus.get(0).getSuit());
		List<Bonus> twoFours = bonuses("AS KS QS JS AH KH QH JH");
		// Two separate runs of four in spades and hearts give two Bonus entries, and the second
		// one is a run of four.
		assertEquals(2, twoFours.size());
		assertEquals(2, twoFours.get(1).type);
	}

	@Test
	public void fourAcesAreWorthMoreThanFourOfAnotherKind() {
		List<Bonus> aces = bonuses("AS AH AC AD 7S 9H 7C 9D");
		assertEquals(1, aces.size());
		// Four aces give type 4, while four kings give type 3, the same type as a run of five.
		assertEquals(4, aces.get(0).type);
		List<Bonus> kings = bonuses("KS KH KC KD 7S 9H 7C 9D");
		assertEquals(1, kings.size());
		assertEquals(3, kings.get(0).type);
	}
}

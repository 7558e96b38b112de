/*
 * Checks KnowledgeBase's trick winner, trick points, end-of-round scoring, bonuses and turn order,
 * building each knowledge base directly with a bid array of level, trump suit and bidding seat.
 * Seats 1 and 3 score in team 0 and seats 2 and 4 in team 1, as the scores below show.
 */
package faris.senior.BalootLogic;

import static faris.senior.BalootLogic.Cards.card;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import faris.senior.balootsenior.GameManager;

import org.junit.Test;

public class KnowledgeBaseTest {

	/**
	 * A knowledge base for a contract of the given level (1 hokum, 2 sun), trump suit and bidder,
	 * holding the cards played so far, the first one led by seat 1.
	 */
	private static KnowledgeBase trick(int level, int trump, int bidder, String cards) {
		KnowledgeBase kb = new KnowledgeBase(1);
		kb.bid = new int[] { level, trump, bidder };
		String[] codes = cards.split(" ");
		for (int i = 0; i < codes.length; i++) {
			// Owner i + 1 makes the first card seat 1's, the second seat 2's and so on.
			kb.add2Trick(card(codes[i], i + 1));
		}
		return kb;
	}

	private static int[] finalScore(int level, int bidder, int lastTrick, int fire, int ice) {
		KnowledgeBase kb = new KnowledgeBase(lastTrick);
		kb.bid = new int[] { level, 1, bidder };
		kb.score = new int[] { fire, ice };
		return kb.getFinalScore();
	}

	@Test
	public void theHighestCardOfTheLedSuitWinsInSun() {
		KnowledgeBase kb = trick(2, 0, 1, "7S AS AH TS");
		// AS by seat 2 is the highest spade, and AH loses because it is not in the led suit, so
		// trickMax is 14.
		assertEquals(2, kb.trickWinner);
		assertEquals(14, kb.trickMax);
	}

	@Test
	public void inHokumATrumpTakesALeadAndAHigherTrumpTakesItBack() {
		KnowledgeBase kb = trick(1, 2, 1, "AS 7H 9H KS");
		// Hearts are trump: seat 2's 7H takes the spade lead and seat 3's 9H beats it. When AH is
		// led in trumps, 9H by seat 2 still wins, since the nine ranks above the ace in trump.
		assertEquals(3, kb.trickWinner);
		assertEquals(9, kb.trickMax);
		assertEquals(2, trick(1, 2, 1, "AH 9H").trickWinner);
	}

	@Test
	public void aTrickScoresForTheWinnersTeam() {
		KnowledgeBase sun = trick(2, 0, 1, "AS TS KS QS");
		sun.updateScore();
		// Seat 1's ace wins the sun trick, so all 28 points go to team 0.
		assertArrayEquals(new int[] { 28, 0 }, sun.score);
		KnowledgeBase hokum = trick(1, 2, 1, "7H JH 9H JS");
		hokum.updateScore();
		// JH by seat 2 wins the heart-trump trick, so its 36 points go to team 1.
		assertArrayEquals(new int[] { 0, 36 }, hokum.score);
	}

	@Test
	public void theFinalScoreIsRoundedToTensAndSharedOut() {
		// Each row gives the level, the bidding seat, the constructor's argument and the two
		// teams' trick points, and expects the two shares as the method works them out.
		assertArrayEquals(new int[] { 9, 7 }, finalScore(1, 1, 1, 84, 68));
		assertArrayEquals(new int[] { 8, 8 }, finalScore(1, 1, 2, 75, 77));
		assertArrayEquals(new int[] { 16, 10 }, finalScore(2, 1, 2, 84, 66));
		assertArrayEquals(new int[] { 18, 8 }, finalScore(2, 1, 3, 75, 67));
		assertArrayEquals(new int[] { 13, 13 }, finalScore(2, 1, 1, 55, 85));
	}

	@Test
	public void aFailedBidGivesTheOtherTeamEverything() {
		// In hokum, the bidder's team 0 has only 40 to 112, so team 1 takes all 16. In sun, the
		// bidder's team 1 has 40 to 90, so team 0 takes all 26.
		assertArrayEquals(new int[] { 0, 16 }, finalScore(1, 1, 2, 40, 112));
		assertArrayEquals(new int[] { 26, 0 }, finalScore(2, 2, 1, 90, 40));
	}

	@Test
	public void aTeamWithNoPointsGivesTheOther44() {
		// Team 0 made no trick points, so team 1 receives 44 in hokum.
		assertArrayEquals(new int[] { 0, 44 }, finalScore(1, 2, 2, 0, 142));
	}

	@Test
	public void bonusesAreAddedToTheFinalScore() {
		KnowledgeBase kb = new KnowledgeBase(1);
		kb.bid = new int[] { 2, 0, 1 };
		kb.score = new int[] { 84, 66 };
		kb.bonus = new int[] { 20, 0 };
		// Team 0's 20 bonus points are added into its share along with its trick points.
		assertArrayEquals(new int[] { 38, 8 }, kb.getFinalScore());
	}

	@Test
	public void ofTwoEqualRunsTheHigherTakesTheBonus() {
		// calculateBonus reads the hands from the GameManager singleton, so the game is reset and
		// every seat's hand is replaced before the call.
		GameManager game = GameManager.getInstance();
		game.initializeGame();
		game.kb.bid = new int[] { 2, 0, 1 };
		// South, whose turn it is, holds a run of three to the queen, East one to the ace.
		game.human = Cards.hand(1, "QS JS TS 7H 9H 7C 9C 7D");
		game.agent[0].hand = Cards.hand(2, "AH KH QH 7S 9S 8C TC 8D");
		game.agent[1].hand = Cards.hand(3, "7S 9S JH KH 8C TC QD AD");
		game.agent[2].hand = Cards.hand(4, "7S 9S JH KH 8C TC QD AD");
		game.kb.calculateBonus();
		// Both runs are three long, so East's run to the ace wins and only team 1 is credited,
		// with 4.
		assertArrayEquals(new int[] { 0, 4 }, game.kb.bonus);
	}

	@Test
	public void theTurnFollowsTheLeaderOrTheLastWinner() {
		// getTurn counts from 0 for seat 1, so a knowledge base built with 3 gives turn 2. After
		// seats 3 and 4 play, the turn comes back round to 0, which is South.
		assertEquals(2, new KnowledgeBase(3).getTurn());
		KnowledgeBase kb = new KnowledgeBase(1);
		kb.bid = new int[] { 2, 0, 1 };
		kb.add2Trick(card("7S", 3));
		kb.add2Trick(card("8S", 4));
		assertEquals(0, kb.getTurn());
	}
}

/*
 * Tracks one Baloot round's shared state: the bid, the trick on the table and who is winning it,
 * which cards have been seen, which players have failed to follow a suit, the strongest unseen
 * card per suit, and the running team scores. add2Trick is called once per played card. It updates
 * the trick winner, the seen-card table, the per-suit maxima and the lacking-suit table.
 * updateScore is called on a full trick to bank its points and clear the table. calculateBonus and
 * getFinalScore convert the card points and declared bonuses into the round result.
 */
package faris.senior.BalootLogic;

import faris.senior.balootsenior.GameManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class KnowledgeBase {
	/**
	 * Index 0 is the strongest rank (ace, then ten, king, queen, jack, nine, eight, seven);
	 * comparisons treat a lower index as stronger, and the trailing 0 is the entry updateSuitMax
	 * selects when a suit has no unseen cards left.
	 */
	public final int[] SunOOP = { 14, 10, 13, 12, 11, 9, 8, 7, 0 }; // Order of
																	// power in
																	// sun
	public final int[] HokumOOP = { 11, 9, 14, 10, 13, 12, 8, 7, 0 }; // Order of
																	// power in
																	// hokum
	public int[] suitMax = new int[4]; // Maximum value of each suit in hand
	/**
	 * Declaration points per team, filled by calculateBonus and added in getFinalScore.
	 */
	int[] bonus = new int[2];
	/**
	 * Each entry is an index into SunOOP or HokumOOP; it starts at 0 (strongest rank) and becomes
	 * 8 once every rank of the suit has been seen.
	 */
	public int[] suits; // Location of max value of each suit according to
						// suitMax.
	public int[][] cards; // Cards already played or in hand.
	/**
	 * The code treats bid[0] == 1 as hokum and bid[0] == 2 as sun; an odd bid[2] puts the bidder
	 * on team score[0].
	 */
	public int[] bid; // Info about the bid, where it's sun or hokum (bid[0]),
						// if hokum suit type (bid[1]), who made the bid
						// (bid[2]).
	public int[][] suitsLacking; // Table denoting if player [1] lack suit [2]
									// in his hand.
	public Card[] trick; // Trick on table thus far. Trick[0] must the first
							// card played followed by others and winner.
	public int trickWinner; // Who is the winner of the trick so far.
	public Card[][] bonusCards; // Each player (row) has bonus cards (column)
	public int[] score; // Results of team 1 (score[0]) and team 2 (score[1]).
	/**
	 * Holds the value of the card currently winning the trick, not its index in a power table.
	 */
	public int trickMax; // Max value card of a suit in lead.

	public KnowledgeBase() {
		Arrays.fill(suitMax, 14);
		suits = new int[4];
		cards = new int[8][4];
		bid = new int[3];
		suitsLacking = new int[4][4];
		trick = new Card[4];
		trickWinner = 0;
		bonusCards = new Card[4][8];
		score = new int[2];
	}

	/**
	 * turn is the owner (1..4) stored as trickWinner, so getTurn makes that player lead first.
	 */
	public KnowledgeBase(int turn) {
		Arrays.fill(suitMax, 14);
		suits = new int[4];
		cards = new int[8][4];
		bid = new int[3];
		suitsLacking = new int[4][4];
		trick = new Card[4];
		trickWinner = turn;
		bonusCards = new Card[4][8];
		score = new int[2];
	}

	/**
	 * Nested int tables are copied element by element, so edits to the copy leave KB untouched;
	 * trick gets a new array that points at the same Card objects.
	 */
	public KnowledgeBase(KnowledgeBase KB) {
		suitMax = Arrays.copyOf(KB.suitMax, KB.suitMax.length);
		suits = Arrays.copyOf(KB.suits, KB.suits.length);
		cards = copyOf(KB.cards);
		bid = Arrays.copyOf(KB.bid, KB.bid.length);
		suitsLacking = copyOf(KB.suitsLacking);
		trick = Arrays.copyOf(KB.trick, KB.trick.length);
		trickWinner = KB.trickWinner;
		trickMax = KB.trickMax;
		score = Arrays.copyOf(KB.score, KB.score.length);
	}

	/**
	 * Returns a 0-based seat. On an empty table the last trick winner leads. Otherwise the seat is
	 * the leader's seat plus the number of cards played, modulo 4. For example, leader owner 3
	 * with two cards down gives (2 + 2) % 4 = 0, which is owner 1.
	 */
	public int getTurn() {
		int count;
		int turn;
		for (count = 0; count < 4 && trick[count] != null; count++);
		if (count == 0)
			turn = (trickWinner - 1);
		else
			turn = (((trick[0].getOwner() - 1) + count ) % 4);
		return turn;
	}

	/**
	 * Assumes a non-empty rectangular table, because every row is sized from original[0].
	 */
	public static int[][] copyOf(int[][] original) {
		final int[][] copy = new int[original.length][original[0].length];
		for (int i = 0; i < original.length; i++) {
			for (int j = 0; j < original[i].length; j++) {
				copy[i][j] = original[i][j];
			}
		}
		return copy;

	}

	/**
	 * Needs all four trick slots filled, since each one is dereferenced. Ace 11, ten 10, king 4,
	 * queen 3 and jack 2 count in both modes, while nine, eight and seven count 0. In hokum the
	 * trump jack scores 20 and the trump nine 14.
	 */
	public void updateScore() {
		// Owners 1 and 3 form the team kept in score[0]; owners 2 and 4 use score[1].
		if (trickWinner == 1 || trickWinner == 3) {
			for (int index = 0; index < 4; index++) {
				if (bid[0] == 1) {
					switch (trick[index].getValue()) {
					case 7:
						score[0] += 0;
						break;
					case 8:
						score[0] += 0;
						break;
					case 9:
						if (trick[index].getSuit() == bid[1])
							score[0] += 14;
						else
							score[0] += 0;
						break;
					case 10:
						score[0] += 10;
						break;
					case 11:
						if (trick[index].getSuit() == bid[1])
							score[0] += 20;
						else
							score[0] += 2;
						break;
					case 12:
						score[0] += 3;
						break;
					case 13:
						score[0] += 4;
						break;
					case 14:
						score[0] += 11;
						break;
					default:
						score[0] += 0;
						break;
					}
				} else {
					switch (trick[index].getValue()) {
					case 7:
						score[0] += 0;
						break;
					case 8:
						score[0] += 0;
						break;
					case 9:
						score[0] += 0;
						break;
					case 10:
						score[0] += 10;
						break;
					case 11:
						score[0] += 2;
						break;
					case 12:
						score[0] += 3;
						break;
					case 13:
						score[0] += 4;
						break;
					case 14:
						score[0] += 11;
						break;
					default:
						score[0] += 0;
						break;
					}
				}
			}
		} else {
			for (int index = 0; index < 4; index++) {
				if (bid[0] == 1) {
					switch (trick[index].getValue()) {
					case 7:
						score[1] += 0;
						break;
					case 8:
						score[1] += 0;
						break;
					case 9:
						if (trick[index].getSuit() == bid[1])
							score[1] += 14;
						else
							score[1] += 0;
						break;
					case 10:
						score[1] += 10;
						break;
					case 11:
						if (trick[index].getSuit() == bid[1])
							score[1] += 20;
						else
							score[1] += 2;
						break;
					case 12:
						score[1] += 3;
						break;
					case 13:
						score[1] += 4;
						break;
					case 14:
						score[1] += 11;
						break;
					default:
						score[0] += 0;
						break;
					}
				} else {
					switch (trick[index].getValue()) {
					case 7:
						score[1] += 0;
						break;
					case 8:
						score[1] += 0;
						break;
					case 9:
						score[1] += 0;
						break;
					case 10:
						score[1] += 10;
						break;
					case 11:
						score[1] += 2;
						break;
					case 12:
						score[1] += 3;
						break;
					case 13:
						score[1] += 4;
						break;
					case 14:
						score[1] += 11;
						break;
					default:
						score[1] += 0;
						break;
					}
				}
			}
		}
		// trickWinner is kept, so the next getTurn on the emptied table makes this winner lead.
		emptyTrick();
	}

	/**
	 * Gathers each seat's declarations through Helper.checkBonus, with list index 0..3 matching
	 * seats 1..4. It judges each seat by the first entry of its list and keeps the highest type.
	 * On a tie, the higher first card wins, and failing that the seat reached sooner after the
	 * current turn. The winning seat and its partner then have all their declarations scored for
	 * their team.
	 */
	public void calculateBonus() {
		List<List<Bonus>> bonuses = new ArrayList<>();

		int max = 0;
		int maxPlayer = 0;
		int counter = -1;
		bonuses.add(Helper.checkBonus(GameManager.getInstance().human, 1));
		bonuses.add(Helper.checkBonus(GameManager.getInstance().agent[0].hand, 2));
		bonuses.add(Helper.checkBonus(GameManager.getInstance().agent[1].hand, 3));
		bonuses.add(Helper.checkBonus(GameManager.getInstance().agent[2].hand, 4));

		for (List<Bonus> tempBonus : bonuses) {
			counter++;
			if (tempBonus.size() == 0)
				continue;
			if (tempBonus.get(0).type == 0)
				continue;
			if (tempBonus.get(0).type == max) {
				// On a tie, the higher top card keeps the bonus, and on equal top cards the player
				// fewer seats after the current turn.
				int top = tempBonus.get(0).bonus.get(0).getValue(), maxTop = bonuses.get(maxPlayer).get(0).bonus.get(0).getValue();
				if (top > maxTop || top == maxTop && closest2Turn(counter) < closest2Turn(maxPlayer)) {
					max = tempBonus.get(0).type;
					maxPlayer = counter;
				}
			}
			if (tempBonus.get(0).type > max) {
				max = tempBonus.get(0).type;
				maxPlayer = counter;
			}
		}
		if (max != 0) {
			bonus = new int[2];
			// Seats 0 and 2 (owners 1 and 3) map to bonus[0], and seats 1 and 3 to bonus[1].
			int mod = maxPlayer % 2;
			for (Bonus temp : bonuses.get(maxPlayer))
				bonus[mod] += countBonus(temp);
			for (Bonus temp : bonuses.get((maxPlayer + 2 ) % 4))
				bonus[mod] += countBonus(temp);
		}
	}

	/**
	 * Converts a declaration type into points. Under sun the values are 4, 10, 20 and 40 for types
	 * 1 to 4; otherwise they are 2, 5, 10 and 10. Type 0 and unknown types give 0.
	 */
	public int countBonus(Bonus bon) {
		int tempBonus = 0;
		if (bid[0] == 2) {
			switch (bon.type) {
			case 0:
				break;
			case 1:
				tempBonus = 4;

				break;
			case 2:
				tempBonus = 10;

				break;
			case 3:
				tempBonus = 20;

				break;
			case 4:
				tempBonus = 40;

				break;
			default:
				break;
			}
		} else {
			switch (bon.type) {
			case 0:
				break;
			case 1:
				tempBonus = 2;

				break;
			case 2:
				tempBonus = 5;

				break;
			case 3:
				tempBonus = 10;

				break;
			case 4:
				tempBonus = 10;

				break;
			default:
				break;
			}
		}
		return tempBonus;
	}

	/**
	 * Counts clockwise steps from the current seat to seat num, giving 0..3. num must be 0..3 or
	 * the loop never ends.
	 */
	public int closest2Turn(int num) {
		int turn = getTurn();
		int counter = 0;
		while (turn != num) {
			turn = (turn + 1) % 4;
			counter++;
		}
		return counter;
	}

	/**
	 * Mutates score by adding the last-trick 10, so a second call adds it again.
	 */
	public int[] getFinalScore() {
		int[] FinalScore = new int[2];
		if (trickWinner % 2 == 1)
			score[0] += 10;
		else
			score[1] += 10;
		// Hokum rounds score[0] to tens, with ones 0..4 down and 5..9 up, then divides by 10; the
		// other team gets the rest of 16. For example, 87 rounds to 90, giving 9 and 7.
		if (bid[0] == 1) {
			if (score[0] % 10 >= 0 && score[0] % 10 <= 4) {
				FinalScore[0] = ((score[0] - (score[0] % 10)) / 10);
				FinalScore[1] = (16 - FinalScore[0]);
			} else {
				FinalScore[0] = ((score[0] - (score[0] % 10) + 10) / 10);
				FinalScore[1] = (16 - FinalScore[0]);
			}
		} else {
			// Sun divides the rounded points by 5 out of 26; a score of 84 rounds to 80, giving 16
			// and 10. A score of exactly 65 is split 13 to 13.
			if (score[0] == 65) {
				FinalScore[0] = 13;
				FinalScore[1] = 13;
			} else if (score[0] % 10 >= 0 && score[0] % 10 <= 4) {
				FinalScore[0] = ((score[0] - (score[0] % 10)) / 5);
				FinalScore[1] = (26 - FinalScore[0]);
			} else {
				FinalScore[0] = ((score[0] - (score[0] % 10) + 10) / 5);
				FinalScore[1] = (26 - FinalScore[0]);
			}
		}
		FinalScore[0] += bonus[0];
		FinalScore[1] += bonus[1];
		// If the bidding team ends below the other side, the other side takes the full 16 or 26
		// plus both teams' declarations, and the bidders get 0.
		if (bid[2] % 2 == 1 && FinalScore[1] > FinalScore[0]) {
			if (bid[0] == 1) {
				FinalScore[1] = 16 + bonus[0] + bonus[1];
				FinalScore[0] = 0;
			} else {
				FinalScore[1] = 26 + bonus[0] + bonus[1];
				FinalScore[0] = 0;
			}
		} else if (bid[2] % 2 == 0 && FinalScore[0] > FinalScore[1]) {
			if (bid[0] == 1) {
				FinalScore[0] = 16 + bonus[0] + bonus[1];
				FinalScore[1] = 0;
			} else {
				FinalScore[0] = 26 + bonus[0] + bonus[1];
				FinalScore[1] = 0;
			}
		}
		// A team with zero card points loses everything, and the opponents get 44 regardless of
		// the steps above.
		if (score[0] == 0) {
			FinalScore[0] = 0;
			FinalScore[1] = 44;
		} else if (score[1] == 0) {
			FinalScore[0] = 44;
			FinalScore[1] = 0;
		}
		return FinalScore;
	}

	/**
	 * Places the card in the first empty slot and decides whether it now wins the trick. The same
	 * call also marks the card as seen, refreshes that suit's maximum, and records a failure to
	 * follow suit.
	 */
	public void add2Trick(Card card) {
		int index;

		for (index = 0; (index < 4) && (trick[index] != null); index++)
			;// Find first empty space
		// update trick max if necessary.
		// check who wins.
		// update max value of each suit.
		// update cards played.
		if (bid[0] == 2)// SUN
		{
			if (index == 0) {
				trick[index] = card;
				trickWinner = card.getOwner();
				trickMax = card.getValue();
			} else if (card.getSuit() == trick[0].getSuit()) {
				// Only a card of the led suit can take over, and only if it sits earlier in SunOOP
				// than the current winning value.
				if (Helper.indexOf(SunOOP, card.getValue()) < Helper.indexOf(SunOOP, trickMax)) {
					trick[index] = card;
					trickWinner = card.getOwner();
					trickMax = card.getValue();
				} else {
					trick[index] = card;
				}
			} else// other suit appeared
			{
				trick[index] = card;
			}
		} else// HOKUM
		{
			if (index == 0) {
				trick[index] = card;
				trickWinner = card.getOwner();
				trickMax = card.getValue();
			} else if (trick[0].getSuit() == bid[1]) // Suit is Hokum.
			{
				if (card.getSuit() == trick[0].getSuit()) {
					if (Helper.indexOf(HokumOOP, card.getValue()) < Helper.indexOf(HokumOOP, trickMax)) {
						trick[index] = card;
						trickWinner = card.getOwner();
						trickMax = card.getValue();
					} else {
						trick[index] = card;
					}
				} else {
					trick[index] = card;
				}
			} else// Suit is NOT Hokum.
			{
				// A trump played on a non-trump lead either wins outright, if it is the first
				// trump, or competes with the best trump so far using HokumOOP.
				if (card.getSuit() == bid[1]) // Hokum is played
				{
					boolean flag = false;
					int maxTrump = -1;
					// The scan covers only earlier cards, because this card is not stored until
					// later.
					for (int i = 0; (i != 4) && (trick[i] != null); i++) {
						if (trick[i].getSuit() == bid[1]) {
							flag = true;
							maxTrump = trick[i].getValue();
							break;
						}
					}
					if (flag) // Hokum was already played.
					{
						if (maxTrump == -1) {
							trick[index] = card;
						} else {
							// The winning card is a trump, so trickMax is the highest trump so far.
							if (Helper.indexOf(HokumOOP, card.getValue()) < Helper.indexOf(HokumOOP, trickMax)) {
								trick[index] = card;
								trickWinner = card.getOwner();
								trickMax = card.getValue();
							} else {
								trick[index] = card;
							}
						}
					} else // new Hokum card
					{

						trick[index] = card;
						trickWinner = card.getOwner();
						trickMax = card.getValue();

					}
				} else// not hokum card
				{
					boolean flag = false;
					for (int i = 0; (i != 4) && (trick[i] != null); i++) {
						if (trick[i].getSuit() == bid[1]) {
							flag = true;
							break;
						}
					}
					// Once a trump is on the table, no non-trump card can win, so the card is just
					// stored.
					if (flag) {
						trick[index] = card;
					} else {
						if (card.getSuit() == trick[0].getSuit()) {
							if (Helper.indexOf(SunOOP, card.getValue()) < Helper.indexOf(SunOOP, trickMax)) {
								trick[index] = card;
								trickWinner = card.getOwner();
								trickMax = card.getValue();
							} else {
								trick[index] = card;
							}
						} else {
							trick[index] = card;
						}
					}
				}
			}
		}
		// Runs before the card is marked in cards. The search for the next unseen rank starts past
		// this card's own index, so the outcome does not depend on that mark.
		updateSuitMax(card.getValue(), card.getSuit());
		cards[card.getValue() - 7][card.getSuit() - 1] = 1;
		// A non-lead card of another suit proves its owner holds none of the led suit.
		if (index != 0 && card.getSuit() != trick[0].getSuit())
			suitsLacking[card.getOwner() - 1][trick[0].getSuit() - 1] = 1;
	}

	public void emptyTrick() {
		this.trick = new Card[4];
	}

	/**
	 * Hokum order is used only for the trump suit; every other suit uses SunOOP.
	 */
	private void updateSuitMax(int value, int suit) {
		if (bid[0] == 1 && suit == bid[1]) {
			int Cvalue = Helper.indexOf(HokumOOP, value);
			// The tracked maximum moves only when the card just played is that maximum. It then
			// advances to the next rank not yet marked as seen. In sun, for example, playing the
			// ace moves the index from 0 to 1 (ten) if the ten is unseen.
			if (Cvalue == suits[suit - 1]) {
				for (int i = Cvalue + 1; i < 8; i++) {
					if (cards[HokumOOP[i] - 7][suit - 1] == 0) {
						suits[suit - 1] = i;
						break;
					}
				}
				// An unchanged index means no lower rank remains unseen, so the suit gets the
				// sentinel index 8 and its suitMax becomes 0.
				if (suits[suit - 1] == Cvalue) {
					suits[suit - 1] = 8;
				}
			}
			suitMax[suit - 1] = HokumOOP[suits[suit - 1]];
		} else {
			int Cvalue = Helper.indexOf(SunOOP, value);
			if (Cvalue == suits[suit - 1]) {
				for (int i = Cvalue + 1; i < 8; i++) {
					if (cards[SunOOP[i] - 7][suit - 1] == 0) {
						suits[suit - 1] = i;
						break;
					}
				}
				if (suits[suit - 1] == Cvalue) {
					suits[suit - 1] = 8;
				}
			}
			suitMax[suit - 1] = SunOOP[suits[suit - 1]];
		}
	}
}

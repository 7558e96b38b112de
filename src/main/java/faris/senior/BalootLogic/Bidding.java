/*
 * Decides whether an agent bids trump (Hokum) or no-trump (Sun), judging its hand together with
 * the face-up bid card kb.trick[0]. bidHokumFirst tests the bid card's suit, bidHokumSecond tests
 * the other suits, and bidSun scores high cards through suitDistribution. Each method inserts the
 * bid card into the hand only for its checks, then removes it again.
 */
package faris.senior.BalootLogic;

public class Bidding
{
	/**
	 * Static, so all agents share it; the caller must set it before calling bidSun.
	 */
	static int round = 0;
	
	private Bidding() {}
	
	/**
	 * Returns true at once when more than two suits are marked strong; otherwise it needs enough
	 * potential, or four cards of one rank from ten to king, with the bid card counted.
	 */
	public static boolean bidSun(ListOfCards hand, int playerNumber, KnowledgeBase kb)
	{
		boolean result = true;
		
		int[] pmDistribution = suitDistribution(hand, playerNumber, kb);
		
		if(pmDistribution[1] <= 2)
		{
			if(pmDistribution[1] == 2)
			{
				hand.insertSorted(kb.trick[0], round);
				// With two strong suits, {3,2} passes on potential alone; {2,2} needs an ace and
				// at least two tens.
				if(pmDistribution[0] > 2 || (Helper.numberOfValue(14, hand.Head) > 0 && Helper.numberOfValue(10, hand.Head) > 1))
				{
					hand.removeCard(kb.trick[0]);
					return result;
				}
				hand.removeCard(kb.trick[0]);
			}
			// With one strong suit, {4,1} stays true unless it is round 1 and the bid card went to
			// another player; every other case falls to the four-of-a-kind test.
			if(pmDistribution[1] != 1 || pmDistribution[0] <= 3 || (kb.trickWinner != playerNumber && round == 1))
			{
				hand.insertSorted(kb.trick[0], round);
				if(Helper.numberOfValue(10, hand.Head) == 4 || Helper.numberOfValue(13, hand.Head) == 4 || Helper.numberOfValue(12, hand.Head) == 4 || Helper.numberOfValue(11, hand.Head) == 4)
				{
					hand.removeCard(kb.trick[0]);
				}
				else
				{
					hand.removeCard(kb.trick[0]);
					result = false;
				}
			}
		}
		return result;
	}
	
	/**
	 * With the jack, a suit passes if it also has the nine with the ten or three cards, the ace
	 * with three cards, the queen and king, or four cards; without the jack it needs the nine, the
	 * ace and four cards.
	 */
	private static boolean bidHokum(int suit, ListOfCards hand)
	{
		boolean result = false;
		
		if(Helper.searchForCard(11, suit, hand.Head))
		{
			if(Helper.searchForCard(9, suit, hand.Head))
			{
				if(Helper.searchForCard(10, suit, hand.Head) || Helper.numberOfSuit(suit, hand.Head) >= 3)
					result = true;
			}
			else if(Helper.searchForCard(14, suit, hand.Head))
			{
				if(Helper.numberOfSuit(suit, hand.Head) >= 3)
					result = true;
			}
			else if(Helper.searchForCard(12, suit, hand.Head) && Helper.searchForCard(13, suit, hand.Head))
				result = true;
			else if(Helper.numberOfSuit(suit, hand.Head) >= 4)
				result = true;
		}
		else
		{	
			if(Helper.searchForCard(9, suit, hand.Head))
			{
				if(Helper.searchForCard(14, suit, hand.Head))
				{
					if(Helper.numberOfSuit(suit, hand.Head) >= 4)
						result = true;
				}
			}
		}
		
		return result;
	}
	
	public static int bidHokumSecond(ListOfCards hand, KnowledgeBase kb)
	{
		// A result of 0 means no suit qualified.
		int i = 0;
		for(int loop = 1; loop <= 4; loop++)
		{
			if(kb.trick[0].getSuit() == loop)
				continue;
			else
			{
				if(bidHokum(loop,hand))
				{
					i = loop;
					break;
				}
			}
		}
		return i;
	}
	
	public static boolean bidHokumFirst(ListOfCards hand, KnowledgeBase kb)
	{
		boolean result = false;
		// The bid card counts as held here, but numberOfSuit counts only the hand: with no jack, a
		// suit needs the nine, the ace and three hand cards.
		if(kb.trick[0].getValue() != 11 && !Helper.searchForCard(11, kb.trick[0].getSuit(), hand.Head))
		{	
			if(kb.trick[0].getValue() == 9 || Helper.searchForCard(9, kb.trick[0].getSuit(), hand.Head))
			{
				if((kb.trick[0].getValue() == 14 && Helper.numberOfSuit(kb.trick[0].getSuit(), hand.Head) >= 3)
						|| (Helper.searchForCard(14, kb.trick[0].getSuit(), hand.Head) && Helper.numberOfSuit(kb.trick[0].getSuit(), hand.Head) >= 3))
					result = true;
			}
		}
		else	//Jack in hand or the bid card is a jack
		{
			// A jack without the nine passes with the ace and two cards, a queen or king matched,
			// both of them, or three cards.
			if(kb.trick[0].getValue() != 9 && !Helper.searchForCard(9, kb.trick[0].getSuit(), hand.Head))
			{
				if((kb.trick[0].getValue() == 14 && Helper.numberOfSuit(kb.trick[0].getSuit(), hand.Head) > 1)
						|| (Helper.searchForCard(14, kb.trick[0].getSuit(), hand.Head) && Helper.numberOfSuit(kb.trick[0].getSuit(), hand.Head) > 1))
					result = true;
				else if((kb.trick[0].getValue() == 12 || kb.trick[0].getValue() == 13)
						&& (Helper.searchForCard(12, kb.trick[0].getSuit(), hand.Head) || Helper.searchForCard(13, kb.trick[0].getSuit(), hand.Head)))
					result = true;
				else if(Helper.searchForCard(12, kb.trick[0].getSuit(), hand.Head) && Helper.searchForCard(13, kb.trick[0].getSuit(), hand.Head))
					result = true;
				else if(Helper.numberOfSuit(kb.trick[0].getSuit(), hand.Head) >= 3)
					result = true;
			}
			else	//Nine in hand or the bid card is a nine
			{
				// The jack and nine together need only the ten or three cards.
				if(kb.trick[0].getValue() == 10 || Helper.searchForCard(10, kb.trick[0].getSuit(), hand.Head) || Helper.numberOfSuit(kb.trick[0].getSuit(), hand.Head) >= 3)
					result = true;
			}	
		}
		return result;
	}
	
	/**
	 * Returns {potentialMax, strong suits}; a suit is strong when it holds an ace, or a ten with a
	 * king or one more card.
	 */
	private static int[] suitDistribution(ListOfCards hand, int number, KnowledgeBase kb)
	{
	   int i;
	   int potentialMax = 0;
	   int[] distribution = new int[4];
	   
	   hand.insertSorted(kb.trick[0], number);
	   
		for(i = 1; i <= 4; i++)
		{
			if(Helper.searchForCard(14, i, hand.Head))
			{
				potentialMax++;
				distribution[i-1] = 1;
				
				if(Helper.searchForCard(10, i, hand.Head))
				{
					potentialMax++;
					
					if(Helper.searchForCard(13, i, hand.Head))
					{
						potentialMax++;
						
						// Each card beyond the ace, ten and king adds one, so A,10,K,Q,9 gives
						// 1+1+1+2 = 5.
						potentialMax += Helper.numberOfSuit(i, hand.Head) - 3;
					}
				}
				else if(Helper.searchForCard(13, i, hand.Head))
				{
					if(Helper.numberOfSuit(i, hand.Head) > 3)
						potentialMax++;
				}
			}
			else if(Helper.searchForCard(10, i, hand.Head))
			{
				if(Helper.searchForCard(13, i, hand.Head))
				{
					if(Helper.numberOfSuit(i, hand.Head) > 2)
					{
						potentialMax += 2;
						distribution[i-1] = 1;
					}
					else
					{
						potentialMax++;
						distribution[i-1] = 1;
					}
				}
				else
				{
					if(Helper.numberOfSuit(i, hand.Head) > 1)
					{
						potentialMax++;
						distribution[i-1] = 1;
					}
				}
			}
		}
		// Restores the hand before returning.
		hand.removeCard(kb.trick[0]);
		
		int[] pmDistribution = new int[] {potentialMax, 0};
		
		for(i = 0; i < 4; i++)
		{
			if(distribution[i] == 1)
				pmDistribution[1]++;
		}
		
	   return pmDistribution;
	}
}

package faris.senior.BalootLogic;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * This class is for helper functions which are repetitive throughout the program
 */
public class Helper
{
	private Helper() {}
	
	//Search for card is used to search a card only by its value and suit
	/** Returns:
	 * True: if card is in the linked list
	 * False: if card isn't found in the linked list
	 **/
	public static boolean searchForCard(int value, int suit, Card head)
	{
		// head must be non-null. A suit's cards must sit together in the list, since only the
		// first run of the suit is scanned.
		boolean result = true;
		Card search = head;
		
		while(search.getSuit() != suit)
		{
			if(search.next != null)
				search = search.next;
			else
			{
				//this is the implying that the linked list doesn't have card of the specified suit
				result = false;
				break;
			}
		}
		
		while(search.next != null && search.next.getSuit() == suit)
		{
			if(search.getValue() == value)
				break;
			else
				search = search.next;
		}
		
		if(result)
			if(search.getValue() != value)
				result = false;
		
		return result;
	}
	
	public static Card returnCardLocation(int value, int suit, Card head)
	{
		/** Returns:
		 * Card location: if card is in the linked list
		 * null: if card isn't found in the linked list
		 **/
		
		Card result = null;
		Card search = head;
		
		while(search.getSuit() != suit)
		{
			if(search.next != null)
				search = search.next;
			else
			{
				return result;
			}
		}
		
		while(search.next != null && search.next.getSuit() == suit)
		{
			if(search.getValue() == value) {
				// Returns the list node itself, so changing it changes the list.
				result = search;
				break;
			}
			else
				search = search.next;
		}
		
		if(search.getValue() == value)
			result = search;
		
		return result;
	}
	
	public static int numberOfSuit(int suit, Card head)
	{
		/**Returns:
		 * Number of cards in suit if it exists
		 * 0 if no cards in suit
		 */
		
		int counter = 0;
		Card count = head;
		
		while(count.getSuit() != suit)
		{
			if(count.next != null)
				count = count.next;
			else
				break;
		}
		
		// The loop counts each following card of the same suit, and the last check adds the run's
		// final card. For suit 1, the list S7, S9, H10 gives 1 + 1 = 2.
		while(count.next != null && count.next.getSuit() == suit)
		{
			counter++;
			count = count.next;
		}
		
		if(count.getSuit() == suit)
			counter++;
		
		return counter;
	}
	
	public static int indexOf(int[] array, int value)
	{
		/**
		 * Returns the index of value in the array, or -1 if it isn't there
		 */
		int i;
		for(i = 0; i < array.length; i++)
		{
			if(array[i] == value)
				return i;
		}
		
		return -1;
	}
	
	/**
	 * Finds the card depending on a specific Order of Precedence for trump
	 */
	public static Card findLowestCardTrump(int[] trumpOOP, Card[] cards)
	{
		// trumpOOP is ordered strongest first, so the greatest index is the weakest card. cards
		// must be non-empty. The new card carries cards[0]'s owner.
		int max = indexOf(trumpOOP, cards[0].getValue());
		int maxSuit = cards[0].getSuit(), temp;
		
		for(int i = 1; i < cards.length; i++)
		{
			temp = indexOf(trumpOOP, cards[i].getValue());
			
			if(temp > max)
			{
				max = temp;
				maxSuit = cards[i].getSuit();
			}
		}
		
		Card card = new Card(trumpOOP[max], maxSuit);
		card.assignOwner(cards[0].getOwner());
		
		return card;
	}
	
	/**
	 * Finds Highest Card depending on specific Order of Precedence for a specific suit
	 */
	public static int findHighestCard(int[] OOP, ListOfCards hand, int suit)
	{
		ArrayList<Card> cards = new ArrayList<Card>();
		
		Card temp = hand.Head;
		while(temp != null)
		{
			cards.add(temp);
			temp = temp.next;
		}
		
		// 15 means none found. The result is the smallest OOP index, which is the strongest card
		// of the suit, not a card value.
		int max = 15;
		int val;
		
		
		for(Card i: cards)
		{
			if(i.getSuit() == suit)
			{
				val = indexOf(OOP, i.getValue());
				if(val < max)
					max = val;
			}
		}
		
		if(max == 15)
			return -1;
		else
			return max;
	}
	
	/**
	 * Allows AI Agent to maximize score and minimize penalties before reaching the trick maximum of a suit
	 * Returns -1 if no card of the suit other than the suit maximum is in the hand
	 */
	public static int findHighestCardNoMax(int[] OOP, ListOfCards hand, int suit, KnowledgeBase kb)
	{
		ArrayList<Card> cards = new ArrayList<Card>();
		
		Card temp = hand.Head;
		while(temp != null)
		{
			cards.add(temp);
			temp = temp.next;
		}
		
		int max = 15;
		int val;
		
		
		for(Card i: cards)
		{
			if(i.getSuit() == suit)
			{
				val = indexOf(OOP, i.getValue());
				// Skips the card equal to kb.suitMax for the suit, so -1 also results when that is
				// the only card of the suit held.
				if(val < max && i.getValue() != kb.suitMax[suit-1])
					max = val;
			}
		}
		
		if(max == 15)
			return -1;
		else
			return max;
	}
	
	public static int findLowestCard(int[] OOP, ListOfCards hand, int suit)
	{
		ArrayList<Card> cards = new ArrayList<Card>();
		
		Card temp = hand.Head;
		while(temp != null)
		{
			cards.add(temp);
			temp = temp.next;
		}
		
		// Returns the greatest OOP index among the suit's cards, which is the weakest one, or -1
		// if the suit is absent.
		int max = -1;
		int val;
		
		
		for(Card i: cards)
		{
			if(i.getSuit() == suit)
			{
				val = indexOf(OOP, i.getValue());
				if(val > max)
					max = val;
			}
		}
		
		return max;
		
	}
	
	/**
	 * Returns the number of cards of the value chosen
	 */
	public static int numberOfValue(int value, Card head)
	{
		// Counts across all suits. head must be non-null.
		Card search = head;
		int counter = 0;
		
		while(true)
		{
			if(search.getValue() == value)
				counter++;
			
			if(search.next == null)
				break;
			else
				search = search.next;
		}
		
		return counter;
	}
	
	public static List<Bonus> checkBonus(ListOfCards hand, int number)
	{
		ListOfCards tempHand = new ListOfCards(hand, number);
		List<Bonus> straightList = new ArrayList<Bonus>();
		Bonus bonus;
		int i, j;
		
		// Four of a kind counts only from 10 up to ace.
		for(i = 14; i >= 10; i--)
		{
			List<Card> list = new ArrayList<Card>();
			if(numberOfValue(i, hand.Head) == 4)
			{
				for(j = 1; j <= 4; j++)
				{
					Card card = new Card(i, j);
					card.assignOwner(number);
					list.add(card);
				}
				
				if(list.get(0).getValue() == 14)
					bonus = new Bonus(list, 4);
				else
					bonus = new Bonus(list, 3);
				
				straightList.add(bonus);
			}
		}
		
		// Runs are checked longest first.
		for(i = 5; i >= 3; i--)
		{
			List<List<Card>> tempList = checkStraight(i, tempHand, number);
			for(j = 0; j < tempList.size(); j++)
			{
				if(i == 3)
					bonus = new Bonus(tempList.get(j), 1);
				else if(i == 4)
					bonus = new Bonus(tempList.get(j), 2);
				else
					bonus = new Bonus(tempList.get(j), 3);
				
				straightList.add(bonus);
			}
		}
		
		return optimizeStraights(straightList);
	}
	
	public static List<Bonus> optimizeStraights(List<Bonus> tempList)
	{	
		List<Bonus> bonus = new ArrayList<Bonus>();
		// Removals are made on this copy, and tempList is left unchanged.
		bonus.addAll(tempList);
		
		// A later bonus with the same top card overlaps an earlier, longer one and is removed.
		for(int i = 0; i < tempList.size() - 1; i++)
		{
			for(int j = i + 1; j < tempList.size(); j++)
				if(tempList.get(i).bonus.get(0).getValue() == tempList.get(j).bonus.get(0).getValue() && tempList.get(i).bonus.get(0).getSuit() == tempList.get(j).bonus.get(0).getSuit())
					bonus.remove(tempList.get(j));
		}
		
		return bonus;
	}
	
	public static void shuffleArray(int[] array)
	{
		List<Integer> temp = new ArrayList<Integer>();
		
		for(int i = 0; i < array.length; i++)
			temp.add(array[i]);
		
		// Shuffles through a boxed list and writes the result back, so the caller's array is
		// reordered in place.
		Collections.shuffle(temp);
		int i = 0;
		for(Integer j: temp)
			array[i++] = j;
	}
	
	
	public static List<List<Card>> checkStraight(int numberOfStraight, ListOfCards tempHand, int number)
	{
		// A run grows only when the next card is one lower in the same suit, so each suit must be
		// sorted descending. Each run found is copied into new Cards owned by number, which leaves
		// the list nodes untouched.
		List<Card> straight = new ArrayList<Card>();
		straight.add(tempHand.Head);
		List<List<Card>> straightList = new ArrayList<List<Card>>();
		
		for(Card temp = tempHand.Head.next; temp != null; temp = temp.next)
		{
			if(temp.getValue() == straight.get(straight.size()-1).getValue() - 1 && temp.getSuit() == straight.get(straight.size()-1).getSuit())	//add if extends straight
			{
				straight.add(temp);
			}
			else	//clears because you cannot extend straight
			{
				straight.clear();
				straight.add(temp);
			}
			
			if((straight.size() == numberOfStraight))
			{
				//greater than five that means you have a full two bonus
				if(straight.size() > 5)
				{	
					List<Card> list = new ArrayList<Card>();
					for(Card i: straight)
					{
						Card tempCard = new Card(i.getValue(), i.getSuit());
						tempCard.assignOwner(number);
						list.add(tempCard);
					}
					
					straightList.add(list);
					straight.clear();
					break;
				}
				else if(temp.getValue() == straight.get(straight.size()-1).getValue()-1 && temp.getSuit() == straight.get(straight.size()-1).getSuit())	//straight extends and makes it four or five
				{
					straight.clear();
					straight.add(temp);
				}
				else
				{
					List<Card> list = new ArrayList<Card>();
					for(Card i: straight)
					{
						Card tempCard = new Card(i.getValue(), i.getSuit());
						tempCard.assignOwner(number);
						list.add(tempCard);
					}
					
					straightList.add(list);
					straight.clear();
					straight.add(temp.next);
				}
			}
		}
		return straightList;
	}
	
	public static int numberOfValue(int value, int suit, Card head)
	{
		Card search = head;
		int counter = 0;
		
		while(true)
		{
			// Counts cards of the given value in every suit except suit.
			if(search.getValue() == value && search.getSuit() != suit)
				counter++;
			
			if(search.next == null)
				break;
			else
				search = search.next;
		}
		
		return counter;
	}
	
	public static boolean searchForValueNotSuit(int value, int suit, Card head)
	{
		return numberOfValue(value, suit, head) > 0;
	}
	
	public static int suitCounter(int suit, int[][] cards)
	{
		int suitCounter = 0;
		
		//Counts the cards of the suit that haven't been set
		for(int i = 0; i < 8; i++)
		{
			// cards uses the Deck layout [value - 7][suit - 1]. Entries still at 0 are undealt.
			if(cards[i][suit - 1] == 0)
				suitCounter++;
		}
		
		return suitCounter;
	}
}

package faris.senior.BalootLogic;

import java.util.List;

/**
 * One Baloot player. It bids using fixed hand rules and picks each card by averaging simulated
 * rounds.
 */
public class AIagent
{
	final int number;	//the agent's position in the game
	String name;
	public ListOfCards hand;	//agent's hand
	final int partner;
	List<Bonus> bonuses;	//list of bonuses
	private final int NUMBER_OF_SIMULATIONS = 25;
	
	public AIagent(String name, int number)
	{
		this.hand = new ListOfCards();
		this.number = number;
		// setPartner reads number, so number must be assigned before this call.
		this.partner = setPartner();
		this.name = name;
	}
	
	/**
	 * Calculates a list of Bonus
	 */
	public void calculateBonus()
	{
		this.bonuses = Helper.checkBonus(this.hand, number);
	}
	
	
	/**
	 * Resets the hand of an AIagent
	 */
	public void resetAgent()
	{
		hand = new ListOfCards();
	}
	
	/**
	 * Sets the partner of an AIagent
	 * @return	the number of the partner of an AIagent
	 */
	private int setPartner()
	{
		int temp = number - 1;
		// Seats 1..4 pair across the table. Seat 1 gives (0+2)%4+1 = 3 and seat 3 gives (2+2)%4+1
		// = 1, so 1 pairs with 3 and 2 with 4.
		int tempPartner = (temp + 2) % 4;
		
		return ++tempPartner;
	}
	
	public void bid(int biddingRound, boolean bidHokum, KnowledgeBase kb)
	{
		// bidSun reads this static field, so it is set before any check runs. Every agent shares
		// it.
		Bidding.round = biddingRound;
		
		if(bidHokum)
		{
			if(biddingRound == 1)
			{
				//Check First Conditions
				if(Bidding.bidHokumFirst(hand, kb))
				{
					//Bid Hokum
					kb.bid[0] = 1;
					// kb.bid holds {1 Hokum or 2 Sun, trump suit or 0, bidder}. When no rule
					// passes, kb.bid is left as it was.
					kb.bid[1] = kb.trick[0].getSuit();
					kb.bid[2] = number;
				}
				else if(Bidding.bidSun(hand, number, kb))
				{
					//Bid Sun
					kb.bid[0] = 2;
					kb.bid[1] = 0;
					kb.bid[2] = number;
				}
			}
			else
			{
				//Check second condition
				if(Bidding.bidHokumSecond(hand,kb) != 0)
				{
					//Bid Hokum
					kb.bid[0] = 1;
					// Gives the first qualifying suit other than the turned card's suit, or 0 for
					// none.
					kb.bid[1] = Bidding.bidHokumSecond(hand, kb);
					kb.bid[2] = number;
				}
				else if(Bidding.bidSun(hand, number, kb))
				{
					//Bid Sun
					kb.bid[0] = 2;
					kb.bid[1] = 0;
					kb.bid[2] = number;
				}
			}
		}
		else
		{
			//Check Sun
			if(Bidding.bidSun(hand, number, kb))
			{
				//Bid Sun
				kb.bid[0] = 2;
				kb.bid[1] = 0;
				kb.bid[2] = number;
			}
		}
		
	}
	
	public Card playCard(KnowledgeBase kb)
	{
		CardPlaying play = new CardPlaying(kb);
		KnowledgeBase tempKB = new KnowledgeBase(kb);
		// Simulations are given these temporaries instead of kb and hand.
		ListOfCards tempHand = new ListOfCards(hand, number);
		
		/**
		 * Get's all possible cards you can play from your hand at the specific state of the game
		 */
		Card[] possibleCards = play.possibleCards(tempHand, tempKB);
		
		/**
		 * Create an array of kb's based on the number of cards that can be played
		 * Create a Monte Carlo simulation based on the number of cards that can be played * NUMBER_OF_SIMULATIONS
		 */
		KnowledgeBase[] kbCollection = new KnowledgeBase[possibleCards.length*NUMBER_OF_SIMULATIONS];
		

		/**
		 * Counting number of iterations over possible cards by number of simulations i.e how many iterations
		 */
		for(int averageCounter = 0; averageCounter < possibleCards.length*NUMBER_OF_SIMULATIONS; averageCounter += possibleCards.length)
		{
			/**
			 * One Monte Carlo simulation for each possible card
			 */
			for(int counter = 0; counter < possibleCards.length; counter++)
			{
				ListOfCards[] players = new ListOfCards[4];
				boolean flag = true;
				
				/**
				 * Resets tempHand to the agent's hand every monte carlo simulation
				 */
				ListOfCards tempHand1 = new ListOfCards(hand, number);
				
				/**
				 * Resets the first trick every new card to simulate
				 */
				kbCollection[counter+averageCounter] = new KnowledgeBase(tempKB);
				
				
				/**
				 * Repeats the Monte Carlo distribution of the remaining cards until it succeeds
				 */
				int deals = 0;
				while(flag)
				{
					// Retries until the deal succeeds. When a great many deals in a row have failed,
					// the recorded voids cannot all hold, so the deal is made without them.
					KnowledgeBase dealKB = kbCollection[counter+averageCounter];
					if(++deals > 1000)
					{
						dealKB = new KnowledgeBase(dealKB);
						dealKB.suitsLacking = new int[4][4];
					}
					players = play.monteCarloSimulation(tempHand1, dealKB);
					if(players != null)
						flag = false;
				}
				
				/**
				 * Simulates the playing of each possible card
				 */
				kbCollection[counter+averageCounter] = play.simulateRound(possibleCards[counter], kbCollection[counter+averageCounter], players);
			}
		}
		
		/**
		 * Stores the total final score of each card
		 */
		int finalScore[] = new int[possibleCards.length];
		
		/**
		 * Sums up the score of each card using the pointer used from the Monte Carlo Simulations
		 * For example:
		 * 	For the card A, Monte Carlo is simulated 5 times, so total score of card A are found in indices 0, 4, 8, 12 and 16
		 */
		int i;
		for(i = 0; i < possibleCards.length; i++)
		{
			for(int j = i; j < kbCollection.length; j += possibleCards.length)
			{
				int[] temp = kbCollection[j].getFinalScore();
				// Odd seats (1, 3) are scored from temp[0] and even seats (2, 4) from temp[1],
				// matching the partner pairs.
				if(number%2 == 1)
					finalScore[i] += temp[0];
				else
					finalScore[i] += temp[1];
			}
		}
		
		/**
		 * Averages the final score of each card
		 */
		for(i = 0; i < possibleCards.length; i++)
			finalScore[i] /= NUMBER_OF_SIMULATIONS;
		
		/**
		 * Get the maximum score
		 */
		int max = 0;
		int index = 0;
		// Averages are truncated (52 / 25 = 2), so close cards can tie. The strict > keeps the
		// earliest card, and if no average is above 0 the first possible card is chosen.
		for(i = 0; i < possibleCards.length; i++)
		{
			if(finalScore[i] > max)
			{
				max = finalScore[i];
				index = i;
			}
		}
		
		/**
		 * Remove the card chosen from your hand and return it
		 */
		hand.removeCard(possibleCards[index]);
		
		return possibleCards[index];
		
	}

}

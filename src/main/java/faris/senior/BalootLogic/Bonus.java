/*
 * Pairs the cards of one bonus with its numeric type.
 */
package faris.senior.BalootLogic;

import java.util.List;

public class Bonus {
	public List<Card> bonus;
	public int type;
	
	public Bonus(List<Card> bonus, int type)
	{
		this.bonus = bonus;
		this.type = type;
	}

}

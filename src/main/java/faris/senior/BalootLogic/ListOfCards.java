/*
 * Keeps a hand or pile as a singly linked chain of Card objects joined through Card.next. Cards
 * can be added sorted (suit ascending, value descending within a suit) or appended in arrival
 * order. Removal unlinks a card found by value and suit and adjusts length.
 */
package faris.senior.BalootLogic;

public class ListOfCards {
	public Card Head;
	Card Tail;
	public int length;
	/**
	 * Whichever insert mode fills an empty list first clears the other mode's flag, so the other
	 * mode stops linking new cards into this list.
	 */
	boolean SortedFlag;
	boolean UnsortedFlag;

	public ListOfCards() {
		Head = null;
		Tail = null;
		length = 0;
		SortedFlag = true;
		UnsortedFlag = true;

	}

	/**
	 * Builds fresh Card objects with the same value and suit, in the source's order, each assigned
	 * to owner.
	 */
	public ListOfCards(ListOfCards list, int owner) {

		SortedFlag = true;
		UnsortedFlag = true;
		Head = null;
		Tail = null;
		Card temp = list.Head;
		for (int i = 0; i < list.length; i++) {
			Card card = new Card(temp.getValue(), temp.getSuit());
			insertUnsorted(card, owner);
			temp = temp.next;
		}

	}

	/**
	 * Walks from Head to find the predecessor of before, so before must already be in the list.
	 */
	private void insertBefore(Card card, Card before) {
		if (before != this.Head) {
			Card temp = this.Head;
			while (temp.next != before)
				temp = temp.next;
			card.next = temp.next;
			temp.next = card;
		} else {
			card.next = before;
			this.Head = card;
		}
	}

	private void insertAfter(Card card, Card after) {
		if (after.next == null) {
			after.next = card;
			card.next = null;
		} else {
			card.next = after.next;
			after.next = card;
		}
	}

	/**
	 * The card must be present; matching uses suit and value rather than object identity.
	 */
	public void removeCard(Card card) {
		this.length--;
		if (card.getSuit() == this.Head.getSuit() && card.getValue() == this.Head.getValue())
			this.Head = this.Head.next;
		else {
			Card temp = this.Head;
			while (temp.next.getSuit() != card.getSuit() || temp.next.getValue() != card.getValue())
				temp = temp.next;
			if (temp.next.next == null)
				temp.next = null;
			else {
				temp.next = temp.next.next;
			}

		}
	}

	/**
	 * Unlinks the stored Card that Helper.returnCardLocation finds and re-owns it, so the caller
	 * receives the list's own object.
	 */
	public Card removeCardReturn(Card search, int owner) {
		Card card = Helper.returnCardLocation(search.getValue(), search.getSuit(), this.Head);
		this.length--;
		if (card != this.Head) {
			Card temp = this.Head;

			while (temp.next != card)
				temp = temp.next;

			temp.next = card.next;
		} else
			this.Head = this.Head.next;
		card.assignOwner(owner);
		return card;

	}

	/**
	 * Tail is not maintained here, only in insertUnsorted.
	 */
	public void insertSorted(Card card, int owner) {
		assert (this.length < 9);
		this.length++;
		card.assignOwner(owner);
		if (UnsortedFlag) {
			if (this.Head == null) {
				SortedFlag = false;
				this.Head = card;
			} else {
				if (this.Head.next == null) {
					if (card.getSuit() < this.Head.getSuit())
						insertBefore(card, this.Head);
					else if (card.getSuit() > this.Head.getSuit())
						insertAfter(card, this.Head);
					else if (card.getValue() > this.Head.getValue())
						insertBefore(card, this.Head);
					else
						insertAfter(card, this.Head);

				} else {
					Card temp = this.Head;
					// Skips lower suits; inside the matching suit it stops before the first lower
					// value. For example, with suit 1 holding 14 and 10, inserting a 12 of suit 1
					// places it between them.
					while (card.getSuit() >= temp.getSuit()) {
						if (card.getSuit() == temp.getSuit()) {
							while (temp.next != null && temp.next.getSuit() == card.getSuit()) {
								if (card.getValue() > temp.getValue()) {
									insertBefore(card, temp);
									return;
								}
								temp = temp.next;
							}
							if (card.getValue() > temp.getValue())
								insertBefore(card, temp);
							else
								insertAfter(card, temp);
							return;
						}
						if (temp.next == null) {
							insertAfter(card, temp);
							return;
						}
						temp = temp.next;
					}
					insertBefore(card, temp);
				}

			}
		}
	}

	public boolean isEmpty() {
		if (this.length == 0)
			return true;
		else
			return false;
	}

	/**
	 * Appends in constant time through Tail; length is counted only when the card is actually
	 * linked.
	 */
	private void insertUnsorted(Card card, int owner) {
		card.assignOwner(owner);
		if (SortedFlag) {
			if (length == 0) {
				UnsortedFlag = false;
				this.Head = card;
				this.Tail = card;
			} else {
				this.Tail.next = card;
				this.Tail = card;
			}
			length++;
		}
	}
}

/*
 * Checks that a flashDeck holds the requested number of cards drawn from the given range, and how
 * rotateDec moves or drops the top card. The checks read only the card list from getLl and the
 * card from getTopCard.
 */
package se.solvovo.FigureCoach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FlashDeckTest {

	@Test
	public void deckHoldsRequestedCountFromRange() {
		flashDeck repeated = new flashDeck(10, 3, 5, 2000, 1000);
		assertEquals(10, repeated.getLl().size());
		for (flashDeck.flashCard card : repeated.getLl()) {
			assertTrue(card.getFront() >= 3 && card.getFront() <= 5);
		}
		// The count argument sets the deck size even when the range 0..99 is much wider than the
		// three cards asked for.
		assertEquals(3, new flashDeck(3, 0, 99, 2000, 1000).getLl().size());
	}

	@Test
	public void rotateDecDropsOrMovesTopCard() {
		flashDeck fd = new flashDeck(10, 0, 9, 2000, 1000);
		flashDeck.flashCard top = fd.getTopCard();
		// A 500 reply against the 1000 limit is expected to remove the top card, so ten cards
		// become nine.
		fd.rotateDec(500, 1000);
		assertEquals(9, fd.getLl().size());
		assertTrue(!fd.getLl().contains(top));

		top = fd.getTopCard();
		fd.rotateDec(5000, 1000);
		assertSame(top, fd.getLl().get(4));

		top = fd.getTopCard();
		// Setting the card at index 3 to 1000 changes where the next slow top card lands: index 2
		// instead of 4.
		fd.getLl().get(3).setResponseTime(1000);
		fd.rotateDec(1500, 1000);
		assertSame(top, fd.getLl().get(2));
		assertEquals(9, fd.getLl().size());
	}

	@Test
	public void smallDeckMovesTopCardToEnd() {
		// With only four cards, a 1500 reply is expected to move the top card to the end and keep
		// all four.
		flashDeck fd = new flashDeck(4, 0, 3, 2000, 1000);
		flashDeck.flashCard top = fd.getTopCard();
		fd.rotateDec(1500, 1000);
		assertSame(top, fd.getLl().getLast());
		assertEquals(4, fd.getLl().size());
	}
}

/*
 * Exercises the credit-card calls against the service at baseUrl. Setup creates a fresh user and
 * gives it two cards, and each test then reads, updates or deletes cards, or makes invalid or
 * unauthorized calls, and checks the user's card list afterwards. The tests rely on the service
 * listing cards in creation order, and on data already present: user 100 with one card, address
 * 200, and a card 400 that the new user cannot reach.
 */
package com.ixnonia.ws.commons;

import static com.ixnonia.ws.commons.UserJobsTest.createUser;
import static com.ixnonia.ws.commons.UserJobsTest.expect;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixnonia.ws.commons.client.exception.ClientException;
import com.ixnonia.ws.commons.client.exception.NotAuthorizedException;
import com.ixnonia.ws.commons.client.exception.NotFoundException;
import com.ixnonia.ws.commons.client.impl.CreditCardClientImpl;
import com.ixnonia.ws.commons.client.impl.UserClientImpl;
import com.ixnonia.ws.commons.domain.Address;
import com.ixnonia.ws.commons.domain.CreditCard;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

/**
 * The Credit cards jobs: CreditCardClientImpl's create, get, update and delete, and
 * UserClientImpl.getCreditCards.
 */
public class CreditCardJobsTest extends ServiceTestSupport {

    private UserClientImpl users;
    private CreditCardClientImpl cards;
    private String userId;

    /**
     * JUnit runs this before each test, so every test starts from its own new user with exactly
     * two cards.
     */
    @Before
    public void userWithTwoCards() throws Exception {
        users = new UserClientImpl(baseUrl, "demo-app", "demo-pass", "DEMO");
        cards = new CreditCardClientImpl(baseUrl, "demo-app", "demo-pass");
        userId = createUser(users, "card").getId();
        // Created in this order; the tests rely on index 0 being the "home" card and index 1 the
        // "work" card.
        cards.createCreditCard(userId, newCard("home", "4111111111111111"));
        cards.createCreditCard(userId, newCard("work", "5500000000000004"));
    }

    /**
     * Builds a card the service accepts; the tests blank single fields of it to provoke refusals.
     */
    static CreditCard newCard(String alias, String number) {
        CreditCard card = new CreditCard();
        card.setName("Card Holder");
        card.setNumber(number);
        card.setType("VISA");
        card.setCvv2("987");
        card.setExpirationMonth("06");
        card.setExpirationYear("2030");
        card.setIsDefault(true);
        card.setAlias(alias);
        // The address carries only an id; reading the card back returns the full stored address,
        // which the first test checks through its first street line.
        card.setAddress(new Address());
        card.getAddress().setId("200");
        return card;
    }

    @Test
    public void createdCardsAreListedAndReadForTheirUser() throws Exception {
        List<CreditCard> list = users.getCreditCards(userId);
        assertEquals(2, list.size());
        assertEquals("work", list.get(1).getAlias());

        // The id is taken from the list because setup does not keep the result of
        // createCreditCard.
        CreditCard card = cards.getCreditCard(userId, list.get(0).getId());
        assertEquals("home", card.getAlias());
        assertEquals("4111111111111111", card.getNumber());
        assertEquals("987", card.getCvv2());
        assertTrue(card.getIsDefault());
        assertEquals("12 Elm Street", card.getAddress().getAddress1());
    }

    @Test
    public void updatedCardIsReadBack() throws Exception {
        CreditCard card = users.getCreditCards(userId).get(1);
        card.setAlias("office");
        card.setExpirationYear("2032");
        // Sends the whole card read from the list, so number and cvv2 are unchanged and only alias
        // and year differ.
        cards.updateCreditCard(userId, card);

        CreditCard read = cards.getCreditCard(userId, card.getId());
        assertEquals("office", read.getAlias());
        assertEquals("2032", read.getExpirationYear());
        assertEquals("5500000000000004", read.getNumber());
        // An update must not add a card: the list still holds two.
        assertEquals(2, users.getCreditCards(userId).size());
    }

    @Test
    public void deletedCardIsGoneFromTheUsersList() throws Exception {
        List<CreditCard> before = users.getCreditCards(userId);
        // Deletes by passing the card object; the remaining card moves to index 0.
        cards.deleteCreditCard(userId, before.get(0));

        List<CreditCard> after = users.getCreditCards(userId);
        assertEquals(1, after.size());
        assertEquals(before.get(1).getId(), after.get(0).getId());
        expect(NotFoundException.class, () -> cards.getCreditCard(userId, before.get(0).getId()));
    }

    @Test
    public void invalidCardsAreRefused() throws Exception {
        // An empty number, a missing address, and a blank cvv2 on update each fail with
        // ClientException.
        expect(ClientException.class, () -> cards.createCreditCard(userId, newCard("nonumber", "")));
        CreditCard noAddress = newCard("noaddress", "4111111111111111");
        noAddress.setAddress(null);
        expect(ClientException.class, () -> cards.createCreditCard(userId, noAddress));
        CreditCard noCvv2 = users.getCreditCards(userId).get(0);
        noCvv2.setCvv2(" ");
        expect(ClientException.class, () -> cards.updateCreditCard(userId, noCvv2));

        // The refused calls changed nothing: there are still two cards, and the first still has
        // its original cvv2.
        assertEquals(2, users.getCreditCards(userId).size());
        assertEquals("987", users.getCreditCards(userId).get(0).getCvv2());
    }

    @Test
    public void unknownOrOtherUsersCardsAreNotFound() throws Exception {
        CreditCard othersCard = new CreditCard();
        othersCard.setId("400");
        expect(NotFoundException.class, () -> cards.getCreditCard(userId, "400"));
        // A card object with only its id set is passed to delete; a card outside this user's list
        // is reported as not found.
        expect(NotFoundException.class, () -> cards.deleteCreditCard(userId, othersCard));
        expect(NotFoundException.class, () -> cards.getCreditCard(userId, "99999"));
        expect(NotFoundException.class, () -> cards.createCreditCard("99999", newCard("nouser", "4111111111111111")));
        expect(NotFoundException.class, () -> users.getCreditCards("99999"));
        // The existing user 100 still has exactly one card after these calls.
        assertEquals(1, users.getCreditCards("100").size());
    }

    @Test
    public void wrongApplicationPasswordIsRefused() throws Exception {
        // Same application name as setup, but with a wrong password.
        CreditCardClientImpl wrong = new CreditCardClientImpl(baseUrl, "demo-app", "wrong");

        expect(NotAuthorizedException.class, () -> wrong.createCreditCard(userId, newCard("refused", "4111111111111111")));
        expect(NotAuthorizedException.class, () -> wrong.getCreditCard("100", "400"));
        // The refused create added no card.
        assertEquals(2, users.getCreditCards(userId).size());
    }
}

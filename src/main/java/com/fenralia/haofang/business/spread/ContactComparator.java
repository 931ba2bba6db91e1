/*
 * Orders contacts by delegating to Contact.compareSortKey, so it sorts the same way as
 * Contact.compareTo; arguments that are not Contacts cause a ClassCastException.
 */
package com.fenralia.haofang.business.spread;

import java.util.Comparator;

public class ContactComparator implements Comparator<Object> {
    @Override
    public int compare(Object contact, Object anotherContact) {
        return compareContacts((Contact) contact, (Contact) anotherContact);
    }

    public int compareContacts(Contact contact, Contact anotherContact) {
        return contact.compareSortKey(anotherContact);
    }

}

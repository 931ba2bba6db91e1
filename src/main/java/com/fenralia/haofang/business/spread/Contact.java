/*
 * Holds one phone contact for the invite list: display name, phone, section letter, checked and
 * available flags, and a sort key that alone decides order in both compareTo and
 * ContactComparator.
 */
package com.fenralia.haofang.business.spread;

public class Contact implements Cloneable, Comparable<Object> {
    private String name;
    private String phone;
    private String sectionLetter;

    /**
     * Starts non-null so compareSortKey works for contacts whose key was never set.
     */
    private String sortKey = "";
    private boolean checked;
    /**
     * Contacts count as available until setAvailable(false); ContactAdapter uses this flag for the
     * status text, its color and the checkbox drawable.
     */
    private boolean available = true;

    @Override
    public int compareTo(Object compare) {
        return compareSortKey((Contact) compare);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSectionLetter() {
        return sectionLetter;
    }

    public void setSectionLetter(String sectionLetter) {
        this.sectionLetter = sectionLetter;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSortKey() {
        return sortKey;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public int compareSortKey(Contact contact) {
        // Plain case-sensitive String ordering by UTF-16 code unit: "B" sorts before "a" because
        // 'B' is 66 and 'a' is 97.
        return sortKey.compareTo(contact.sortKey);
    }

}

/*
 * Enumerates resource kinds, each paired with a lowercase string from getResourceName;
 * PAKeyBoardEditText passes LAYOUT and ID to KeyBoardUtils.getResourceId.
 */
package com.pingan.safekeyboardsdk.resource;

public enum  ResourceType {
    ID("id"),
    DRAWABLE("drawable"),
    LAYOUT("layout"),
    STYLEABLE("styleable"),
    CAPITAL("capitalLetters"),
    SMALL("smallLetters");

    private String resourceName;

    ResourceType(String name)
    {
        this.resourceName = name;
    }

    public String getResourceName()
    {
        return this.resourceName;
    }
}

/*
 * Plain holder for an int price, a double relative value and an int volume, read and written
 * through getters and setters, all zero by default.
 */
package com.fenralia.haofang.api.entity.house.price;

public class PricePortal {
    private int price;
    private double relative;
    private int volume;

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public double getRelative() {
        return relative;
    }

    public void setRelative(double relative) {
        this.relative = relative;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }
}

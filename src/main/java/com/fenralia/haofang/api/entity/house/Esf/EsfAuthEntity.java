/*
 * Holds two values for publishing: a flag for whether the current city allows publishing, and a
 * guide URL string. Both are read and written through plain getters and setters, and neither has a
 * default beyond false and null.
 */
package com.fenralia.haofang.api.entity.house.Esf;

public class EsfAuthEntity {
    private boolean current_city_can_publish;

    public boolean isCurrent_city_can_publish() {
        return current_city_can_publish;
    }

    public void setCurrent_city_can_publish(boolean current_city_can_publish) {
        this.current_city_can_publish = current_city_can_publish;
    }

    private String frist_guide_url;

    public String getFrist_guide_url() {
        return frist_guide_url;
    }

    public void setFrist_guide_url(String frist_guide_url) {
        this.frist_guide_url = frist_guide_url;
    }
}

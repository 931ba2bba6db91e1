package com.fenralia.haofang.api.entity.fangshi;

public class DealRecoreStateBean {
    private String step_date;
    private int step_happen;
    private String step_name;

    public String getStep_date() {
        return step_date;
    }

    public void setStep_date(String step_date) {
        this.step_date = step_date;
    }

    public int getStep_happen() {
        return step_happen;
    }

    public void setStep_happen(int step_happen) {
        this.step_happen = step_happen;
    }

    public String getStep_name() {
        return step_name;
    }

    public void setStep_name(String step_name) {
        this.step_name = step_name;
    }
}

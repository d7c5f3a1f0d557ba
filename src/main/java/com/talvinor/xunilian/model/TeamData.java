/*
 * Mutable item pairing an int resource value and a type string with a selection flag, all three
 * set together through the constructor.
 */
package com.talvinor.xunilian.model;

public class TeamData {
    private int res;
    private boolean isSelect;
    private String type;

    public int getRes() {
        return res;
    }

    public void setRes(int res) {
        this.res = res;
    }

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * Named setSelect to pair with the isSelect getter in bean style.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    public TeamData(int res, boolean isSelect, String type) {
        this.res = res;
        this.isSelect = isSelect;
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}

/*
 * Holds a single buttons string behind a getter and setter, with no other state.
 */
package com.os.soft.lztapp.bean;

public class UserMenuBean {

    private String buttons;

    public String getButtons() {
        return buttons;
    }

    public void setButtons(String buttons) {
        this.buttons = buttons;
    }
}

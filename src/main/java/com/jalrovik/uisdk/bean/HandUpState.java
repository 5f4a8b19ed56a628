package com.jalrovik.uisdk.bean;

/** The raise-hand state the call screen's menu bar shows (held in MenuBarViewModel.handUpState). */
public class HandUpState {
}

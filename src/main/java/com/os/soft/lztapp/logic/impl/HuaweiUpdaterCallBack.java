/*
 * Single-method callback whose checkFinish hook takes no arguments and returns nothing.
 */
package com.os.soft.lztapp.logic.impl;

public interface HuaweiUpdaterCallBack {
    void checkFinish();
}

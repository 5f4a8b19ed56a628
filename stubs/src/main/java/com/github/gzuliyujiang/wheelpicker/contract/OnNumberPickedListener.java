// Stand-in for AndroidPicker WheelPicker (com.github.gzuliyujiang.wheelpicker.contract.OnNumberPickedListener), written from its callers in this tree.
package com.github.gzuliyujiang.wheelpicker.contract;

/** Told which number was picked and at which wheel position. */
public interface OnNumberPickedListener {
    void onNumberPicked(int position, Number item);
}

/*
 * Receives taps forwarded by ObdeFenAdapter, with the tapped position and its item.
 */
package app.obdefen.ui;

import com.jalrovik.uisdk.effect.obdefen.ObdeFenEffectItem;

public interface OnObdeFenClickListener {
    void onSelectItem(int position, ObdeFenEffectItem item);
    void onDeleteItem(int position, ObdeFenEffectItem item);
}

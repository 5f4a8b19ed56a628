// Stand-in for XUI (com.xuexiang.xui.widget.dialog.materialdialog.DialogAction), written from its callers in this tree.
package com.xuexiang.xui.widget.dialog.materialdialog;

/**
 * The button of a MaterialDialog that was pressed.
 */
public enum DialogAction {
    POSITIVE, NEUTRAL, NEGATIVE
}

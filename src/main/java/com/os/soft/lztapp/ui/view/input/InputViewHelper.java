/*
 * Declares an empty final helper class that has no members.
 */
package com.os.soft.lztapp.ui.view.input;

public final class InputViewHelper {
}

/*
 * Declares an empty final class with no fields or methods.
 */
package com.os.soft.lztapp.ui.adapter;

public final class UiAdapterStub {
}

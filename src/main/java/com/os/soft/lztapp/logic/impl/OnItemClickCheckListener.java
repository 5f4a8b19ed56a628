/*
 * Generic item listener with two hooks: a click that passes the item and its position, and a check
 * toggle that passes only the new state and the position.
 */
package com.os.soft.lztapp.logic.impl;

public interface OnItemClickCheckListener<T> {
	void onItemClick(T sessionActorEntity, int position);
	void onItemCheck(boolean isCheck, int position);

}

/*
 * Generic single-hook listener that reports the clicked item together with its position in the
 * list.
 */
package com.os.soft.lztapp.logic.impl;

public interface OnItemClickListener<T> {
	void onItemClickListener(T sessionActorEntity, int position);

}

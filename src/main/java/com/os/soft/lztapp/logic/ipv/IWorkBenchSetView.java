/*
 * Two separate signals for a workbench type change: success, then a reload of data.
 */
package com.os.soft.lztapp.logic.ipv;

import com.os.soft.lztapp.core.view.IBaseView;

public interface IWorkBenchSetView extends IBaseView {

	/**
	 * 切换成功
	 */
	void changeTypeSuccess();

	/**
	 * 重新请求数据
	 */
	void changeTypeFinish();
}

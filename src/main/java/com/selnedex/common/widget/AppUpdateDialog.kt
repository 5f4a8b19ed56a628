/*
 * A no-title dialog that uses the shared dialog_style theme unless the caller passes another theme
 * resource.
 */
package com.selnedex.common.widget

import android.app.Dialog
import android.content.Context
import android.view.Window

import com.selnedex.common.R

class AppUpdateDialog: Dialog {
	constructor(context: Context) : this(context, R.style.dialog_style){
	}

	constructor(context: Context, themeResId: Int) : super(context, themeResId){
		requestWindowFeature(Window.FEATURE_NO_TITLE)

	}

}

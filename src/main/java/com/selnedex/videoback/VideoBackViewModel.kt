/*
 * Empty view model that gives VideoBackActivity a BaseNavigator-typed model.
 */
package com.selnedex.videoback

import com.selnedex.common.base.BaseNavigator
import com.selnedex.common.base.BaseViewModel

class VideoBackViewModel: BaseViewModel<BaseNavigator>() {



}

/*
 * Navigator contract for the message record screen; it declares no members beyond BaseNavigator.
 */
package com.selnedex.message.chat.record

import com.selnedex.common.base.BaseNavigator

interface MsgRecordNavigator : BaseNavigator {

}

/*
 * Builds the two chat-room view models that need the shared MessageDao, which ViewModelProvider's
 * default no-argument construction cannot supply.
 */
package com.selnedex.message.utils

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.selnedex.common.business.message.db.MessageDao
import com.selnedex.message.chat.ChatRoomViewModel
import com.selnedex.message.group.GroupChatRoomViewModel

class ViewModelProviderFactory(// room数据库数据操作层
    private val dataManager: MessageDao
) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Checks run in order, so a request for ChatRoomViewModel or any supertype of it gets the
        // chat-room model.
        if (modelClass.isAssignableFrom(ChatRoomViewModel::class.java)) {
            return ChatRoomViewModel(dataManager) as T
        }
        if (modelClass.isAssignableFrom(GroupChatRoomViewModel::class.java)) {
            return GroupChatRoomViewModel(dataManager) as T
        }
        // Any other class fails at once.
        throw RuntimeException("can not create the viewModel")
    }
}

package com.selnedex.message.data

/**
 * Marker interface with no members; MessageDataManager implements it.
 */
interface DataManager {}

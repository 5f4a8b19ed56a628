/*
 * Describes one page of conference results: a nullable list of conference records plus paging
 * counters, where each record lists terminals that clash with other conferences.
 */
package com.selnedex.common.network.rsp.conference

class ConferenceListRsp {
    /**
     * This is null rather than empty until assigned, so callers must check it before iterating.
     */
    var list:List<ConferenceData>? = null
    /**
     * Starts at -1 rather than a valid page number until set.
     */
    var pageNo = -1
    var pageSize = 0
    var total = 0

    data class ConferenceData(var conferenceId:String, var number:String, var creator:String,
                              var chairman:String, var chairmanName:String, var type:String,
                              var status:String, var attachIndexCode:String, var title:String,
                              var content:String?, var startTime:String, var endTime:String,
                              var durationTime:Int, var remainTime:Int, var memberCount:Int,
                              var mode:String, var meetingContent:String?, var conferenceServerId:String,
                              var terminalsConflictList:List<TerminalsConfig>)

    /**
     * Pairs a terminal with the other conference it conflicts with, by that conference's id and
     * title.
     */
    data class TerminalsConfig(var terminalId:String, var terminalName:String,
                               var conflictConferenceId:String, var conflictConferenceTitle:String)
}

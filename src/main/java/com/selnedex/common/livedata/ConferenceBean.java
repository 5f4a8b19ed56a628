/*
 * Plain holder for the state of one conference; ConferenceLiveData keeps one instance of it and
 * works only through its conference data field.
 */
package com.selnedex.common.livedata;

import com.selnedex.common.network.rsp.conference.ConferenceListRsp;

import java.util.List;

public class ConferenceBean {

    /**
     * Set to null by ConferenceLiveData.endConference, so readers must allow for no current
     * conference.
     */
    private ConferenceListRsp.ConferenceData conferenceData;
    private String conferenceId;
    private String creatorId;
    private List<String> members;
    private String serverId;
    private String status;

    public ConferenceListRsp.ConferenceData getConferenceData() {
        return conferenceData;
    }

    public String getConferenceId() {
        return conferenceId;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public List<String> getMembers() {
        return members;
    }

    public String getServerId() {
        return serverId;
    }

    public String getStatus() {
        return status;
    }

    public void setConferenceData(ConferenceListRsp.ConferenceData conferenceData) {
        this.conferenceData = conferenceData;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public void setMembers(List<String> members) {
        this.members = members;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}

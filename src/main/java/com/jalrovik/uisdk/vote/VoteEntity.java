package com.jalrovik.uisdk.vote;

/** One vote or sign-in of the meeting as the answer view shows it: its title, kind, how many answers may be chosen, and its answer page. */
public class VoteEntity {
    private String title;
    private String processType;
    private int voteType;
    private String webViewUrl;

    public String getTitle() {
        return title;
    }

    public String getProcessType() {
        return processType;
    }

    public int getVoteType() {
        return voteType;
    }

    public String getWebViewUrl() {
        return webViewUrl;
    }
}

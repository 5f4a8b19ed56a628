// Stand-in for the conferencing SDK (com.valvirex call engine, not in the tree): a plain in-process engine without media.
package com.valvirex.sdk.otf;

import java.util.ArrayList;

/** The meeting's participants as the engine reports them on every change. */
public class RosterWrapper {
    private final ArrayList<Roster> rosters = new ArrayList<>();

    public ArrayList<Roster> getRosters() { return rosters; }
    /** Participants including content senders. */
    public int getParticipantsNum() { return rosters.size(); }
    /** People other than this device. */
    public int getParticipantsPeopleNum() { return Math.max(0, rosters.size() - 1); }
}

// Stand-in for the conferencing SDK's VoteStopResponse (com.valvirex.sdk.model, not in the tree): the engine's notice that a vote ended (held as is by the vote view models).
package com.valvirex.sdk.model;

public class VoteStopResponse {
}

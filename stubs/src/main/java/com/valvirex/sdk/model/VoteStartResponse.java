// Stand-in for the conferencing SDK's VoteStartResponse (com.valvirex.sdk.model, not in the tree): the engine's notice that a vote started in the meeting (held as is by the vote view models).
package com.valvirex.sdk.model;

public class VoteStartResponse {
}

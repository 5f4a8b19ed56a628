// Stand-in for the conferencing SDK's PublishStartResponse (com.valvirex.sdk.model, not in the tree): the engine's notice that a vote's results were published (held as is by the vote view models).
package com.valvirex.sdk.model;

public class PublishStartResponse {
}

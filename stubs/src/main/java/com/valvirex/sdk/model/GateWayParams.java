// Stand-in for the call SDK's gateway parameters model (a request's gateway settings; no field is read by the tree).
package com.valvirex.sdk.model;

public class GateWayParams {
}

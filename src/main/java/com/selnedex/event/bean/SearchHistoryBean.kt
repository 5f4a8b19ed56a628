/*
 * Holds one search history entry: a location name and its detail text, both empty by default.
 */
package com.selnedex.event.bean

class SearchHistoryBean {

    var locationName = ""
    var locationDetail = ""
}

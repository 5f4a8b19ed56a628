/*
 * Pairs a file path with a type code, whose three allowed values are the companion constants.
 */
package com.selnedex.event.bean

class UploadRecordBean {

    var type = ""

    var path = ""

    companion object {
        const val VIDEO_TYPE = "1"

        const val PIC_TYPE = "2"

        const val ADD_TYPE = "3"
    }

}

/*
 * Declares PTTButton as an empty class with no members.
 */
package com.selnedex.message.widget

class PTTButton {
}

/*
 * Declares PersonDetailActivity as an empty class with no members.
 */
package com.selnedex.message.chat

class PersonDetailActivity

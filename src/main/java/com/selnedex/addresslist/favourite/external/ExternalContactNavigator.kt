/*
 * Empty interface the external contact activities pass to setNavigator.
 */
package com.selnedex.addresslist.favourite.external

interface ExternalContactNavigator {
}

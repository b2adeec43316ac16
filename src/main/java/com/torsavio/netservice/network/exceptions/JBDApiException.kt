package com.torsavio.netservice.network.exceptions

/**
 * A failure the server reported: its code and the message to show.
 */
class JBDApiException(val code: Int, val displayMessage: String) : RuntimeException(displayMessage)

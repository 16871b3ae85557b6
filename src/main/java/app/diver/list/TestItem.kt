/*
 * Pairs an endpoint with the latest result state of its test.
 */
package app.diver.list

import app.result.ResultState

data class TestItem(
    val endpoint: Endpoint,
    val status: ResultState
)

/*
 * Wraps a parent action with a mutable consumed flag that starts as false.
 */
package app.consent.ui

data class ConsentParentActionEvent(
    val consentParentAction:ConsentParentAction,
    var consumed:Boolean=false
){

}

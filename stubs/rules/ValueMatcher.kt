// The BLE discovery library's value matcher (see the stand-ins beside this file): the tree already holds it as app.filter.DeviceFilterLambda (kind 0 tests the product number, other kinds the unit id).
package rules

typealias ValueMatcher = app.filter.DeviceFilterLambda

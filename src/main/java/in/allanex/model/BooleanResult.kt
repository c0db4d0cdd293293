/*
 * A server reply carrying one result flag, false until set.
 */
package `in`.allanex.model

class BooleanResult {
    var result = false
}

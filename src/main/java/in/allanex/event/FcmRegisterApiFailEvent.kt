/*
 * Empty marker type with no fields, constructor arguments or behavior.
 */
package `in`.allanex.event

class FcmRegisterApiFailEvent

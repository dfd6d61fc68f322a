/*
 * Wraps the uuid that identifies a user's session for one event.
 */
package net.lanranor.analytics.session

class UserSession(val uuid: String)

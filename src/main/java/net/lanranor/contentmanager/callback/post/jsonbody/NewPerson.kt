package net.lanranor.contentmanager.callback.post.jsonbody

/** The body of a person sent to the API server; id 0 is a new person. */
class NewPerson {
    var id: Int = 0
    var team: Int = 0
    var email: String? = null
    var type: String? = null
}

package net.lanranor.appgrade.login

import net.lanranor.framework.app.ContentFragment

/** The base of forms whose result comes back as a local broadcast. */
open class FormCallbackFragment : ContentFragment()

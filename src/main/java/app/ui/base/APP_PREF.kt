package app.ui.base

/**
 * Keys of the FCM token entries in the APP_PREFS file. The language-specific key is also the name
 * of the topic that BaseActivity.fetchFcmToken subscribes to.
 */
object APP_PREF {
    const val FCM_REGISTRATION_TOKEN = "FCM_REGISTRATION_TOKEN"
    const val NCM_FCM_REGISTRATION_TOKEN_AR = "NCM_FCM_REGISTRATION_TOKEN_AR"
    const val NCM_FCM_REGISTRATION_TOKEN_EN = "NCM_FCM_REGISTRATION_TOKEN_EN"
}

package com.velvovik.internal.integration

import android.app.Activity

/**
 * The SDK's integration page; its content is laid out by the insets listener the callback classes
 * give it (ui.graphics.ResultRouter), which caps its width on wide windows.
 */
class IntegrationPageActivity : Activity()

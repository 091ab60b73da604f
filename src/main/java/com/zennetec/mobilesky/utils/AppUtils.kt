package com.zennetec.mobilesky.utils

import javax.inject.Inject

/**
 * App-wide helper the item sections screen declares for injection; it carries no state.
 */
class AppUtils @Inject constructor()

package com.zennetec.mobilesky.ui.core.mentions

import com.zennetec.sdk.rest.models.general.Mention

/**
 * Marks the "@name" text of one inserted mention, so the edit text can find the mention again
 * when the text is edited or the mention is deleted.
 */
class MentionSpan(val mention: Mention)

package com.meldatro.apps.simplewordbook.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * One entry of the bundled word list (res/raw/wort_data).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class WordBookData(var word: String? = null, var meaning: String? = null)

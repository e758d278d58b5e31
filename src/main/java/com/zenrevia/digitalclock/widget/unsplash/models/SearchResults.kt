/*
 * A generic page of search results, where results defaults to an empty list rather than null.
 */
package com.zenrevia.digitalclock.widget.unsplash.models

import h4.b_2

data class SearchResults<T>(
    var total: Int? = null,
    var results: List<T> = listOf(),
    @b_2("total_pages") var totalPages: Int? = null
)
